// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox;

import java.nio.charset.StandardCharsets;

/** Writes the model as text (one line per entity, property and relation); the stand-in store keeps it. */
public class ModelBuilder {
    /**
     * The model is written as readable text lines, not the FlatBuffers binary that ObjectBox's
     * ModelBuilder produces, so the bytes from build suit only this store.
     */
    private final StringBuilder model = new StringBuilder();
    /** Entities whose id property carries ID_SELF_ASSIGNABLE (flags 1 | 128): puts may bring their own id. */
    static final java.util.Set<String> SELF_ASSIGNED_IDS = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private String entity;

    public ModelBuilder version(long version) {
        model.append("version ").append(version).append('\n');
        return this;
    }

    public EntityBuilder entity(String name) {
        model.append("entity ").append(name).append('\n');
        entity = name;
        return new EntityBuilder();
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        model.append("lastEntityId ").append(id).append(':').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        model.append("lastIndexId ").append(id).append(':').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        model.append("lastRelationId ").append(id).append(':').append(uid).append('\n');
        return this;
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            model.append(" id ").append(id).append(':').append(uid).append('\n');
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            model.append(" lastPropertyId ").append(id).append(':').append(uid).append('\n');
            return this;
        }

        public EntityBuilder flags(int flags) {
            model.append(" flags ").append(flags).append('\n');
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        public PropertyBuilder property(String name, String targetEntityName, int type) {
            return property(name, targetEntityName, null, type);
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            model.append(" property ").append(name).append(' ').append(type);
            if (targetEntityName != null) {
                model.append(" -> ").append(targetEntityName);
            }
            if (virtualTarget != null) {
                model.append(" (").append(virtualTarget).append(')');
            }
            model.append('\n');
            return new PropertyBuilder();
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId, long targetEntityUid) {
            model.append(" relation ").append(name).append(' ').append(relationId).append(':').append(relationUid)
                    .append(" -> ").append(targetEntityId).append(':').append(targetEntityUid).append('\n');
            return this;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            model.append("  id ").append(id).append(':').append(uid).append('\n');
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            model.append("  indexId ").append(id).append(':').append(uid).append('\n');
            return this;
        }

        public PropertyBuilder flags(int flags) {
            model.append("  flags ").append(flags).append('\n');
            // Rather than only recording the flags for the native core as ObjectBox does, this
            // adds the entity's name to a process-wide set that is never cleared. Box.put reads
            // that set to accept ids above the table's sequence.
            if ((flags & 129) == 129) SELF_ASSIGNED_IDS.add(entity);
            return this;
        }
    }
}
