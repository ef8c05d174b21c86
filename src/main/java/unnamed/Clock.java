/*
 * Supplies wall-clock and elapsed time and creates handlers, with SYSTEM as the default instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public interface Clock {

  Clock SYSTEM = new DefaultClock();

  long getCurrentTimeMs();

  long getElapsedRealtimeMs();

  HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);
}
