/*
 * Holds one node of a tree menu used for queries, with a user count and a sign count instead of
 * total and finish counts. Each node keeps identifying text, an open flag, child nodes of the same
 * type in trees and PatrolTaskInfo objects in tasks. Equality and hashing use only the id, with
 * null read as "". It defines no ordering and holds no view. String getters map null to "", and
 * setters return this for chaining.
 */
package com.syrorix.pms.core.model.patrol;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：树菜单
 */
public class PatrolTreeInfoQUERY implements Serializable {

    public static final long serialVersionUID = -4641956440530892757L;

    /**
     * Both counts default to 0 and are stored exactly as set; treeType starts at 0.
     */
    public int userCount, signCount, treeType = 0;
    public String id, name, parentId, deptId, sex, photoUrl;
    public boolean isOpen;
    /**
     * Both lists start empty, so a new node can be walked without null checks until they are
     * replaced.
     */
    public ArrayList<PatrolTreeInfoQUERY> trees = new ArrayList<>();
    public ArrayList<PatrolTaskInfo> tasks = new ArrayList<>();

    public PatrolTreeInfoQUERY() {
        isOpen = false;
    }

    /**
     * Two nodes with the same id, or two nodes that both lack one, are equal even if their counts
     * or children differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PatrolTreeInfoQUERY))
            return false;

        PatrolTreeInfoQUERY info = (PatrolTreeInfoQUERY) o;

        return getId().equals(info.getId());
    }

    public String getDeptId() {
        return deptId == null ? "" : deptId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public int getSignCount() {
        return signCount;
    }

    public ArrayList<PatrolTaskInfo> getTasks() {
        return tasks;
    }

    public int getTreeType() {
        return treeType;
    }

    public ArrayList<PatrolTreeInfoQUERY> getTrees() {
        return trees;
    }

    public int getUserCount() {
        return userCount;
    }

    /**
     * Built on getId so it agrees with equals, which lets nodes serve as hash keys by id.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public PatrolTreeInfoQUERY setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public PatrolTreeInfoQUERY setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolTreeInfoQUERY setName(String name) {
        this.name = name;
        return this;
    }

    public PatrolTreeInfoQUERY setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public PatrolTreeInfoQUERY setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public PatrolTreeInfoQUERY setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public PatrolTreeInfoQUERY setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public PatrolTreeInfoQUERY setSignCount(int signCount) {
        this.signCount = signCount;
        return this;
    }

    public PatrolTreeInfoQUERY setTreeType(int treeType) {
        this.treeType = treeType;
        return this;
    }

    public PatrolTreeInfoQUERY setUserCount(int userCount) {
        this.userCount = userCount;
        return this;
    }

    /**
     * Returns the name field directly rather than getName, so an unset name yields null here.
     */
    @Override
    @NonNull
    public String toString() {
        return name;
    }

}
