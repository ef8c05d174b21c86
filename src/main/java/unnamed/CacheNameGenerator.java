package unnamed;

/**
 * Looks at an image path for ImageCompressor3/4: whether it is a JPEG (whose EXIF orientation can
 * be read) and which file suffix its compressed copy gets.
 */
public final class CacheNameGenerator {
    private CacheNameGenerator() {
    }

    public static boolean canReadExif(String path) {
        String lowerPath = path == null ? "" : path.toLowerCase();
        return lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg");
    }

    /**
     * The suffix with its dot (".png"), or ".jpg" when the path has none.
     */
    public static String generate(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 || path.indexOf('/', dot) >= 0 ? ".jpg" : path.substring(dot);
    }
}
