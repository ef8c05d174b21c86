// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import io.objectbox.exception.DbException;
import io.objectbox.internal.EntityAccess;
import io.objectbox.reactive.SubscriptionBuilder;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

/**
 * An in-memory store. Its data stays in this process under the store's directory path while that
 * directory exists, so a store opened again on the same directory sees what was put before. Transactions are blocks synchronized
 * on the store; observers hear of changed entity classes after the outermost transaction ends, on the
 * store's observer thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BoxStore implements Closeable {
    /** The stored rows of one entity class. */
    static final class Table {
        final TreeMap<Long, Object> rows = new TreeMap<>();
        long lastId;
    }

    /** What a store directory holds. */
    static final class Data {
        final Map<Class<?>, Table> tables = new HashMap<>();
        /** Stand-alone ToMany relations: relation id to source id to target ids. */
        final Map<Integer, Map<Long, LinkedHashSet<Long>>> relations = new HashMap<>();
    }

    // Stored data lives only in this static map, keyed by absolute path. It survives close and
    // reopen within one process but is gone when the process ends, unlike ObjectBox, which keeps
    // it in database files inside the directory.
    private static final Map<String, Data> FILES = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>();

    private final String path;
    private final Data data;
    private final Map<Class<?>, EntityInfo<?>> infos = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final Set<Class<?>> pendingChanges = new LinkedHashSet<>();
    private final ExecutorService observerThread;
    private int txDepth;
    private volatile boolean closed;

    /** Called with each changed entity class; null means the store's classes were all announced. */
    static final class Observer {
        final Class<?> entityClass;
        final Consumer<Class<?>> listener;

        Observer(Class<?> entityClass, Consumer<Class<?>> listener) {
            this.entityClass = entityClass;
            this.listener = listener;
        }
    }

    BoxStore(BoxStoreBuilder builder) {
        File dir = builder.resolveDirectory();
        path = dir.getAbsolutePath();
        synchronized (FILES) {
            if (!OPEN.add(path)) {
                throw new DbException("Cannot open store: another BoxStore is still open using the same path: " + path);
            }
            if (!dir.isDirectory()) {
                // the store's data lives as long as its directory
                FILES.remove(path);
                // Only the directory is created and nothing is ever written into it. Its existence
                // alone decides whether earlier data in the map is kept or dropped.
                dir.mkdirs();
            }
            data = FILES.computeIfAbsent(path, p -> new Data());
        }
        for (EntityInfo<?> info : builder.entityInfoList) {
            infos.put(info.getEntityClass(), info);
        }
        observerThread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "ObjectBox-observer " + dir.getName());
            t.setDaemon(true);
            return t;
        });
    }

    <T> EntityInfo<T> entityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return info;
    }

    synchronized Table table(Class<?> entityClass) {
        return data.tables.computeIfAbsent(entityClass, c -> new Table());
    }

    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (boxes) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                box = new Box<>(this, entityClass, entityInfo(entityClass));
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public Collection<Class<?>> getAllEntityClasses() {
        return infos.keySet();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes the store; its data stays for the next store opened on the same directory. */
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        observers.clear();
        observerThread.shutdown();
        synchronized (FILES) {
            OPEN.remove(path);
        }
    }

    /** For a closed store: drops its data and its (empty) directory. */
    public boolean deleteAllFiles() {
        if (!closed) {
            throw new IllegalStateException("Store must be closed");
        }
        synchronized (FILES) {
            FILES.remove(path);
        }
        // File.delete removes the directory only when it is empty, and the result is true once it
        // no longer exists. ObjectBox deletes its database files inside the directory first.
        return new File(path).delete() || !new File(path).exists();
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }

    public void removeAllObjects() {
        runInTx(() -> {
            for (Map.Entry<Class<?>, Table> e : data.tables.entrySet()) {
                if (!e.getValue().rows.isEmpty()) {
                    e.getValue().rows.clear();
                    changed(e.getKey());
                }
            }
            data.relations.clear();
        });
    }

    public void runInTx(Runnable runnable) {
        // Every transaction, read or write, holds the store's monitor, so transactions run
        // strictly one at a time, and nested calls just raise the depth count. ObjectBox lets read
        // transactions run alongside one another and alongside a write.
        synchronized (this) {
            checkOpen();
            txDepth++;
            try {
                // A runnable that throws leaves its changes in place, because nothing is rolled
                // back, and the classes it marked as changed are still announced by endTx.
                // ObjectBox aborts the transaction and discards its writes.
                runnable.run();
            } finally {
                endTx();
            }
        }
    }

    public void runInReadTx(Runnable runnable) {
        // A read transaction here is the same exclusive block as a write, and nothing stops the
        // runnable from changing data. ObjectBox runs it in a separate read-only transaction.
        runInTx(runnable);
    }

    public <T> T callInReadTx(Callable<T> callable) {
        try {
            return callInTx(callable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Callable threw exception", e);
        }
    }

    public <R> R callInTx(Callable<R> callable) throws Exception {
        synchronized (this) {
            checkOpen();
            txDepth++;
            try {
                return callable.call();
            } finally {
                endTx();
            }
        }
    }

    private void endTx() {
        if (--txDepth == 0 && !pendingChanges.isEmpty()) {
            List<Class<?>> changed = new ArrayList<>(pendingChanges);
            pendingChanges.clear();
            for (Class<?> c : changed) {
                for (Observer o : observers) {
                    if (o.entityClass == null || o.entityClass == c) {
                        deliver(() -> o.listener.accept(c));
                    }
                }
            }
        }
    }

    /** Marks an entity class as changed in the running transaction. */
    void changed(Class<?> entityClass) {
        pendingChanges.add(entityClass);
    }

    void deliver(Runnable runnable) {
        if (!closed) {
            observerThread.execute(() -> {
                if (!closed) {
                    runnable.run();
                }
            });
        }
    }

    void addObserver(Observer observer) {
        observers.add(observer);
    }

    void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Observers receive each entity class that changed. */
    public SubscriptionBuilder<Class> subscribe() {
        return new SubscriptionBuilder<>(classPublisher(null), null);
    }

    /** Observers receive the entity class each time its objects change. */
    public <T> SubscriptionBuilder<Class<T>> subscribe(Class<T> forClass) {
        return new SubscriptionBuilder<>(classPublisher(forClass), null);
    }

    private <C> io.objectbox.reactive.DataPublisher<C> classPublisher(Class<?> forClass) {
        return new io.objectbox.reactive.DataPublisher<C>() {
            private final Map<io.objectbox.reactive.DataObserver<C>, Observer> registered = new HashMap<>();

            @Override
            public synchronized void subscribe(io.objectbox.reactive.DataObserver<C> observer, Object param) {
                Observer o = new Observer(forClass, c -> observer.onData((C) c));
                registered.put(observer, o);
                addObserver(o);
            }

            @Override
            public void publishSingle(io.objectbox.reactive.DataObserver<C> observer, Object param) {
                Collection<Class<?>> classes = forClass == null ? new ArrayList<>(infos.keySet()) : List.of(forClass);
                deliver(() -> {
                    for (Class<?> c : classes) {
                        observer.onData((C) c);
                    }
                });
            }

            @Override
            public synchronized void unsubscribe(io.objectbox.reactive.DataObserver<C> observer, Object param) {
                Observer o = registered.remove(observer);
                if (o != null) {
                    removeObserver(o);
                }
            }
        };
    }

    // --- relations ---

    /** The current targets of a ToMany of the given source. */
    public <TARGET> List<TARGET> internalRelationTargets(RelationInfo<?, TARGET> info, long sourceId) {
        synchronized (this) {
            Box<TARGET> targetBox = boxFor(info.targetInfo.getEntityClass());
            List<TARGET> result = new ArrayList<>();
            if (info.relationId != 0) {
                Map<Long, LinkedHashSet<Long>> rel = data.relations.get(info.relationId);
                LinkedHashSet<Long> ids = rel == null ? null : rel.get(sourceId);
                if (ids != null) {
                    for (Long id : ids) {
                        TARGET t = targetBox.get(id);
                        if (t != null) {
                            result.add(t);
                        }
                    }
                }
            } else if (info.targetIdProperty != null) {
                for (Object row : table(targetBox.getEntityClass()).rows.values()) {
                    Object v = EntityAccess.dbValue(info.targetIdProperty, row);
                    if (v instanceof Number && ((Number) v).longValue() == sourceId) {
                        result.add(targetBox.copyOf((TARGET) row));
                    }
                }
            } else if (info.targetRelationId != 0) {
                Map<Long, LinkedHashSet<Long>> rel = data.relations.get(info.targetRelationId);
                if (rel != null) {
                    for (Map.Entry<Long, LinkedHashSet<Long>> e : rel.entrySet()) {
                        if (e.getValue().contains(sourceId)) {
                            TARGET t = targetBox.get(e.getKey());
                            if (t != null) {
                                result.add(t);
                            }
                        }
                    }
                }
            }
            return result;
        }
    }

    /** The target ids of a stand-alone relation, for queries that follow it. */
    Set<Long> relationTargetIds(int relationId, long sourceId) {
        Map<Long, LinkedHashSet<Long>> rel = data.relations.get(relationId);
        LinkedHashSet<Long> ids = rel == null ? null : rel.get(sourceId);
        return ids == null ? Set.of() : ids;
    }

    /** Writes a ToMany: puts new targets and records the links (stand-alone) or sets the targets' ToOne (backlink). */
    public <TARGET> void internalApplyToMany(ToMany<TARGET> toMany, RelationInfo<?, TARGET> info, long sourceId) {
        runInTx(() -> {
            List<TARGET> removed = new ArrayList<>();
            List<TARGET> current = toMany.internalTakeChanges(removed);
            Box<TARGET> targetBox = boxFor(info.targetInfo.getEntityClass());
            if (info.relationId != 0) {
                LinkedHashSet<Long> ids = new LinkedHashSet<>();
                for (TARGET t : current) {
                    long id = targetBox.getId(t);
                    ids.add(id != 0 ? id : targetBox.put(t));
                }
                data.relations.computeIfAbsent(info.relationId, k -> new HashMap<>()).put(sourceId, ids);
                changed(info.sourceInfo.getEntityClass());
            } else if (info.backlinkToOneGetter != null) {
                for (TARGET t : removed) {
                    ToOne<Object> one = info.backlinkToOneGetter.getToOne(t);
                    if (one.getTargetId() == sourceId && targetBox.getId(t) != 0) {
                        one.setTargetId(0);
                        targetBox.put(t);
                    }
                }
                for (TARGET t : current) {
                    ToOne<Object> one = info.backlinkToOneGetter.getToOne(t);
                    if (one.getTargetId() != sourceId || targetBox.getId(t) == 0) {
                        one.setTargetId(sourceId);
                        targetBox.put(t);
                    }
                }
            } else if (info.backlinkToManyGetter != null) {
                for (TARGET t : removed) {
                    long id = targetBox.getId(t);
                    Map<Long, LinkedHashSet<Long>> rel = data.relations.get(info.targetRelationId);
                    if (id != 0 && rel != null && rel.containsKey(id)) {
                        rel.get(id).remove(sourceId);
                    }
                }
                for (TARGET t : current) {
                    long id = targetBox.getId(t);
                    if (id == 0) {
                        id = targetBox.put(t);
                    }
                    data.relations.computeIfAbsent(info.targetRelationId, k -> new HashMap<>())
                            .computeIfAbsent(id, k -> new LinkedHashSet<>()).add(sourceId);
                }
                changed(info.targetInfo.getEntityClass());
            }
        });
    }

    /** Drops the stand-alone relations of a removed source (the stored row's ToMany name their ids). */
    void removeRelations(Object row, long sourceId) {
        for (Field f : EntityAccess.relationFields(row.getClass())) {
            Object rel = EntityAccess.get(row, f);
            if (rel instanceof ToMany && ((ToMany<?>) rel).getRelationInfo().relationId != 0) {
                Map<Long, LinkedHashSet<Long>> links = data.relations.get(((ToMany<?>) rel).getRelationInfo().relationId);
                if (links != null) {
                    links.remove(sourceId);
                }
            }
        }
    }
}
