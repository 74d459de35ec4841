/*
 * Holds the ClassicsFooter attribute id array together with named index constants into that array.
 */
package dalvivan.me.lightbookkeeping;

public final class ClassicsFooterStyleable {
    /**
     * There are eighteen entries in ascending order, and the constants below give each one's
     * position. Reordering or inserting entries would shift those positions, so the constants must
     * be updated to match.
     */
    public static final int[] ClassicsFooter = new int[]{
            2130969492,
            2130969493,
            2130969497,
            2130969498,
            2130969499,
            2130969500,
            2130969501,
            2130969502,
            2130969522,
            2130969535,
            2130969538,
            2130969539,
            2130969540,
            2130969541,
            2130969542,
            2130969543,
            2130969544,
            2130969547
    };
    /**
     * The indices run from 0 to 17 and map one-to-one to the array entries. For example,
     * ClassicsFooter_srlTextSizeTitle (17) is the last entry.
     */
    public static final int ClassicsFooter_srlAccentColor = 0;
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 1;
    public static final int ClassicsFooter_srlDrawableArrow = 2;
    public static final int ClassicsFooter_srlDrawableArrowSize = 3;
    public static final int ClassicsFooter_srlDrawableMarginRight = 4;
    public static final int ClassicsFooter_srlDrawableProgress = 5;
    public static final int ClassicsFooter_srlDrawableProgressSize = 6;
    public static final int ClassicsFooter_srlDrawableSize = 7;
    public static final int ClassicsFooter_srlFinishDuration = 8;
    public static final int ClassicsFooter_srlPrimaryColor = 9;
    public static final int ClassicsFooter_srlTextFailed = 10;
    public static final int ClassicsFooter_srlTextFinish = 11;
    public static final int ClassicsFooter_srlTextLoading = 12;
    public static final int ClassicsFooter_srlTextNothing = 13;
    public static final int ClassicsFooter_srlTextPulling = 14;
    public static final int ClassicsFooter_srlTextRefreshing = 15;
    public static final int ClassicsFooter_srlTextRelease = 16;
    public static final int ClassicsFooter_srlTextSizeTitle = 17;
}
