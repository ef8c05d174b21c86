/*
 * Persisted member of a discussion group with names, uid and inviter id. It holds a to-one link
 * back to its LTDiscuss, which LTDiscussUserCursor stores as a target id.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;


/**
 * 讨论组成员信息
 */
@Entity
public class LTDiscussUser {
    /**
     * LTDiscussUserCursor fills this on each put. It is transient, so it is not stored.
     */
    public transient BoxStore __boxStore;

    /**
     * ID
     */
    public long id;
    // 真实姓名
    public String name;
    public String uid;
    /**
     * 群名片昵称
     */
    public String nickName;
    public String afp;
    public String fp;
    public String np;
    // 邀请人的ID
    public String whoAdd;
    public long johnTime;

    /**
     * 讨论组实体
     */
    public ToOne<LTDiscuss> discussEntity = new ToOne<>(this, LTDiscussUser_.discussEntity);

    @Override
    public String toString() {
        return "LTDiscussUser{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
