/*
 * Holds one node of a tree of shift groups: each node carries an id, a name, an integer type, the
 * id of its parent and a list of child nodes of the same class, so a whole tree is reachable from
 * its root. String getters return an empty string for a null field, but the public fields
 * themselves may still be null. Each setter returns this so that calls can be chained.
 */
package com.syrorix.pms.core.model.shift;

import java.io.Serializable;
import java.util.ArrayList;

public class ShiftGroupTreeInfo implements Serializable {

    public static final long serialVersionUID = 5146545948265143771L;

    public String                    id       = null;
    public String                    name     = null;
    /**
     * Starts at -1 and keeps that value until setType is called.
     */
    public int                       type     = -1;
    public String                    parentId = null;
    /**
     * Child nodes start as an empty list, but setTrees stores whatever list it is given, including
     * null.
     */
    public ArrayList<ShiftGroupTreeInfo> trees    = new ArrayList<>();

    public boolean isOpen = false;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getType() {
        return type;
    }

    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public ArrayList<ShiftGroupTreeInfo> getTrees() {
        return trees;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public ShiftGroupTreeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ShiftGroupTreeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public ShiftGroupTreeInfo setType(int type) {
        this.type = type;
        return this;
    }

    public ShiftGroupTreeInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public ShiftGroupTreeInfo setTrees(ArrayList<ShiftGroupTreeInfo> trees) {
        this.trees = trees;
        return this;
    }

    public ShiftGroupTreeInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }
}
