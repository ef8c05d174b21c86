/*
 * Describes the News entity to ObjectBox: its name, its numeric entity id, the six stored
 * properties, which property is the id, how to read an object's id, and which cursor factory
 * builds database cursors. All of this metadata sits in static fields, and the interface methods
 * return those same shared objects.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.News;
import cn.com.syrorix.edu.repository2.entity.NewsCursor;


import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties of the ObjectBox entity "News" (ids as in TableSchemas).
 */
public final class NewsEntityInfo implements EntityInfo<News> {
    public static final Class<News> entityClass = News.class;

    public static final CursorFactory<News> cursorFactory = new NewsCursor.Factory();

    public static final IdGetter idGetter = new IdGetter();

    /** Declared before the properties, which receive it. */
    public static final NewsEntityInfo instance = new NewsEntityInfo();

    /**
     * The arguments are the owning entity info, the ordinal in allProperties, the property id, the
     * Java type, the field name, the id flag and the database name; _id is the only property
     * marked as the id.
     */
    public static final Property<News> _idProperty = new Property<>(instance, 0, 1, long.class, "_id", true, "_id");
    /**
     * Property ids run one above the ordinals; for example, id has ordinal 1 and property id 2.
     */
    public static final Property<News> idProperty = new Property<>(instance, 1, 2, String.class, "id");
    public static final Property<News> schoolIdProperty = new Property<>(instance, 2, 3, String.class, "schoolId");
    public static final Property<News> titleProperty = new Property<>(instance, 3, 4, String.class, "title");
    public static final Property<News> imgProperty = new Property<>(instance, 4, 5, String.class, "img");
    public static final Property<News> detailUrlProperty = new Property<>(instance, 5, 6, String.class, "detailUrl");

    @SuppressWarnings("unchecked")
    public static final Property<News>[] allProperties = new Property[]{_idProperty, idProperty, schoolIdProperty, titleProperty, imgProperty, detailUrlProperty};

    @Override
    public String getEntityName() {
        return "News";
    }

    @Override
    public String getDbName() {
        return "News";
    }

    @Override
    public Class<News> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 18;
    }

    @Override
    public Property<News>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<News> getIdProperty() {
        // The id property is the long _id key, not the String id field.
        return _idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<News> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<News> getCursorFactory() {
        return cursorFactory;
    }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<News> {
        @Override
        public long getId(News object) {
            // Reads the public long field directly, so the object passed in must not be null.
            return object._id;
        }
    }
}
