/*
 * Stores one discussion group as seen by the current user in the user's ObjectBox store. findById
 * loads a group by its server id or starts an unsaved one, updateFrom copies a server list entry
 * into it, and save writes it back. discussType is stored as its constant name through
 * DiscussType.Converter, and getComparableId uses the server id.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;

import io.objectbox.annotation.Entity;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import unnamed.AppManager;
import unnamed.ComparableEntity;
import unnamed.DiscussProfileInfo;
import unnamed.ItemInfo;

@Entity
public class DiscussProfile implements ComparableEntity {
    public long _id;
    public String id;
    public String name;
    public String classId;
    public String owner;
    public long modifiedTime;
    public long itemsModifiedTime;
    public boolean mine;
    public String memberPhotos;
    public DiscussType discussType;

    /**
     * Returns null only for a null id; when no stored group matches, a new unsaved record with
     * only id set is returned, so callers can update and save it either way.
     */
    public static DiscussProfile findById(String id) {
        if (id == null) {
            return null;
        }
        QueryBuilder<DiscussProfile> builder = AppManager.INSTANCE.getUserBoxStore().boxFor(DiscussProfile.class).query();
        builder.equal(DiscussProfileInfo.discussIdProperty, id, QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<DiscussProfile> query = builder.build();
        DiscussProfile exists;
        try {
            exists = query.findFirst();
        } finally {
            query.close();
        }
        // The new record has _id 0, so its first save inserts a row.
        if (exists == null) {
            exists = new DiscussProfile();
            exists.id = id;
        }
        return exists;
    }


    public String getClassId() {
        return classId;
    }


    public DiscussType getDiscussType() {
        return discussType;
    }


    public String getId() {
        return id;
    }

    public String getMemberPhotos() {
        return memberPhotos;
    }

    public String getName() {
        return name;
    }


    public String getOwner() {
        return owner;
    }

    @Override
    public String getComparableId() {
        return id;
    }

    public boolean isMine() {
        return mine;
    }

    public void save() {
        AppManager.INSTANCE.getUserBoxStore().boxFor(DiscussProfile.class).put(this);
    }

    /**
     * 用群信息更新本地记录，save 为 true 时同时保存
     *
     * @return 是否有更新
     */
    public boolean updateFrom(ItemInfo listData, boolean save) {
        // A missing entry only clears mine and keeps the other fields. Returns true only if mine
        // changed, and saves that change when save is true.
        if (listData == null) {
            if (this.mine) {
                this.mine = false;
                if (save) {
                    save();
                }
                return true;
            }
            return false;
        }
        String memberPhotos =  listData.getMemberPhotos();
        // Skips the update when mine, the version and the photo string all match; TextUtils.equals
        // counts two nulls as equal. A null version1 counts as a match, so for an entry without a
        // version, changes to name, class or owner alone are ignored.
        if (this.mine == listData.isMine() && (listData.version1 == null || this.modifiedTime == listData.version1)
                && TextUtils.equals(this.memberPhotos, memberPhotos)) {
            return false;
        }
        // Fields missing from the entry keep their stored values: a null type leaves discussType
        // as it was, and a null version1 leaves modifiedTime.
        this.id = listData.id;
        this.name = listData.name;
        this.classId = listData.classId;
        if (listData.type != null) {
            // valueOf throws IllegalArgumentException for a type name that matches no DiscussType
            // constant.
            this.discussType = DiscussType.valueOf(listData.type);
        }
        this.owner = listData.ownerId;
        if (listData.version1 != null) {
            this.modifiedTime = listData.version1;
        }
        this.mine = listData.isMine();
        this.memberPhotos = memberPhotos;
        if (save) {
            save();
        }
        return true;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DiscussProfile{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", classId='" + classId + '\'' +
                ", owner='" + owner + '\'' +
                ", modifiedTime=" + modifiedTime +
                ", itemsModifiedTime=" + itemsModifiedTime +
                ", mine=" + mine +
                ", discussType=" + discussType +
                '}';
    }
}
