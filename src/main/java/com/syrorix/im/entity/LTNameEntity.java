/*
 * Stores a uid, a display name and an entity type as one ObjectBox record. The nested EntityType
 * enum carries a one-letter code. LTNameTypeConverter stores that code and maps it back through
 * the enum's BY_CODE table.
 */
package com.syrorix.im.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;

import java.util.HashMap;
import java.util.Map;

@Entity
public class LTNameEntity {
    /** objectBox id */
    public long     id;
    public String   uid;
    public String   name;
    /**
     * New records default to USER.
     */
    public EntityType type = EntityType.USER;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public EntityType getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(EntityType type) {
        this.type = type;
    }

    public static enum EntityType {
        USER("u"), GROUP("g"), DISCUSS("d");
        /**
         * Filled once in the static block. Keys are toString() lowercased, which is the code, so
         * the keys are u, g and d.
         */
        public static final Map<String, EntityType> BY_CODE;

        static {
            BY_CODE = new HashMap<>();
            EntityType[] values = values();
            for (EntityType t : values) {
                BY_CODE.put(t.toString().toLowerCase(), t);
            }
        }

        public String code;

        EntityType(String code) {
            this.code = code;
        }

        public static EntityType fromCode(String code) {
            // An unknown or null code has no entry and returns null.
            return BY_CODE.get(code);
        }

        @Override
        public String toString() {
            // Returning the code makes toString the stored form used by the converter and the
            // BY_CODE keys.
            return this.code;
        }
    }

    public static class LTNameTypeConverter implements PropertyConverter<EntityType, String> {
        @Override
        public EntityType convertToEntityProperty(String databaseValue) {
            return EntityType.fromCode(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(EntityType entityProperty) {
            return entityProperty.toString();
        }
    }
}
