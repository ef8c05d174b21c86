/*
 * Describes the LTDiscuss entity to ObjectBox: its class, cursor factory, id accessor, ten
 * property descriptors and one to-many relation to LTDiscussUser. A single shared instance is
 * passed to every Property and to the relation, and the overridden accessors return the static
 * fields, so every lookup reaches the same objects. IdAccessor reads the entity's id straight from
 * its id field.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import com.syrorix.im.entity.LTDiscuss;
import com.syrorix.im.entity.LTDiscussCursor;
import com.syrorix.im.entity.LTDiscussUser;

import java.util.List;

/**
 * Properties for entity "LTDiscuss".
 */
public final class LTDiscussInfo implements yf2<LTDiscuss> {

    public static final Class<LTDiscuss> __ENTITY_CLASS = LTDiscuss.class;
    public static final CursorFactory<LTDiscuss> __CURSOR_FACTORY = new LTDiscussCursor.DiscussCursorFactory();

    public static final IdAccessor __ID_ACCESSOR = new IdAccessor();

    /**
     * Must stay above the property fields. Static initializers run in textual order, so declaring
     * it later would pass null into each Property below.
     */
    public static final LTDiscussInfo __INSTANCE = new LTDiscussInfo();

    /**
     * Each Property gets its position in __ALL_PROPERTIES first and its property id second;
     * positions run 0 to 9 without gaps while ids jump from 6 to 11, so the two numbers must not
     * be swapped or conflated. The extra true marks id as the id property.
     */
    public static final Property<LTDiscuss> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<LTDiscuss> discussId = new Property<>(__INSTANCE, 1, 2, String.class, "discussId");

    public static final Property<LTDiscuss> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<LTDiscuss> creator = new Property<>(__INSTANCE, 3, 4, String.class, "creator");

    public static final Property<LTDiscuss> time = new Property<>(__INSTANCE, 4, 5, long.class, "time");

    public static final Property<LTDiscuss> version = new Property<>(__INSTANCE, 5, 6, int.class, "version");

    public static final Property<LTDiscuss> afp = new Property<>(__INSTANCE, 6, 11, String.class, "afp");

    public static final Property<LTDiscuss> fp = new Property<>(__INSTANCE, 7, 12, String.class, "fp");

    public static final Property<LTDiscuss> np = new Property<>(__INSTANCE, 8, 13, String.class, "np");

    public static final Property<LTDiscuss> syncState = new Property<>(__INSTANCE, 9, 14, int.class, "syncState");

    /**
     * Order matches each property's position argument, so index i holds the property built with
     * position i.
     */
    public static final Property<LTDiscuss>[] __ALL_PROPERTIES = new Property[]{
        id,
        discussId,
        name,
        creator,
        time,
        version,
        afp,
        fp,
        np,
        syncState
    };

    /** To-many relation "LTDiscuss.userEntities" to target entity "LTDiscussUser" */
    public static final kh2<LTDiscuss, LTDiscussUser> users =
        new kh2<>(__INSTANCE, LTDiscussUserInfo.__INSTANCE,
        new mg2<LTDiscuss>() {
            // Returns the entity's own userEntities list, so the relation works on the list the
            // entity holds.
            @Override
            public List<LTDiscussUser> c(LTDiscuss entity) {
                return entity.userEntities;
            }
        }, 2);

    @Override
    public ig2<LTDiscuss> E() {
        return __ID_ACCESSOR;
    }

    @Override
    public Property<LTDiscuss>[] G() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<LTDiscuss> I() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<LTDiscuss> L() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String K() {
        return "LTDiscuss";
    }

    @Override
    public String O() {
        return "LTDiscuss";
    }

    @Override
    public int P() {
        return 3;
    }

    public static final class IdAccessor implements ig2<LTDiscuss> {
        @Override
        public long a(LTDiscuss object) {
            return object.id;
        }
    }
}
