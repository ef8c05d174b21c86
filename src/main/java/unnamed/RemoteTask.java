/*
 * Exposes a task's ExoMediaCrypto-typed item, int state, headers and error; errors are held as
 * WrappedException, which keeps the thrown value as its cause.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import android.annotation.TargetApi;

import java.util.Map;

@TargetApi(16)
public interface RemoteTask<T extends ExoMediaCrypto> {
    T getItem();
    int getState();
    WrappedException getError();

    Map<String, String> getHeaders();

    class WrappedException extends Exception {
        public WrappedException(Throwable e) {
            super(e);
        }
    }
}
