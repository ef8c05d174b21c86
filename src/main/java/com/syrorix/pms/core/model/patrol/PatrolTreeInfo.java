/*
 * Represents one node of a patrol tree menu. Each node keeps counts, identifying and personal text
 * fields, an open flag, child nodes in trees and attached PatrolTaskInfo objects in tasks, so
 * nodes can nest to any depth. Equality and hashing go by id alone, and compareTo orders nodes by
 * treeType and then by task count. A View reference can be attached, but it is transient and comes
 * back null after deserialization.
 */
package com.syrorix.pms.core.model.patrol;

import android.view.View;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：树菜单
 */
public class PatrolTreeInfo implements Serializable, Comparable<PatrolTreeInfo> {

    public static final long serialVersionUID = 8538168712226058447L;

    /**
     * treeType starts at 0, and compareTo only tells the values 0 and 1 apart.
     */
    public int total, finishCount, treeType = 0;
    public String id, name, parentId, deptId, sex, photoUrl;
    public boolean isOpen;
    public ArrayList<PatrolTreeInfo> trees = new ArrayList<>();
    public ArrayList<PatrolTaskInfo> tasks = new ArrayList<>();
    /**
     * Being transient keeps the View out of serialization, so it must be set again on a
     * deserialized node.
     */
    public transient View view;


    public PatrolTreeInfo() {
        isOpen = false;
    }

    /**
     * Matches nodes by id, with null read as "", and ignores type, counts, children and tasks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PatrolTreeInfo))
            return false;

        PatrolTreeInfo info = (PatrolTreeInfo) o;

        return getId().equals(info.getId());
    }

    public String getDeptId() {
        return deptId == null ? "" : deptId;
    }

    public int getFinishCount() {
        return finishCount;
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

    public ArrayList<PatrolTaskInfo> getTasks() {
        return tasks;
    }

    public int getTotal() {
        return total;
    }

    public int getTreeType() {
        return treeType;
    }

    public ArrayList<PatrolTreeInfo> getTrees() {
        return trees;
    }

    public View getView() {
        return view;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public PatrolTreeInfo setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public PatrolTreeInfo setFinishCount(int finishCount) {
        this.finishCount = finishCount;
        return this;
    }

    public PatrolTreeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolTreeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PatrolTreeInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public PatrolTreeInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public PatrolTreeInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public PatrolTreeInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public PatrolTreeInfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public PatrolTreeInfo setTreeType(int treeType) {
        this.treeType = treeType;
        return this;
    }

    public PatrolTreeInfo setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Returns getName, so a node with no name prints as "" and never as null.
     */
    @Override
    @NonNull
    public String toString() {
        return getName();
    }

    /**
     * 规则：先按类型升序排，然后如果是类型为1，再按任务数排序
     */
    @Override
    public int compareTo(@NonNull PatrolTreeInfo o) {
        // Type 0 sorts before type 1, and two type-0 nodes tie whatever their tasks. Two type-1
        // nodes are compared by task count: for example, 3 tasks against 5 gives -1, so the node
        // with fewer tasks sorts first. Any other treeType on either side returns 0.
        if (this.treeType == 0 && o.getTreeType() == 1)
            return -1;
        if (this.treeType == 0 && o.getTreeType() == 0)
            return 0;
        if (this.treeType == 1 && o.getTreeType() == 0)
            return 1;
        if (this.treeType == 1 && o.getTreeType() == 1)
            return Integer.compare(this.getTasks().size(), o.getTasks().size());
        else
            return 0;
    }

}
