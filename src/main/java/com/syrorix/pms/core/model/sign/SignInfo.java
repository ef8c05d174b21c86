/*
 * Holds one sign record made up of a user id and name, a department id and name, a creation Date,
 * a remark, a position given as latitude and longitude strings plus an address, a device
 * identifier, a type string, an integer rank and a list of image URLs. Getters return an empty
 * string for any null string field. createTime and imgUrls are returned as stored and can be null.
 * Setters return this so that several fields can be set in one chained expression.
 */
package com.syrorix.pms.core.model.sign;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SignInfo implements Serializable {

    public static final long serialVersionUID = 566426320474730860L;

    public String  id         = null;
    public String  deptName   = null;
    public String  deptId     = null;
    public Date    createTime = null;
    public String  remark     = null;
    public String  userId     = null;
    /**
     * Latitude and longitude are kept as strings; nothing here parses them or checks their range,
     * and their getters return an empty string when they are unset.
     */
    public String  lat        = null;
    public String  lon        = null;
    public String  imei       = null;
    public String  address    = null;
    public String  type       = null;
    public String  userName   = null;
    public int     rank       = 0;
    /**
     * Starts as null, not as an empty list, so getImgUrls() returns null until setImgUrls is
     * called with a list.
     */
    public List<String>   imgUrls    = null;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public String getDeptId() {
        return deptId == null ? "" : deptId;
    }

    /**
     * Must be non-null for any record that comes first in a SignTreeInfo sign list, because
     * SignTreeInfo.compareTo calls getTime() on it.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getLat() {
        return lat == null ? "" : lat;
    }

    public String getLon() {
        return lon == null ? "" : lon;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public int getRank() {
        return rank;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public SignInfo setId(String id) {
        this.id = id;
        return this;
    }

    public SignInfo setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public SignInfo setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public SignInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public SignInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public SignInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SignInfo setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public SignInfo setLon(String lon) {
        this.lon = lon;
        return this;
    }

    public SignInfo setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public SignInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public SignInfo setType(String type) {
        this.type = type;
        return this;
    }

    public SignInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public SignInfo setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public SignInfo setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
        return this;
    }
}
