// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.relation;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.EntityAccess;

/**
 * A to-many relation: a list that is read from the source's store on first use and remembers the targets
 * added and removed since, which putting the source (or applyChangesToDb) writes.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private List<TARGET> entities;
    private final Map<TARGET, Boolean> added = new IdentityHashMap<>();
    private final Map<TARGET, Boolean> removed = new IdentityHashMap<>();

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    /** Stand-in helper: the relation this ToMany follows. */
    public RelationInfo<?, TARGET> getRelationInfo() {
        return relationInfo;
    }

    private List<TARGET> list() {
        if (entities == null) {
            BoxStore store = EntityAccess.storeOf(entity);
            long sourceId = EntityAccess.id(relationInfo.sourceInfo, entity);
            entities = store == null || sourceId == 0 ? new ArrayList<>() : store.internalRelationTargets(relationInfo, sourceId);
        }
        return entities;
    }

    @Override
    public synchronized TARGET get(int index) {
        return list().get(index);
    }

    @Override
    public synchronized int size() {
        return list().size();
    }

    @Override
    public synchronized void add(int index, TARGET object) {
        list().add(index, object);
        if (removed.remove(object) == null) {
            added.put(object, Boolean.TRUE);
        }
    }

    @Override
    public synchronized TARGET set(int index, TARGET object) {
        TARGET old = list().set(index, object);
        forget(old);
        if (removed.remove(object) == null) {
            added.put(object, Boolean.TRUE);
        }
        return old;
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET old = list().remove(index);
        forget(old);
        return old;
    }

    private void forget(TARGET old) {
        if (old != null && added.remove(old) == null) {
            removed.put(old, Boolean.TRUE);
        }
    }

    /** Drops the loaded list and the pending changes; the next access reads the store again. */
    public synchronized void reset() {
        entities = null;
        added.clear();
        removed.clear();
    }

    public boolean isResolved() {
        return entities != null;
    }

    public boolean hasPendingDbChanges() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    public TARGET getById(long id) {
        for (TARGET t : list()) {
            if (relationInfo.targetInfo.getIdGetter().getId(t) == id) {
                return t;
            }
        }
        return null;
    }

    /** Writes the pending changes; the source must have been put (attached to a store, with an id). */
    public void applyChangesToDb() {
        BoxStore store = EntityAccess.storeOf(entity);
        long sourceId = EntityAccess.id(relationInfo.sourceInfo, entity);
        if (store == null || sourceId == 0) {
            throw new IllegalStateException("The source entity was not yet persisted (no ID), use box.put() on it instead");
        }
        store.internalApplyToMany(this, relationInfo, sourceId);
    }

    /** Called by generated cursors: whether putting the source has ToMany changes to write. */
    public boolean internalCheckApplyToDbRequired() {
        return hasPendingDbChanges();
    }

    /** Called by generated cursors after the source was put: writes the changes through the source's store. */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        applyChangesToDb();
    }

    /** Stand-in helper for the store: the current list and the removed targets, clearing the pending changes. */
    public synchronized List<TARGET> internalTakeChanges(List<TARGET> removedOut) {
        removedOut.addAll(removed.keySet());
        added.clear();
        removed.clear();
        return new ArrayList<>(list());
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
