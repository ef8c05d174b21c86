// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

/** Reads and writes entity fields by reflection (a Property's name is its field's name). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class EntityAccess {
    private static final Map<String, Field> FIELDS = new ConcurrentHashMap<>();
    private static final Field NONE;
    private static final Map<Class<?>, PropertyConverter> CONVERTERS = new ConcurrentHashMap<>();

    static {
        try {
            NONE = EntityAccess.class.getDeclaredField("NONE");
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private EntityAccess() {
    }

    // ObjectBox moves property values through generated cursor classes and its native library,
    // without reflection; this stub instead finds each field by name up the superclass chain,
    // caches the result and gives null for a field no class in the chain declares.
    public static Field field(Class<?> type, String name) {
        Field f = FIELDS.computeIfAbsent(type.getName() + "#" + name, k -> {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field found = c.getDeclaredField(name);
                    found.setAccessible(true);
                    return found;
                } catch (NoSuchFieldException ignored) {
                }
            }
            return NONE;
        });
        return f == NONE ? null : f;
    }

    public static Object get(Object entity, Field f) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object entity, Field f, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long id(EntityInfo info, Object entity) {
        return info.getIdGetter().getId(entity);
    }

    public static void setId(EntityInfo info, Object entity, long id) {
        Field f = field(entity.getClass(), info.getIdProperty().name);
        if (f == null) {
            throw new IllegalStateException("No id field " + info.getIdProperty().name + " in " + entity.getClass());
        }
        set(entity, f, f.getType() == Long.class ? Long.valueOf(id) : (Object) id);
    }

    /** Sets the entity's __boxStore field, which relations use to resolve. */
    public static void attach(Object entity, BoxStore store) {
        Field f = field(entity.getClass(), "__boxStore");
        if (f != null) {
            set(entity, f, store);
        }
    }

    public static BoxStore storeOf(Object entity) {
        Field f = field(entity.getClass(), "__boxStore");
        return f == null ? null : (BoxStore) get(entity, f);
    }

    /** The ToOne and ToMany fields of an entity class. */
    public static List<Field> relationFields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && (f.getType() == ToOne.class || f.getType() == ToMany.class)) {
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    /** The value as stored: converted properties through their converter, virtual ones from their ToOne. */
    public static Object dbValue(Property p, Object entity) {
        if (p.isVirtual) {
            for (Field f : relationFields(entity.getClass())) {
                Object rel = get(entity, f);
                if (rel instanceof ToOne && ((ToOne) rel).getRelationInfo().targetIdProperty == p) {
                    return ((ToOne) rel).getTargetId();
                }
            }
            return 0L;
        }
        Field f = field(entity.getClass(), p.name);
        if (f == null) {
            return null;
        }
        Object value = get(entity, f);
        return p.converterClass == null ? value : converter(p.converterClass).convertToDatabaseValue(value);
    }

    private static PropertyConverter converter(Class<? extends PropertyConverter> type) {
        return CONVERTERS.computeIfAbsent(type, t -> (PropertyConverter) newInstance(t));
    }

    public static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                u.setAccessible(true);
                Object unsafe = u.get(null);
                return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException("Cannot create " + type, e2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }

    /**
     * A fresh object holding the stored values of the source: its properties (converted ones through
     * their converter, so nothing is shared) and new, unresolved relations with the same target ids.
     */
    public static <T> T copy(EntityInfo<T> info, T source, BoxStore store) {
        // ObjectBox builds a new object from the stored data on every read, so callers never hold
        // the stored instance; copying here is how this stub keeps callers from sharing the
        // objects the box holds.
        Class<T> type = (Class<T>) source.getClass();
        T copy = newInstance(type);
        for (Property<T> p : info.getAllProperties()) {
            if (p.isVirtual) {
                continue;
            }
            Field f = field(type, p.name);
            if (f == null) {
                continue;
            }
            Object value = get(source, f);
            if (p.converterClass != null && value != null) {
                PropertyConverter c = converter(p.converterClass);
                value = c.convertToEntityProperty(c.convertToDatabaseValue(value));
            }
            set(copy, f, value);
        }
        for (Field f : relationFields(type)) {
            Object rel = get(source, f);
            if (rel instanceof ToOne) {
                ToOne one = new ToOne(copy, ((ToOne) rel).getRelationInfo());
                one.setTargetId(((ToOne) rel).getTargetId());
                set(copy, f, one);
            } else if (rel instanceof ToMany) {
                set(copy, f, new ToMany(copy, ((ToMany) rel).getRelationInfo()));
            }
        }
        attach(copy, store);
        return copy;
    }
}
