// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.relation;

import java.io.Serializable;
import java.lang.reflect.Field;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.exception.DbDetachedException;
import io.objectbox.internal.EntityAccess;

/**
 * A to-one relation. The target id lives in the source's target id field, or here when that property is
 * virtual; the target is read from the source's store (its __boxStore) when first asked for.
 */
public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private final Field targetIdField;
    private long virtualTargetId;
    private TARGET target;
    private long resolvedTargetId;
    private boolean resolved;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
        this.targetIdField = relationInfo.targetIdProperty == null || relationInfo.targetIdProperty.isVirtual ? null
                : EntityAccess.field(sourceEntity.getClass(), relationInfo.targetIdProperty.name);
    }

    /** Stand-in helper: the relation this ToOne follows. */
    public RelationInfo<?, TARGET> getRelationInfo() {
        return relationInfo;
    }

    public synchronized TARGET getTarget() {
        long id = getTargetId();
        if (resolved && resolvedTargetId == id) {
            return target;
        }
        TARGET t = null;
        if (id != 0) {
            BoxStore store = EntityAccess.storeOf(entity);
            if (store == null) {
                throw new DbDetachedException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
            }
            t = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
        }
        target = t;
        resolvedTargetId = id;
        resolved = true;
        return t;
    }

    public TARGET getCachedTarget() {
        return target;
    }

    public boolean isResolved() {
        return resolved && resolvedTargetId == getTargetId();
    }

    public boolean isNull() {
        return getTargetId() == 0 && target == null;
    }

    public long getTargetId() {
        if (targetIdField == null) {
            return virtualTargetId;
        }
        Object value = EntityAccess.get(entity, targetIdField);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public synchronized void setTargetId(long targetId) {
        if (targetIdField == null) {
            virtualTargetId = targetId;
        } else {
            EntityAccess.set(entity, targetIdField, targetIdField.getType() == Long.class ? Long.valueOf(targetId) : (Object) targetId);
        }
        if (resolved && resolvedTargetId != targetId) {
            resolved = false;
            target = null;
        }
    }

    public synchronized void setTarget(TARGET target) {
        long id = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        setTargetId(id);
        this.target = target;
        this.resolvedTargetId = id;
        this.resolved = true;
    }

    /** Sets the target and puts it (when new) and the source entity, which must be attached to a store. */
    @SuppressWarnings("unchecked")
    public void setAndPutTarget(TARGET target) {
        BoxStore store = EntityAccess.storeOf(entity);
        if (store == null) {
            throw new DbDetachedException("Cannot put relation for detached entities, call box.attach(entity) beforehand.");
        }
        setTarget(target);
        // Here the new target and the source are stored by two separate puts, not in one
        // transaction. ObjectBox instead runs both puts inside runInTx when the target has no id
        // yet. So if the source put at the end fails here, the target stays stored with its new
        // id.
        if (target != null && getTargetId() == 0) {
            setTargetId(store.boxFor(relationInfo.targetInfo.getEntityClass()).put(target));
            this.target = target;
            this.resolvedTargetId = getTargetId();
            this.resolved = true;
        }
        store.boxFor((Class<Object>) entity.getClass()).put(entity);
    }

    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        TARGET t = target;
        long id = targetCursor.getTx().getStore().boxFor(relationInfo.targetInfo.getEntityClass()).put(t);
        setTargetId(id);
        target = t;
        resolvedTargetId = id;
        resolved = true;
    }
}
