/*
 * A patrol location with name, address, area and QR code id, plus a ToMany list of PatrolObject
 * items; __boxStore is filled in by PatrolCursor.put.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import unnamed.PatrolEntityInfo;

@Entity
public class Patrol {
    public long id;
    public String name;
    public String address;
    //巡更地点所在区域id
    public long areaId;
    //巡更地点所在区域
    public String areaName;
    //二维码ID
    public String qrCodeId;

    public ToMany<PatrolObject> patrolObjects = new ToMany<>(this, PatrolEntityInfo.patrolObjectsRelation);

    public transient BoxStore __boxStore;
}
