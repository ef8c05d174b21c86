/*
 * Stores values under timestamps in a circular buffer that doubles when full. head is the oldest
 * slot and size the count, so entry i lives at (head + i) % capacity. add clears everything when a
 * timestamp is not newer than the last, which keeps stored timestamps strictly increasing. The
 * poll methods drop entries from the head and return the last one dropped. The public entry points
 * are synchronized, and the helpers they call are not.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class TimestampQueue<V> {

    public int head;
    public int size;

    public long[] timestamps;
    public V[] values;

    public TimestampQueue() {
        this(10);
    }

    public TimestampQueue(int initialCapacity) {
        timestamps = new long[initialCapacity];
        values = newArray(initialCapacity);
    }

    public synchronized void add(long timestamp, V value) {
        clearIfOutOfOrder(timestamp);
        grow();
        append(timestamp, value);
    }

    public final void append(long timestamp, V value) {
        // Example: capacity 10, head 8, size 3 gives slot 1.
        int nextIndex = (head + size) % values.length;
        timestamps[nextIndex] = timestamp;
        values[nextIndex] = value;
        size++;
    }

    public synchronized void clear() {
        head = 0;
        size = 0;
        // Timestamps are left alone because size 0 stops them being read. Values are nulled so the
        // queue holds no references to them.
        Arrays.fill(values, null);
    }

    public final void clearIfOutOfOrder(long timestamp) {
        if (size > 0) {
            int last = (head + size - 1) % values.length;
            if (timestamp <= timestamps[last]) {
                // There's at least one timestamp in the queue whose value is >= timestamp.
                clear();
            }
        }
    }

    public final void grow() {
        int capacity = values.length;
        if (size < capacity) {
            return;
        }
        int newCapacity = capacity * 2;
        long[] newTimestamps = new long[newCapacity];
        V[] newValues = newArray(newCapacity);
        // The full buffer is unwrapped into order. Example: capacity 4, head 3 copies slot 3 to 0,
        // then slots 0 to 2 to 1 through 3.
        int length = capacity - head;
        System.arraycopy(timestamps, head, newTimestamps, 0, length);
        System.arraycopy(values, head, newValues, 0, length);
        if (head > 0) {
            System.arraycopy(timestamps, 0, newTimestamps, length, head);
            System.arraycopy(values, 0, newValues, length, head);
        }
        timestamps = newTimestamps;
        values = newValues;
        head = 0;
    }

    @Nullable
    public synchronized V pollNearest(long timestamp) {
        return pollInternal(timestamp, /* onlyOlder= */ false);
    }

    @Nullable
    public synchronized V pollUpTo(long timestamp) {
        return pollInternal(timestamp, /* onlyOlder= */ true);
    }

    @Nullable
    public final V pollInternal(long timestamp, boolean onlyOlder) {
        long previousDiff = Long.MAX_VALUE;
        V value = null;
        while (size > 0) {
            // The timestamp of the value at the head of the queue.
            long headTimeStamp = timestamps[head];
            // The difference between the target timestamp and headTimeStamp
            long diff = timestamp - headTimeStamp;
            // pollUpTo stops at the first entry newer than the target. pollNearest also takes a
            // newer entry only while it is strictly closer than the previous one. Example: target
            // 100 with 90, 98, 103 takes 90 (diff 10) and 98 (diff 2), then stops at 103 (distance
            // 3 ≥ 2), returning 98.
            if (diff < 0 && (onlyOlder || -diff >= previousDiff)) {
                break;
            }
            previousDiff = diff;
            value = values[head];
            values[head] = null;
            head = (head + 1) % values.length;
            size--;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public static <V> V[] newArray(int length) {
        // Java cannot create a generic array, so an Object array is cast. It is never exposed as a
        // concrete V[] type.
        return (V[]) new Object[length];
    }
}
