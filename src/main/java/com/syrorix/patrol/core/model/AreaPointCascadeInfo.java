/*
 * Serializable node with an id, a name and a list of AreaInfo children, each of which carries its
 * own points list, giving a three-level node, area and point structure for cascading selection.
 * The id and name getters map null to an empty string.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用于处理区域对应的级联数据结构
 */

public class AreaPointCascadeInfo implements Serializable {

    public static final long serialVersionUID = -8748518108587999485L;

    public String id;

    public String name;

    public ArrayList<AreaInfo> children = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes made through it affect this node; it is null only
     * if setChildren(null) was called.
     */
    public ArrayList<AreaInfo> getChildren() {
        return children;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getName() {
        return name==null?"":name;
    }

    public AreaPointCascadeInfo setChildren(ArrayList<AreaInfo> children) {
        this.children = children;
        return this;
    }

    public AreaPointCascadeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public AreaPointCascadeInfo setName(String name) {
        this.name = name;
        return this;
    }
}
