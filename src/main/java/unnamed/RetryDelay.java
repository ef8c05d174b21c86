/*
 * Maps a failure count to a wait in milliseconds, either a constant or a growing table.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public interface RetryDelay {

    long delayFor(int failureCount);

    class FixedDelay implements RetryDelay {
        public final long delayMs;

        public FixedDelay(long delayMs) {
            this.delayMs = delayMs;
        }

        @Override
        public long delayFor(int failureCount) {
            return delayMs;
        }
    }

    class TableDelay implements RetryDelay {
        public final List<Long> delaysMs = Arrays.asList(2000L, 3000L, 5000L, 8000L, 13000L, 21000L, 34000L);

        @Override
        public long delayFor(int failureCount) {
            // Counts past the end of the table reuse its last entry: 0 gives 2000, 3 gives 8000
            // and 10 gives 34000; a negative count makes get throw.
            int i = failureCount >= delaysMs.size() ? delaysMs.size() - 1 : failureCount;
            return delaysMs.get(i);
        }
    }
}
