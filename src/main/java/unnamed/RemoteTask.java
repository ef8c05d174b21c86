package unnamed;

import android.annotation.TargetApi;

import java.util.Map;

@TargetApi(16)
public interface RemoteTask<T extends CryptoObject> {
    T getItem();
    int getState();
    WrappedException getError();

    Map<String, String> getHeaders();

    /**
     * Wraps any failure as a checked exception, keeping it as the cause.
     */
    class WrappedException extends Exception {
        public WrappedException(Throwable e) {
            super(e);
        }
    }
}
