package unnamed;

import java.io.File;

/**
 * Told when Luban starts, finishes (with the written file) or fails a compression.
 */
public interface CompressionListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
