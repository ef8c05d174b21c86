/*
 * Static ObjectBox metadata for the FriendRequest entity: its class, cursor factory, id getter,
 * one Property per stored field and a shared instance, all handed out through the EntityInfo
 * getters. The seven properties take ordinals 0 to 6 and property ids 1 to 7, in the same order as
 * allProperties. Static fields initialize in declaration order, so instance must stay above the
 * properties that pass it as their owner.
 */
package unnamed;

import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;

import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.FriendRequestCursor;

public final class FriendRequestInfo implements EntityInfo<FriendRequest> {

    public static final Class<FriendRequest> entityClass = FriendRequest.class;

    public static final CursorFactory<FriendRequest> cursorFactory = new FriendRequestCursor.Factory();

    @SuppressWarnings("unused")
    public static final FriendRequestIdGetter idGetter = new FriendRequestIdGetter();

    public final static FriendRequestInfo instance = new FriendRequestInfo();

    /**
     * The true argument marks _id as the id property, stored under the column name "_id";
     * getIdProperty returns it.
     */
    public final static Property<FriendRequest> idProperty
            = new Property<>(instance,
            0, 1, long.class,
            "_id", true, "_id");

    /**
     * userId through hasRead use the shorter constructor without the id flag.
     */
    public final static Property<FriendRequest> userIdProperty
            = new Property<>(instance,
            1, 2, String.class,
            "userId");

    public final static Property<FriendRequest> messageProperty
            = new Property<>(instance,
            2, 3, String.class,
            "message");

    public final static Property<FriendRequest> typeProperty
            = new Property<>(instance,
            3, 4, int.class,
            "type");

    public final static Property<FriendRequest> iSentProperty
            = new Property<>(instance,
            4, 5, boolean.class,
            "iSent");

    public final static Property<FriendRequest> timeProperty
            = new Property<>(instance,
            5, 6, long.class,
            "time");

    public final static Property<FriendRequest> hasReadProperty
            = new Property<>(instance,
            6, 7, boolean.class,
            "hasRead");

    /**
     * Listed in ordinal order; a new field needs its own Property and an entry here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FriendRequest>[] allProperties = new Property[]{
            idProperty,
            userIdProperty,
            messageProperty,
            typeProperty,
            iSentProperty,
            timeProperty,
            hasReadProperty
    };

    @Override
    public IdGetter<FriendRequest> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<FriendRequest>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<FriendRequest> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<FriendRequest> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "FriendRequest";
    }

    @Override
    public String getDbName() {
        return "FriendRequest";
    }

    @Override
    public int getEntityId() {
        // Fixed numeric id of this entity type; getEntityName and getDbName both give
        // "FriendRequest".
        return 6;
    }

    /**
     * Reads the public _id field directly, so a null FriendRequest throws NullPointerException.
     */
    public static final class FriendRequestIdGetter implements IdGetter<FriendRequest> {

        @SuppressWarnings("unused")
        @Override
        public long getId(FriendRequest object) {
            return object._id;
        }
    }


    @Override
    public Property<FriendRequest> getIdProperty() {
        return idProperty;
    }
}
