/*
 * Holds a person recorded for a student, with an approval status, id, identity card number, name,
 * relationship, phone and photo, all as strings. Every getter substitutes "" for null, and every
 * setter returns this for chaining. It does not implement Serializable.
 */
package com.syrorix.pms.core.model.classm;

public class TakerDTO {
    public String approvalStatus;

    public String id;

    public String idCard;

    public String name;

    public String relationship;

    public String phone;

    public String photo;

    public String getApprovalStatus() { return null == approvalStatus ? "" : approvalStatus; }

    public String getId() { return null == id ? "" : id; }

    public String getIdCard() { return null == idCard ? "" : idCard; }

    public String getName() { return null == name ? "" : name; }

    public String getPhone() { return null == phone ? "" : phone; }

    public String getPhoto() { return null == photo ? "" : photo; }

    public String getRelationship() { return null == relationship ? "" : relationship; }

    /**
     * The setters store values unchanged and check no format, so a null or empty value is kept as
     * given and only masked by the getters.
     */
    public TakerDTO setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
        return this;
    }

    public TakerDTO setId(String id) {
        this.id = id;
        return this;
    }

    public TakerDTO setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public TakerDTO setName(String name) {
        this.name = name;
        return this;
    }

    public TakerDTO setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public TakerDTO setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public TakerDTO setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }
}
