/*
 * Stores one member of a discussion group in the user's ObjectBox store, linking the member to its
 * group and to its user profile. findOrCreate looks up a record by group id and user id or starts
 * an unsaved one, updateFrom copies server member data into it and into the linked UserProfile,
 * and save writes it. The display name and the comparison id both read through the userProfile
 * relation, so that target must be set before either is used.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import unnamed.AppManager;
import unnamed.ComparableEntity;
import unnamed.DiscussMemberInfo;
import unnamed.DiscussMemberProfileInfo;
import unnamed.ExtraValue;
import unnamed.UserProfileInfo;

@Entity
public class DiscussMemberProfile implements ComparableEntity {
    /**
     * Set by the cursor after each put, so the ToOne relations can reach their store.
     */
    public transient BoxStore __boxStore;
    public long _id;
    public String discussId;
    public String memberId;
    // 群内昵称
    public String nickInDiscuss;
    public long modifiedTime;
    public ExtraValue extra;

    // 群信息
    public ToOne<DiscussProfile> discussProfile = new ToOne<>(this, DiscussMemberProfileInfo.discussProfileRelation);
    public ToOne<UserProfile> userProfile = new ToOne<>(this, DiscussMemberProfileInfo.userProfileRelation);

    /**
     * Matches on discussId and on the id of the linked user profile, so a member never linked to a
     * user profile is not found. A new record gets only discussId, with no user link and _id 0, so
     * save inserts it as a new row.
     */
    public static DiscussMemberProfile findOrCreate(String discussId, String userId) {
        QueryBuilder<DiscussMemberProfile> builder = AppManager.INSTANCE.getUserBoxStore()
                .boxFor(DiscussMemberProfile.class)
                .query();
        builder.equal(DiscussMemberProfileInfo.discussIdProperty, discussId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // 可能获取不到。
        builder.link(DiscussMemberProfileInfo.userProfileRelation).equal(UserProfileInfo.idProperty, userId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<DiscussMemberProfile> query = builder.build();
        DiscussMemberProfile exists;
        try {
            exists = query.findFirst();
        } finally {
            // Closing in finally releases the native query even when findFirst throws.
            query.close();
        }
        if (exists == null) {
            exists = new DiscussMemberProfile();
            exists.discussId = discussId;
        }
        return exists;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getDisplayName() {
        // Falls back to the user profile's display name when the group nickname is null or empty,
        // which needs the userProfile target to be set.
        return !TextUtils.isEmpty(nickInDiscuss) ? nickInDiscuss : userProfile.getTarget().getDisplayName();
    }

    public UserProfile getUserProfile() {
        return userProfile.getTarget();
    }

    public void save() {
        AppManager.INSTANCE.getUserBoxStore().boxFor(DiscussMemberProfile.class).put(this);
    }

    /**
     * 用成员信息更新本地记录，save 为 true 时同时保存
     *
     * @return 是否有更新
     */
    public boolean updateFrom(DiscussMemberInfo info, boolean save) {
        // info is rewritten in place so UserProfile.updateFrom reads the account fields: id
        // becomes accountId, nickName becomes accountNickName and version becomes version2. The
        // member id is kept in cid first, and callers see info changed after this call.
        UserProfile profile = UserProfile.findOrCreate(info.accountId);
        String cid = info.id;
        info.id = info.accountId;
        info.nickName = info.accountNickName;
        info.version = info.version2;
        profile.updateFrom(info, true);
        // version1 is the member record's version; a null extra marks a record never filled, so a
        // fresh record is updated even when the versions match. When neither holds, only the user
        // profile was updated and false is returned.
        if (modifiedTime != info.version1 || this.extra == null) {
            this.nickInDiscuss = info.groupNickName;
            this.memberId = cid;
            this.modifiedTime = info.version1;
            this.userProfile.setTarget(profile);
            // extra is replaced rather than merged, so subjects and students mirror the latest
            // info.
            extra = new ExtraValue();
            extra.subjects = info.subjects;
            extra.students = info.students;
            if (save) {
                save();
            }
            return true;
        }
        return false;
    }

    @Override
    public String getComparableId() {
        // Members are compared by user id, not by member record id.
        return userProfile.getTarget().getId();
    }

    @NonNull
    @Override
    public String toString() {
        return "DiscussMemberProfile{" +
                "discussId='" + discussId + '\'' +
                ", nickInDiscuss='" + nickInDiscuss + '\'' +
                ", modifiedTime=" + modifiedTime +
                '}';
    }
}
