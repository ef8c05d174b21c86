/*
 * Represents another user as seen by the current account: identity, names, contact details,
 * friendship flags in both directions, a personal remark and a version stamp, all kept in the
 * user's ObjectBox store. findOrCreate loads a profile by its string id or returns a fresh unsaved
 * one. updateFromInternal merges a UserEntity2 into the profile and optionally saves it. The
 * getShown methods mask the real name and phone number depending on the friendship flags.
 * Persistence goes through UserProfileCursor when save calls put.
 */
package cn.com.syrorix.edu.repository2.entity;

import unnamed.UserEntity2;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.repository2.R;

import io.objectbox.annotation.Entity;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import unnamed.AppManager;
import unnamed.ComparableEntity;
import unnamed.UserProfileInfo;

@Entity
public class UserProfile implements ComparableEntity {
    public long _id;

    public String id;

    public String nickName;

    public String realName;

    public String sex;

    public String photoUrl;

    public String phoneNo;

    public String accountId;

    public String type;

    public boolean myFriend;

    public boolean othersFriend;

    public boolean accountDeleted;

    public String remark;

    /**
     * Holds the value of UserEntity2.getVersion from the last merge; updateFromInternal compares
     * it to skip records that have not changed.
     */
    public long modifiedTime;

    public UserProfile() {
    }

    public UserProfile(String id, String nickName) {
        this.id = id;
        this.nickName = nickName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Queries the store with a case-sensitive equality on the string id and returns the first
     * match. The query is closed in finally even if findFirst throws. When nothing matches, the
     * returned profile carries only the id and _id 0, so it exists only in memory until save
     * inserts it.
     */
    public static UserProfile findOrCreate(String userId) {
        QueryBuilder<UserProfile> builder = AppManager.INSTANCE.getUserBoxStore().boxFor(UserProfile.class).query();
        builder.equal(UserProfileInfo.idProperty, userId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<UserProfile> query = builder.build();
        UserProfile userProfile;
        try {
            userProfile = query.findFirst();
        } finally {
            query.close();
        }
        if (userProfile == null) {
            userProfile = new UserProfile();
            userProfile.id = userId;
        }
        return userProfile;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Unlike getShownName, this falls back to the unmasked realName whenever remark is null or
     * empty.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        return realName;
    }

    /**
     * Any sex other than exactly "male", null included, selects the second entry, so the sex array
     * resource needs at least two items.
     */
    public String getSexLabel() {
        String[] sexDisplayName = AppManager.INSTANCE.getApplication().getResources().getStringArray(R.array.sex);
        return isMale() ? sexDisplayName[0] : sexDisplayName[1];
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getComparableId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    /**
     * A non-empty remark wins. Otherwise the real name is masked unless this user is marked as my
     * friend, in which case it is shown in full.
     */
    public String getShownName() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        } else if (!isMyFriend()) {
            return getShownRealName();
        } else {
            return getRealName();
        }
    }

    // The full number is only shown when both users are friends of each other.
    public String getShownPhoneNo() {
        // Example: "12345678901" becomes "123****8901", which keeps the first three characters and
        // everything from the eighth on. A number of seven characters or fewer, or null, is
        // returned unmasked.
        if (isMyFriend() && isOthersFriend()) {
            return phoneNo;
        }
        if (phoneNo != null && phoneNo.length() > 7) {
            return phoneNo.substring(0, 3) + "****" + phoneNo.substring(7);
        }
        return phoneNo;
    }

    public String getShownRealName() {
        // For someone not marked as a friend, "Alice" becomes "A**". Names of one character, null
        // names and friends' names are returned unchanged.
        if (!isMyFriend()) {
            if (realName != null && realName.length() > 1) {
                return realName.substring(0, 1) + "**";
            }
        }
        return realName;
    }

    public String getType() {
        return type;
    }

    public boolean isAccountDeleted() {
        return accountDeleted;
    }

    public boolean isMale() {
        return "male".equals(sex);
    }

    public boolean isMyFriend() {
        return myFriend;
    }

    public boolean isOthersFriend() {
        return othersFriend;
    }

    /**
     * Puts this profile into the user box store. For a new profile ObjectBox assigns _id, and the
     * cursor writes it back into this object.
     */
    public void save() {
        AppManager.INSTANCE.getUserBoxStore().boxFor(UserProfile.class).put(this);
    }

    @NonNull
    @Override
    public String toString() {
        return "UserProfile{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", sex='" + sex + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", accountId='" + accountId + '\'' +
                ", myFriend=" + myFriend +
                ", othersFriend=" + othersFriend +
                ", remark='" + remark + '\'' +
                ", modifiedTime=" + modifiedTime +
                '}';
    }

    /**
     * Passes ignorestatus false, so a change in either friendship flag alone is enough to trigger
     * a full update.
     */
    public boolean updateFrom(UserEntity2 user, boolean save) {
        return updateFromInternal(false, user, save);
    }

    /**
     * With ignorestatus false, the method returns false without changes when the version and both
     * friendship flags already match, and a null added counts as true for that check. Otherwise it
     * overwrites the identity, name, contact and remark fields, null values included, keeps the
     * old type when the new one is null, and stamps modifiedTime. With ignorestatus true the
     * fields are always copied and true is returned, but the friendship flags are left untouched.
     */
    public boolean updateFromInternal(boolean ignorestatus, UserEntity2 user, boolean save) {
        // A missing user means the account no longer exists.
        if (user == null) {
            // Only the first call on this path reports a change, and it saves when save is true.
            if (accountDeleted) {
                return false;
            }
            accountDeleted = true;
            if (save) {
                save();
            }
            return true;
        }
        // Example: the profile has modifiedTime 5 and myFriend and othersFriend both true. A user
        // with version 5, added null and beDeleted false matches, so nothing is copied or saved.
        if (!ignorestatus && modifiedTime == user.getVersion() && myFriend == (user.added == null || user.added) && othersFriend == !user.beDeleted) {
            return false;
        }
        id = user.id;
        nickName = user.nickName;
        realName = user.name;
        sex = user.sex;
        setPhotoUrl(user.photoUrl);
        phoneNo = user.phoneNumber;
        accountId = user.loginId;
        if (user.type != null) {
            type = user.type;
        }
        if (!ignorestatus) {
            // This also writes true into the caller's UserEntity2.
            if (user.added == null) {
                user.added = true;
            }
            myFriend = user.added;
            othersFriend = !user.beDeleted;
        }
        modifiedTime = user.getVersion();
        remark = user.remark;
        if (save) {
            save();
        }
        return true;
    }

    public void setAccountDeleted(boolean accountDeleted) {
        this.accountDeleted = accountDeleted;
    }

    public void setMyFriend(boolean myFriend) {
        this.myFriend = myFriend;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOthersFriend(boolean othersFriend) {
        this.othersFriend = othersFriend;
    }
}
