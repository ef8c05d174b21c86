/*
 * Records a person authorized to collect a student, together with that student, identity and
 * contact details, the reason given, approval and transfer statuses, and who created or last
 * changed the record and when. String getters return "" for null, while the dates and the linked
 * student come back as stored. Equality and hashing depend only on the id, which keeps them from
 * walking into the linked StudentInfo, whose takers list can point back here. Statuses are free
 * text; nothing here checks their values or the order they change in. Setters return this for
 * chaining.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;
import java.util.Date;

/**
 * 接送人
 */
public class TakerInfo implements Serializable {

    /**
     * Serialization version identifier; it must stay fixed for previously serialized takers to
     * load.
     */
    public static final long serialVersionUID = 1469692856199812853L;

    public String id; // ID

    public Date createTime; // 创建时间

    public Date modifyTime; // 修改时间

    public String createBy; // 创建者

    public String modifyBy; // 修改者

    /**
     * Kept separately from student; nothing here keeps studentId, studentName and student.id in
     * agreement.
     */
    public String studentId; // 学生ID

    public String studentName; // 学生名称

    public String idCard; // 身份证号码

    public String name; // 姓名

    public String sex; // 性别

    public String phoneNumber; // 手机号码

    public String reason; // 原因

    public String approvalStatus; // 审核状态

    public String transferStatus; // 转移状态

    public String relationship; // 关系

    public String photoUrl; // 头像

    /**
     * Serializing a taker also serializes this student and everything it reaches, including its
     * takers list; Java serialization handles that back-reference without looping.
     */
    public StudentInfo student; // 学生

    /**
     * Display name held apart from createBy; getCreateByName returns "" when it is unset.
     */
    public String createByName;

    public String modifyByName;

    /**
     * Only the id matters: two takers with different names but the same id are equal, and two
     * without ids are equal because both ids read as "".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TakerInfo)) {
            return false;
        }

        TakerInfo other = (TakerInfo) o;
        return getId().equals(other.getId());
    }

    /**
     * Matches equals by hashing the normalized id; a taker with no id hashes to 0.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public String getRelationship() {
        return relationship == null ? "" : relationship;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public StudentInfo getStudent() {
        return student;
    }

    public String getStudentId() {
        return studentId == null ? "" : studentId;
    }

    public String getStudentName() {
        return studentName == null ? "" : studentName;
    }

    public String getApprovalStatus() {
        return approvalStatus == null ? "" : approvalStatus;
    }

    public String getTransferStatus() {
        return transferStatus == null ? "" : transferStatus;
    }

    public TakerInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public TakerInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public TakerInfo setId(String id) {
        this.id = id;
        return this;
    }

    public TakerInfo setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public TakerInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public TakerInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public TakerInfo setName(String name) {
        this.name = name;
        return this;
    }

    public TakerInfo setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public TakerInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public TakerInfo setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public TakerInfo setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }

    public TakerInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    /**
     * Sets only this side of the link; the student's takers list is not updated.
     */
    public TakerInfo setStudent(StudentInfo student) {
        this.student = student;
        return this;
    }

    public TakerInfo setStudentId(String studentId) {
        this.studentId = studentId;
        return this;
    }

    public TakerInfo setStudentName(String studentName) {
        this.studentName = studentName;
        return this;
    }

    public TakerInfo setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
        return this;
    }

    public TakerInfo setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
        return this;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public String getModifyByName() {
        return modifyByName == null ? "" : modifyByName;
    }

    public TakerInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public TakerInfo setModifyByName(String modifyByName) {
        this.modifyByName = modifyByName;
        return this;
    }

}
