/*
 * Persists UserProfile objects through ObjectBox's native collect calls, with column numbers taken
 * from the property ids in UserProfileInfo. put sends eight strings in two batches of four. A
 * final call then carries the remark, the modifiedTime stamp and the three flags, writes the
 * object and returns its key. The nested factory lets the store create this cursor for each
 * transaction.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import unnamed.UserProfileInfo;

public final class UserProfileCursor extends Cursor<UserProfile> {
    public static final UserProfileInfo.UserProfileIdGetter properties = UserProfileInfo.idGetter;
    public static final int idColumn = UserProfileInfo.idProperty.id;
    public static final int nickNameColumn = UserProfileInfo.nickNameProperty.id;
    public static final int realNameColumn = UserProfileInfo.realNameProperty.id;
    public static final int sexColumn = UserProfileInfo.sexProperty.id;
    public static final int photoUrlColumn = UserProfileInfo.photoUrlProperty.id;
    public static final int phoneNoColumn = UserProfileInfo.phoneNoProperty.id;
    public static final int accountIdColumn = UserProfileInfo.accountIdProperty.id;
    public static final int typeColumn = UserProfileInfo.typeProperty.id;
    public static final int myFriendColumn = UserProfileInfo.myFriendProperty.id;
    public static final int othersFriendColumn = UserProfileInfo.othersFriendProperty.id;
    public static final int accountDeletedColumn = UserProfileInfo.accountDeletedProperty.id;
    public static final int remarkColumn = UserProfileInfo.remarkProperty.id;
    public static final int modifiedTimeColumn = UserProfileInfo.modifiedTimeProperty.id;

    public UserProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserProfileInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserProfile entity) {
        return properties.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UserProfile entity) {
        // Each null string is paired with column 0, so the collect call skips it and the property
        // stays unset.
        String id = entity.getId();
        int idCol = id != null ? idColumn : 0;
        String nickName = entity.getNickName();
        int nickNameCol = nickName != null ? nickNameColumn : 0;
        String realName = entity.getRealName();
        int realNameCol = realName != null ? realNameColumn : 0;
        String sex = entity.getSex();
        int sexCol = sex != null ? sexColumn : 0;
        // Flag 1 opens the put and flag 0 continues it. The key is passed only in the final call,
        // and the order of these calls must be kept.
        collect400000(cursor, 0, 1,
                idCol, id, nickNameCol, nickName, realNameCol, realName, sexCol, sex);
        String photoUrl = entity.getPhotoUrl();
        int photoUrlCol = photoUrl != null ? photoUrlColumn : 0;
        String phoneNo = entity.getPhoneNo();
        int phoneNoCol = phoneNo != null ? phoneNoColumn : 0;
        String accountId = entity.getAccountId();
        int accountIdCol = accountId != null ? accountIdColumn : 0;
        String type = entity.getType();
        int typeCol = type != null ? typeColumn : 0;
        collect400000(cursor, 0, 0,
                photoUrlCol, photoUrl, phoneNoCol, phoneNo, accountIdCol, accountId, typeCol, type);
        String remark = entity.getRemark();
        int remarkCol = remark != null ? remarkColumn : 0;
        // Flag 2 completes the put. remark uses the first string slot, and the other string slots
        // and the byte array slot carry column 0. modifiedTime, myFriend and othersFriend fill the
        // three long slots and accountDeleted fills the first int slot, with booleans sent as 1 or
        // 0. The call returns a newly assigned key when _id was 0.
        long id2 = collect313311(cursor, entity._id, 2,
                remarkCol, remark, 0, null, 0, null,
                0, null, modifiedTimeColumn, entity.modifiedTime,
                myFriendColumn, entity.isMyFriend() ? 1 : 0, othersFriendColumn, entity.isOthersFriend() ? 1 : 0,
                accountDeletedColumn, entity.isAccountDeleted() ? 1 : 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Stored back so later puts of the same object, such as repeated UserProfile.save calls,
        // update this row.
        entity._id = id2;
        return id2;
    }

    /**
     * Lets ObjectBox create a cursor for each transaction on UserProfile.
     */
    public static final class UserProfileCursorFactory implements CursorFactory<UserProfile> {
        @Override
        public Cursor<UserProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserProfileCursor(tx, cursor, boxStore);
        }
    }
}
