package callback;

import java.util.function.IntSupplier;

/**
 * Supplies the code that the rationale handler reports.
 */
public final class IntValueSupplier implements IntSupplier {

    private final int value;

    public IntValueSupplier(int value) {
        this.value = value;
    }

    @Override
    public int getAsInt() {
        return value;
    }
}
