/*
 * Persisted discussion-group record with its group id, name, creator, time, member-info version
 * and sync state. It links to its members through a to-many relation that LTDiscussCursor saves
 * along with it.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;


/**
 * App上的讨论组信息
 */
@Entity
public class LTDiscuss {
    /**
     * 未同步过
     */
    public static final int SYNC_NONE = 0;
    /**
     * 同步失败
     */
    public static final int SYNC_FAILED = 1;
    /**
     * 同步成功
     */
    public static final int SYNC_SUCCESS = 2;

    /**
     * LTDiscussCursor sets this on each put, giving userEntities the store it uses for members. It
     * is transient, so it is not a stored property.
     */
    public transient BoxStore __boxStore;

    /**
     * ID
     */
    public long id;

    // app的讨论组ID
    public String discussId;

    /**
     * 讨论组名
     */
    public String name;

    /**
     * 讨论组的群成员
     */
    public ToMany<LTDiscussUser> userEntities = new ToMany<>(this, LTDiscuss_.userEntities);

    public String creator;

    // 讨论组的创建时间
    public long time;

    // app保存的讨论组的成员信息的版本号
    public int version;
    public String afp;
    public String fp;
    public String np;

    // 讨论组的同步状态
    public int syncState;

    @Override
    public String toString() {
        return "LTDiscuss{" +
                "id=" + id +
                ", discussId='" + discussId + '\'' +
                ", name='" + name + '\'' +
                ", syncState=" + syncState +
                '}';
    }
}
