/*
 * Represents a node in a tree of patrol entries. A node may be a parent holding child nodes in
 * trees, or an entry holding its own PatrolTaskInfo list with finish and total counts. equals and
 * hashCode rest on the id alone, and toString returns the display name. compareTo puts parent
 * nodes before other nodes and, among non-parents, puts nodes with more tasks first.
 */
package com.syrorix.patrol.core.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class PatrolTreeInfo implements Serializable, Comparable<PatrolTreeInfo> {

    public static final long serialVersionUID = 8538168712226058447L;

    public boolean isParent;
    public String id;
    public int finishCount;
    public String name;
    public boolean isOpen;
    public String parentId;
    public String photoUrl;
    public ArrayList<PatrolTaskInfo> tasks = new ArrayList<>();
    public int total;
    public ArrayList<PatrolTreeInfo> trees = new ArrayList<>();

    public PatrolTreeInfo() {
        // isOpen would already default to false; the constructor assigns the same value.
        isOpen = false;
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

    public ArrayList<PatrolTaskInfo> getTasks() {
        return tasks;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<PatrolTreeInfo> getTrees() {
        return trees;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isParent() {
        return isParent;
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

    public PatrolTreeInfo setParent(boolean parent) {
        isParent = parent;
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

    public PatrolTreeInfo setTasks(ArrayList<PatrolTaskInfo> tasks) {
        this.tasks = tasks;
        return this;
    }

    public PatrolTreeInfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public PatrolTreeInfo setTrees(ArrayList<PatrolTreeInfo> trees) {
        this.trees = trees;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Goes through getName, so an unnamed node prints as "" rather than null; any list or
        // spinner that shows nodes through toString gets that text.
        return getName();
    }

    @Override
    public int hashCode() {
        // Uses getId so a null id hashes as "" and stays consistent with equals below.
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PatrolTreeInfo)) return false;

        PatrolTreeInfo other = (PatrolTreeInfo) obj;
        return getId().equals(other.getId());
    }

    @Override
    public int compareTo(@NonNull PatrolTreeInfo o) {
        // Example: a parent against a non-parent gives -1 and the reverse pair gives 1. Two
        // parents give 0. Two non-parents with 5 and 2 tasks give -1 for the first, so a sort puts
        // the 5-task node ahead.
        if (isParent() && !o.isParent()) {
            return -1;
        }

        if (isParent()) {
            return 0;
        }

        if (o.isParent()) {
            return 1;
        }

        // The arguments are swapped compared with an ascending compare, which gives descending
        // order by task count; getTasks must be non-null on both sides for this line to run.
        return Integer.compare(o.getTasks().size(), getTasks().size());
    }
}
