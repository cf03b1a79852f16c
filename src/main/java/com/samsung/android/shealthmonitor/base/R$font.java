package com.samsung.android.shealthmonitor.base;

/**
 * Font resource IDs from the same build. They use type byte 0x0B, so 2131296256 is 0x7F0B0000, and
 * the entries are numbered in a block starting from zero.
 */
public final class R$font {
    /**
     * This is entry 0 of the font type. Adding a font whose name sorts before this one would shift
     * every value in the class.
     */
    public static final int samsung_sharp_sans_medium = 2131296256;
    public static final int samsungone_600 = 2131296257;
    public static final int samsungone_600_normal = 2131296258;
    public static final int samsungone_700 = 2131296259;
    public static final int samsungone_700_normal = 2131296260;
}
