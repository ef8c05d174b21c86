package unnamed;

import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.FriendRequestCursor;

/**
 * Static metadata for FriendRequest. Each property's first two numbers run 0–6 and 1–7 in
 * declaration order, and allProperties lists them in that same order.
 */
public final class FriendRequestInfo implements yf2<FriendRequest> {

    public static final Class<FriendRequest> entityClass = FriendRequest.class;

    public static final hg2<FriendRequest> cursorFactory = new FriendRequestCursor.FriendRequestCursorFactory();

    @SuppressWarnings("unused")
    public static final FriendRequestIdGetter idGetter = new FriendRequestIdGetter();

    /**
     * Static fields initialise in text order, so instance must stay above the property fields
     * below; moved beneath them, they would receive null.
     */
    public final static FriendRequestInfo instance = new FriendRequestInfo();

    /**
     * Only the id property passes the extra boolean and a second name, both "_id" here.
     */
    public final static dg2<FriendRequest> idProperty
            = new dg2<>(instance,
            0, 1, long.class,
            "_id", true, "_id");

    public final static dg2<FriendRequest> userIdProperty
            = new dg2<>(instance,
            1, 2, String.class,
            "userId");

    public final static dg2<FriendRequest> messageProperty
            = new dg2<>(instance,
            2, 3, String.class,
            "message");

    public final static dg2<FriendRequest> typeProperty
            = new dg2<>(instance,
            3, 4, int.class,
            "type");

    public final static dg2<FriendRequest> iSentProperty
            = new dg2<>(instance,
            4, 5, boolean.class,
            "iSent");

    public final static dg2<FriendRequest> timeProperty
            = new dg2<>(instance,
            5, 6, long.class,
            "time");

    public final static dg2<FriendRequest> hasReadProperty
            = new dg2<>(instance,
            6, 7, boolean.class,
            "hasRead");

    /**
     * Keep this order the same as the first constructor argument of each property (0 to 6).
     */
    @SuppressWarnings("unchecked")
    public static final dg2<FriendRequest>[] allProperties = new dg2[]{
            idProperty,
            userIdProperty,
            messageProperty,
            typeProperty,
            iSentProperty,
            timeProperty,
            hasReadProperty
    };

    @Override
    public ig2<FriendRequest> E() {
        return idGetter;
    }

    @Override
    public dg2<FriendRequest>[] G() {
        return allProperties;
    }

    @Override
    public Class<FriendRequest> I() {
        return entityClass;
    }

    @Override
    public hg2<FriendRequest> L() {
        return cursorFactory;
    }

    /**
     * K and O return the same name; changing one alone makes them disagree.
     */
    @Override
    public String K() {
        return "FriendRequest";
    }

    @Override
    public String O() {
        return "FriendRequest";
    }

    @Override
    public int P() {
        return 6;
    }

    public static final class FriendRequestIdGetter implements ig2<FriendRequest> {

        @SuppressWarnings("unused")
        @Override
        public long a(FriendRequest object) {
            // Reads the _id field directly, the same field idProperty names.
            return object._id;
        }
    }

}
