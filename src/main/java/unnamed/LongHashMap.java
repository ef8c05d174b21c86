/*
 * Stores values in an array of singly linked chains. A key's high and low 32 bits are XOR-ed, the
 * sign bit is masked off, and the result modulo capacity picks a bucket. put either overwrites a
 * matching entry or pushes a new one at its chain head, doubling the array once count passes
 * threshold. keys() copies every chained key into an array sized by count.
 */
package unnamed;

/**
 * 以long型作为键的哈希表
 */
public class LongHashMap<T> {

    public volatile int count;
    public int capacity;
    public int threshold;
    public Entry2<T>[] buckets;

    public LongHashMap() {
        this(16);
    }

    public LongHashMap(int capacity) {
        this.capacity = capacity;
        // The threshold exceeds capacity, so chains average more than one entry before growth: 16
        // buckets give 21, and the 22nd insert doubles the array to 32.
        threshold = capacity * 4 / 3;
        buckets = new Entry2[capacity];
    }

    public T get(long key) {
        // Example: key 0x100000003 has high word 1 and low word 3; XOR gives 2, so with 16 buckets
        // it lands in bucket 2.
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7FFFFFFF) % capacity;
        Entry2<T> entry = buckets[index];
        while (entry != null) {
            if (entry.key == key) {
                return entry.value;
            }
            entry = entry.next;
        }
        return null;
    }

    public long[] keys() {
        long[] keys = new long[count];

        int i = 0;
        for (Entry2<T> entry : buckets) {
            while (entry != null) {
                keys[i++] = entry.key;
                entry = entry.next;
            }
        }

        return keys;
    }

    public T put(long key, T value) {
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7FFFFFFF) % capacity;
        Entry2<T> first = buckets[index];
        Entry2<T> entry = first;

        //在链表中搜索有key相等的则返回原值并更新value
        while (entry != null) {
            // A matching key keeps its entry and position; count is unchanged and the previous
            // value is returned.
            if (entry.key == key) {
                T oldValue = entry.value;
                entry.value = value;
                return oldValue;
            }
            entry = entry.next;
        }

        buckets[index] = new Entry2<>(key, value, first);
        count++;

        if (count > threshold) {
            resize(capacity * 2);
        }

        return null;
    }

    public void resize(int size) {
        Entry2<T>[] resizedBuckets = new Entry2[size];
        Entry2<T> entry, next;
        for (int i = 0; i < buckets.length; i++) {
            entry = buckets[i];
            while (entry != null) {
                long key = entry.key;
                // Applies the same bucket formula as get and put, but against the new size, so
                // entries land where lookups will look once capacity is updated.
                int index = (((int)(key >>> 32) ^ (int)key) & 0x7FFFFFFF) % size;
                next = entry.next;

                entry.next = resizedBuckets[index];
                resizedBuckets[index] = entry;

                entry = next;
            }
        }
        buckets = resizedBuckets;
        capacity = size;
        threshold = size * 4 / 3;
    }

    public int size() {
        return count;
    }

    public static final class Entry2<T> {
        public final long key;
        public T value;
        public Entry2<T> next;

        public Entry2(long key, T value, Entry2<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

}
