/*
 * An item checked at a patrol location, with name, description, whether a photo is required and
 * last update time, linked to its parent Patrol through a ToOne.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import unnamed.PatrolObjectEntityInfo;

@Entity
public class PatrolObject {
    public long id;
    public String name;
    public String desc;
    //是否强制要求传照片
    public boolean imgForce;
    //上次更新的时间
    public long lastUpdateTime;
    //父级巡更数据
    public ToOne<Patrol> patrol = new ToOne<>(this, PatrolObjectEntityInfo.patrolRelation);

    public transient BoxStore __boxStore;
}
