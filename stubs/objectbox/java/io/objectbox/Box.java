// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.objectbox.internal.EntityAccess;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

/**
 * The objects of one entity class, keyed by id. put stores a copy of the object's properties (and gives
 * a new object its id); get and queries hand out fresh copies, attached to the store.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, Class<T> entityClass, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityClass = entityClass;
        this.entityInfo = entityInfo;
    }

    private BoxStore.Table table() {
        return store.table(entityClass);
    }

    /** Stand-in helper: a fresh copy of a stored row. */
    public T copyOf(T row) {
        return EntityAccess.copy(entityInfo, row, store);
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    public T get(long id) {
        synchronized (store) {
            store.checkOpen();
            Object row = table().rows.get(id);
            return row == null ? null : copyOf((T) row);
        }
    }

    public List<T> get(Iterable<Long> ids) {
        List<T> result = new ArrayList<>();
        synchronized (store) {
            for (Long id : ids) {
                T t = get(id);
                if (t != null) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    public List<T> getAll() {
        synchronized (store) {
            store.checkOpen();
            List<T> result = new ArrayList<>();
            for (Object row : table().rows.values()) {
                result.add(copyOf((T) row));
            }
            return result;
        }
    }

    public long count() {
        synchronized (store) {
            store.checkOpen();
            return table().rows.size();
        }
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public boolean contains(long id) {
        synchronized (store) {
            return table().rows.containsKey(id);
        }
    }

    /**
     * Puts new ToOne targets first, gives a new object the next id, stores a copy, attaches the object to
     * the store and writes its ToMany changes. Returns the id.
     */
    public long put(T entity) {
        try {
            // Each put runs in a transaction that holds the store's monitor, so other readers and
            // writers wait until it ends. ObjectBox writes the object through the entity's cursor
            // in a native write transaction instead.
            return store.callInTx(() -> putInTx(entity));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private long putInTx(T entity) {
        List<Field> relations = EntityAccess.relationFields(entityClass);
        for (Field f : relations) {
            Object rel = EntityAccess.get(entity, f);
            if (rel instanceof ToOne && ((ToOne) rel).internalRequiresPutTarget()) {
                ToOne one = (ToOne) rel;
                Object target = one.getCachedTarget();
                long targetId = store.boxFor((Class<Object>) target.getClass()).put(target);
                one.setTarget(target);
                if (one.getTargetId() != targetId) {
                    one.setTargetId(targetId);
                }
            }
        }
        BoxStore.Table table = table();
        long id = getId(entity);
        if (id == 0) {
            id = ++table.lastId;
            EntityAccess.setId(entityInfo, entity, id);
        } else if (id > table.lastId && ModelBuilder.SELF_ASSIGNED_IDS.contains(entityInfo.getEntityName())) {
            table.lastId = id;
        } else if (id > table.lastId) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id + " (vs. "
                    + (table.lastId + 1) + "). Use ID 0 (zero) to insert new entities.");
        }
        // The table keeps only an in-memory copy of the object's fields, not a database record on
        // disk as in ObjectBox, so the row lasts no longer than the process.
        table.rows.put(id, EntityAccess.copy(entityInfo, entity, store));
        EntityAccess.attach(entity, store);
        store.changed(entityClass);
        for (Field f : relations) {
            Object rel = EntityAccess.get(entity, f);
            if (rel instanceof ToMany && ((ToMany) rel).hasPendingDbChanges()) {
                ((ToMany) rel).applyChangesToDb();
            }
        }
        return id;
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(java.util.Arrays.asList(entities));
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        store.runInTx(() -> {
            for (T entity : entities) {
                putInTx(entity);
            }
        });
    }

    public boolean remove(long id) {
        boolean[] removed = new boolean[1];
        store.runInTx(() -> removed[0] = removeInTx(id));
        return removed[0];
    }

    private boolean removeInTx(long id) {
        Object row = table().rows.remove(id);
        if (row == null) {
            return false;
        }
        store.removeRelations(row, id);
        store.changed(entityClass);
        return true;
    }

    public void remove(long... ids) {
        store.runInTx(() -> {
            for (long id : ids) {
                removeInTx(id);
            }
        });
    }

    public void removeByIds(Collection<Long> ids) {
        store.runInTx(() -> {
            for (Long id : ids) {
                removeInTx(id);
            }
        });
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    @SafeVarargs
    public final void remove(T... entities) {
        remove(java.util.Arrays.asList(entities));
    }

    public void remove(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        store.runInTx(() -> {
            for (T entity : entities) {
                removeInTx(getId(entity));
            }
        });
    }

    public void removeAll() {
        store.runInTx(() -> {
            for (Long id : new ArrayList<>(table().rows.keySet())) {
                removeInTx(id);
            }
        });
    }

    public QueryBuilder<T> query() {
        store.checkOpen();
        return new QueryBuilder<>(this, 0, entityInfo.getDbName());
    }

    /** Stand-in helper for queries: the stored rows, in id order (call while holding the store). */
    public Collection<T> internalRows() {
        return (Collection<T>) table().rows.values();
    }

    public BoxStore getStore() {
        return store;
    }

    public synchronized EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    /** Attaches an object that was not read through this box, so that its relations resolve. */
    public void attach(T entity) {
        EntityAccess.attach(entity, store);
    }
}
