package unnamed;

/**
 * Format to use when decoding Bitmaps.
 */
public enum BitmapFormat {

    /**
     * 4 bytes per pixel, with an alpha channel.
     */
    PREFER_ARGB_8888,

    /**
     * 2 bytes per pixel, half the memory of ARGB_8888, but with no alpha channel.
     */
    PREFER_RGB_565;

    /**
     * The default bitmap format.
     */
    public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;
}
