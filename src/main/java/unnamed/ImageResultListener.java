/*
 * Callbacks that receive the image Uri from a camera capture, an album pick or a crop.
 */
package unnamed;

import android.net.Uri;

public interface ImageResultListener {

  void onCameraResult(Uri fileUri);

  void onAlbumResult(Uri uri);

  void onCropResult(Uri uri);
}
