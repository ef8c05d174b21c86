/*
 * Keeps a first-in-first-out queue that rejects items already waiting in it. A HashSet mirrors the
 * queue's contents, so offer and contains check membership without scanning the list. Both
 * collections must change together: poll and remove drop the item from the set as well, so the
 * same item can be offered again.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * 去重队列，去除重复的元素
 */
public class DedupQueue<T> {
    public final Set<T> seen = new HashSet<>();
    public final Queue<T> queue = new LinkedList<>();
    public boolean offer(T item) {
        if (seen.contains(item)) {
            return false;
        }
        seen.add(item);
        queue.offer(item);
        return true;
    }

    public void clear() {
        queue.clear();
        seen.clear();
    }

    public boolean contains(T item) {
        return seen.contains(item);
    }

    public T poll() {
        T item = queue.poll();
        if (item != null) {
            seen.remove(item);
        }
        return item;
    }

    public boolean remove(T item) {
        queue.remove(item);
        return seen.remove(item);
    }
}
