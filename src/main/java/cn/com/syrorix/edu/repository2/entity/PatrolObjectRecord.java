/*
 * Result of checking one PatrolObject during one PatrolRecord: a pass flag, a description and an
 * image path or URL, with ToOne links to both. PatrolObjectRecordCursor saves any unsaved link
 * targets before the record itself.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import unnamed.PatrolObjectRecordEntityInfo;

@Entity
public class PatrolObjectRecord {
    public long id;
    //所关联的巡更数据
    public ToOne<PatrolObject> patrolObject = new ToOne<>(this, PatrolObjectRecordEntityInfo.patrolObjectRelation);
    //所关联的巡更数据
    public ToOne<PatrolRecord> patrolRecord = new ToOne<>(this, PatrolObjectRecordEntityInfo.patrolRecordRelation);

    public boolean isOk;
    /**
     *  问题描述或备注
     */
    public String desc;
    //图片网络地址或本地路径
    public String imagesUrlOrPath;
    public transient BoxStore __boxStore;
}
