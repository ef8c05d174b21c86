/*
 * Carries one sign-in submission: who signs (organization and department ids), how and of what
 * type, where (latitude, longitude, address), plus a remark and a list of photos. Each setter
 * stores its argument and returns the same object, so a request can be built in one chained
 * expression such as new SignDTO().setType(t).setLat(a).setLon(b). The fields are also public, so
 * callers can write them directly without the setters.
 */
package com.syrorix.pms.core.model.sign;

import java.util.ArrayList;
import java.util.List;

public class SignDTO {
    /***
     *  签到信息id
     */
    public String id;
    /***
     * 签到方式
     */
    public String way = "android";
    /***
     * 签到类型 上班or下班
     */
    public String type;
    /***
     * 实时纬度
     */
    public double lat;
    /***
     * 实时经度
     */
    public double lon;
    /***
     * 地址
     */
    public String address;
    /***
     * 组织id
     */
    public String organizationId;
    /**
     * 部门id
     */
    public String departmentId;
    /***
     * 备注
     */
    public String remark;
    /**
     * 照片
     */
    public List<String> photos = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    /**
     * This is the only getter in the class that turns a null into an empty string; the other
     * String getters return null when unset.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * lat and lon are primitives that start at 0.0, so an unset position reads as 0,0 rather than
     * as missing.
     */
    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object. The list starts empty
     * but is null after setPhotos(null).
     */
    public List<String> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public String getWay() {
        return way;
    }

    public SignDTO setAddress(String address) {
        this.address = address;
        return this;
    }

    public SignDTO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public SignDTO setId(String id) {
        this.id = id;
        return this;
    }

    public SignDTO setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public SignDTO setLon(double lon) {
        this.lon = lon;
        return this;
    }

    public SignDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public SignDTO setPhotos(List<String> photos) {
        this.photos = photos;
        return this;
    }

    public SignDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public SignDTO setType(String type) {
        this.type = type;
        return this;
    }

    public SignDTO setWay(String way) {
        this.way = way;
        return this;
    }
}
