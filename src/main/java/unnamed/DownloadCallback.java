/*
 * Callback for a download, told when it starts, when it fails with the cause, and when it succeeds
 * with the resulting File.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback {

    void onStart();

    void onError(Throwable throwable);

    void onSuccess(File file);
}
