// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;

/** Runs its conditions over the box's stored objects each time; results are fresh copies. */
public class Query<T> implements Closeable {
    private final Box<T> box;
    private final BoxStore store;
    private final Predicate<T> condition;
    private final Comparator<T> comparator;
    private final Map<DataObserver<List<T>>, DataSubscription> observers = new HashMap<>();

    Query(Box<T> box, Predicate<T> condition, Comparator<T> comparator) {
        this.box = box;
        this.store = box.getStore();
        this.condition = condition;
        this.comparator = comparator;
    }

    public synchronized void close() {
    }

    /** The matching stored rows, in order (by id unless ordered). */
    private List<T> rows() {
        List<T> result = new ArrayList<>();
        for (T row : box.internalRows()) {
            if (condition.test(row)) {
                result.add(row);
            }
        }
        if (comparator != null) {
            result.sort(comparator);
        }
        return result;
    }

    private List<T> copies(List<T> rows) {
        List<T> result = new ArrayList<>(rows.size());
        for (T row : rows) {
            result.add(box.copyOf(row));
        }
        return result;
    }

    public List<T> find() {
        synchronized (store) {
            if (store.isClosed()) {
                throw new IllegalStateException("Store is closed");
            }
            return copies(rows());
        }
    }

    public List<T> find(long offset, long limit) {
        synchronized (store) {
            List<T> rows = rows();
            int from = (int) Math.min(offset, rows.size());
            int to = limit <= 0 ? rows.size() : (int) Math.min(rows.size(), from + limit);
            return copies(rows.subList(from, to));
        }
    }

    public T findFirst() {
        synchronized (store) {
            List<T> rows = rows();
            return rows.isEmpty() ? null : box.copyOf(rows.get(0));
        }
    }

    /** The only match, or null; more than one match is an error. */
    public T findUnique() {
        synchronized (store) {
            List<T> rows = rows();
            if (rows.size() > 1) {
                throw new IllegalStateException("Query does not have a unique result (more than one result): " + rows.size());
            }
            return rows.isEmpty() ? null : box.copyOf(rows.get(0));
        }
    }

    public long[] findIds() {
        synchronized (store) {
            List<T> rows = rows();
            long[] ids = new long[rows.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = box.getId(rows.get(i));
            }
            return ids;
        }
    }

    public long count() {
        synchronized (store) {
            return rows().size();
        }
    }

    /** Removes the matching objects and returns how many there were. */
    public long remove() {
        synchronized (store) {
            long[] ids = findIds();
            box.remove(ids);
            return ids.length;
        }
    }

    /** Observers get the results now (unless onlyChanges) and after each change of this entity's objects. */
    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(new DataPublisher<List<T>>() {
            @Override
            public void subscribe(DataObserver<List<T>> observer, Object param) {
                DataSubscription s = store.subscribe(box.getEntityClass()).onlyChanges().observer(c -> deliver(observer));
                synchronized (observers) {
                    observers.put(observer, s);
                }
            }

            @Override
            public void publishSingle(DataObserver<List<T>> observer, Object param) {
                store.subscribe(box.getEntityClass()).single().observer(c -> deliver(observer));
            }

            @Override
            public void unsubscribe(DataObserver<List<T>> observer, Object param) {
                DataSubscription s;
                synchronized (observers) {
                    s = observers.remove(observer);
                }
                if (s != null) {
                    s.cancel();
                }
            }
        }, null);
    }

    /** Runs the query for an observer on the store's observer thread; nothing once the store is closed. */
    private void deliver(DataObserver<List<T>> observer) {
        List<T> result;
        synchronized (store) {
            if (store.isClosed()) {
                return;
            }
            result = find();
        }
        observer.onData(result);
    }

    /** Sends the current results to all observers of this query. */
    public void publish() {
        List<DataObserver<List<T>>> current;
        synchronized (observers) {
            current = new ArrayList<>(observers.keySet());
        }
        for (DataObserver<List<T>> observer : current) {
            store.subscribe(box.getEntityClass()).single().observer(c -> deliver(observer));
        }
    }
}
