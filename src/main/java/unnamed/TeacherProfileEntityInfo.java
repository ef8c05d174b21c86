/*
 * Describes the TeacherProfile entity to ObjectBox: its class, cursor factory, id getter, and the
 * property descriptors for id, type and photoUrl, all returned through the EntityInfo getters.
 * Static fields initialise in the order they are written, so _INSTANCE must stay above the
 * Property fields that pass it.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;

import cn.com.syrorix.edu.repository2.entity.TeacherProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherProfileCursor;

/**
 * Properties for entity "TeacherProfile".
 */
public final class TeacherProfileEntityInfo implements EntityInfo<TeacherProfile> {

public static final Class<TeacherProfile> _class = TeacherProfile.class;

public static final CursorFactory<TeacherProfile> _cursorFactory = new TeacherProfileCursor.TeacherProfileCursorFactory();

public static final TeacherProfileIdGetter _idGetter = new TeacherProfileIdGetter();

public final static TeacherProfileEntityInfo _INSTANCE = new TeacherProfileEntityInfo();

/**
 * The true flag and the "_id" column mark this as the id property, the same one getIdProperty
 * returns.
 */
public static final Property<TeacherProfile> id = new Property<>(_INSTANCE, 0, 1, long.class, "_id", true, "_id");

public static final Property<TeacherProfile> type = new Property<>(_INSTANCE, 1, 3, String.class, "type");

public static final Property<TeacherProfile> photoUrl = new Property<>(_INSTANCE, 2, 4, String.class, "photoUrl");

/**
 * Every declared property is listed, in declaration order.
 */
public static final Property<TeacherProfile>[] __ALL_PROPERTIES = new Property[]{
    id,
    type,
    photoUrl};

@Override
public IdGetter<TeacherProfile> getIdGetter() {
  return _idGetter;
}

@Override
public Property<TeacherProfile>[] getAllProperties() {
  return __ALL_PROPERTIES;
}

@Override
public Class<TeacherProfile> getEntityClass() {
  return _class;
}

@Override
public CursorFactory<TeacherProfile> getCursorFactory() {
  return _cursorFactory;
}

@Override
public String getDbName() {
  return "TeacherProfile";
}

@Override
public String getEntityName() {
  return "TeacherProfile";
}

@Override
public int getEntityId() {
  return 14;
}

public static final class TeacherProfileIdGetter implements IdGetter<TeacherProfile> {

  @Override
  public long getId(TeacherProfile object) {
    // The id is read straight from the public _id field.
    return object._id;
  }
}

    @Override
    public Property<TeacherProfile> getIdProperty() {
        return id;
    }
}
