// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox;

import java.io.Serializable;

import io.objectbox.converter.PropertyConverter;

/** A property of an entity: name is the Java field that holds its value (virtual ones live in a ToOne). */
@SuppressWarnings("rawtypes")
public class Property<ENTITY> implements Serializable {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
                    Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, boolean isVirtual,
                    String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    public int getEntityId() {
        return entity.getEntityId();
    }

    /**
     * Returns the id as given, with no range check; ObjectBox itself throws an
     * IllegalStateException here when the id is zero or less.
     */
    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (ID: " + id + ")";
    }
}
