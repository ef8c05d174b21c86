/*
 * Models one node of a point tree: a code, an id, a name, finished and total counts, an open flag,
 * a type, child nodes in trees and PatrolTaskInfo entries in tasks. Both lists start empty rather
 * than null, and a node can also hold a reference to an Android View. compareTo places type 0
 * nodes before type 1 nodes and orders type 1 nodes by how many tasks they hold.
 */
package com.syrorix.pms.core.model.patrol;

import android.view.View;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class PointTreeInfo implements Serializable, Comparable<PointTreeInfo> {

    public static final long serialVersionUID = 4241622719064706378L;

    public String code;
    public int finishCount;
    public String id;
    public String name;
    public boolean open;
    public int total;
    /**
     * Starts at -1. compareTo treats this, like any value other than 0 or 1, as equal to every
     * other node.
     */
    public int type = -1;
    public View view;
    /**
     * Initialized empty so getTrees and getTasks return a list until a setter stores something
     * else.
     */
    public ArrayList<PointTreeInfo> trees = new ArrayList<>();
    public ArrayList<PatrolTaskInfo> tasks = new ArrayList<>();

    public String getCode() {
        return code == null ? "" : code;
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

    public ArrayList<PatrolTaskInfo> getTasks() {
        return tasks;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<PointTreeInfo> getTrees() {
        return trees;
    }

    public int getType() {
        return type;
    }

    public View getView() {
        return view;
    }

    public boolean isOpen() {
        return open;
    }

    public PointTreeInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public PointTreeInfo setFinishCount(int finishCount) {
        this.finishCount = finishCount;
        return this;
    }

    public PointTreeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PointTreeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PointTreeInfo setOpen(boolean open) {
        this.open = open;
        return this;
    }

    public PointTreeInfo setTasks(ArrayList<PatrolTaskInfo> tasks) {
        this.tasks = tasks;
        return this;
    }

    public PointTreeInfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public PointTreeInfo setTrees(ArrayList<PointTreeInfo> trees) {
        this.trees = trees;
        return this;
    }

    public PointTreeInfo setType(int type) {
        this.type = type;
        return this;
    }

    public PointTreeInfo setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    public int compareTo(@NonNull PointTreeInfo o) {
        if (getType() == 0 && o.getType() == 1) {
            return -1;
        }
        if (getType() == 0 && o.getType() == 0) {
            return 0;
        }
        if (getType() == 1 && o.getType() == 0) {
            return 1;
        }
        if (getType() == 1 && o.getType() == 1) {
            int size1 = getTasks().size();
            int size2 = o.getTasks().size();
            return Integer.compare(size1, size2);
        }
        return 0;
    }
}
