package callback;

/**
 * Holds the code that the permanently denied handler reports.
 */
public final class IntValueHolder {

    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
