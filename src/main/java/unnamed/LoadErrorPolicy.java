/*
 * Decides how load failures are handled: it gives a retry delay and a fallback delay from the data
 * type, load duration, exception and error count, plus a minimum retry count for each type.
 */
package unnamed;

import java.io.IOException;

public interface LoadErrorPolicy {

    long getRetryDelayMsForError(
                                 int dataType,
                                 long loadDurationMs,
                                 IOException exception,
                                 int errorCount);

    long getFallbackDelayMs(
                            int dataType,
                            long loadDurationMs,
                            IOException exception,
                            int errorCount);

    int getMinimumRetryCount(int dataType);
}
