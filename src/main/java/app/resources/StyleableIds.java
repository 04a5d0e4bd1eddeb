/*
 * Holds fixed groups of integer attribute identifiers as public constant arrays, one array per
 * group, with no behaviour of its own; callers read the arrays directly.
 */
package app.resources;

public final class StyleableIds {
    /**
     * Four entries; its first value also opens dividerAttrs, so that identifier sits at index 0 in
     * both arrays.
     */
    public static final int[] layoutAttrs = {
            16842927
            , 2130968682
            , 2130968683
            , 2130969166
    };

    /**
     * Element order fixes each identifier's index, so inserting or reordering entries shifts every
     * later position.
     */
    public static final int[] itemAttrs = {
            2130969699
            , 2130969701
            , 2130969712
            , 2130969713
            , 2130969724
            , 2130969725
            , 2130969730
    };

    /**
     * Two consecutive values.
     */
    public static final int[] pairAttrs = {
            2130969019
            , 2130969020
    };

    public static final int[] dividerAttrs = {
            16842927
            , 16843639
    };

    /**
     * Twenty-six entries in ascending order; none of them repeats a value held in itemAttrs,
     * though both draw on the same numeric range.
     */
    public static final int[] colorAttrs = {
            2130969698
            , 2130969700
            , 2130969702
            , 2130969703
            , 2130969704
            , 2130969705
            , 2130969706
            , 2130969707
            , 2130969708
            , 2130969709
            , 2130969710
            , 2130969711
            , 2130969714
            , 2130969715
            , 2130969716
            , 2130969717
            , 2130969718
            , 2130969719
            , 2130969720
            , 2130969721
            , 2130969722
            , 2130969723
            , 2130969727
            , 2130969729
            , 2130969731
            , 2130969732
    };

    /**
     * Sixteen entries, ascending across both numeric ranges it mixes.
     */
    public static final int[] textAttrs = {
            16842901
            , 16842902
            , 16842903
            , 16842904
            , 16842906
            , 16842907
            , 16843105
            , 16843106
            , 16843107
            , 16843108
            , 16843692
            , 16844165
            , 2130969106
            , 2130969115
            , 2130969737
            , 2130969795
    };

}
