package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a new file, so the gallery lists it.
 */
public class GalleryUtils {
    public static void refresh(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
