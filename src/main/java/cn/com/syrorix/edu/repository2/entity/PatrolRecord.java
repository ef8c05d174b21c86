/*
 * One patrol visit: task and cache ids, a cache flag, the linked Patrol, extra notes and images, a
 * timestamp and a time range, plus the list of PatrolObjectRecord results. It has two ids: _id is
 * the store key, while id is a plain column that PatrolRecordCursor writes like any other value.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import unnamed.PatrolRecordEntityInfo;

@Entity
public class PatrolRecord {

    public long _id;

    public long id;

    //对应的任务id
    public long taskId;
    //对应的patrolCache id
    public long patrolCacheId;
    //是否为缓存数据
    public boolean isCache;
    //所关联的巡更数据
    public ToOne<Patrol> patrol = new ToOne<>(this, PatrolRecordEntityInfo.patrolRelation);
    /**
     * 对应位置补充信息
     */
    public String extraDesc;
    /**
     * 对应位置补充信息的图片，图片本地地址或网络地址
     */
    public String extraImagesUrlOrPath;
    //本条巡更记录的时间戳
    public long time;
    //巡更时间范围
    public String timeRange;

    public ToMany<PatrolObjectRecord> patrolObjectRecords = new ToMany<>(this, PatrolRecordEntityInfo.patrolObjectRecordsRelation);

    public transient BoxStore __boxStore;
}
