/*
 * Serializable node of a tree. Each node carries an id, a parentId, a name, a photo URL, open and
 * parent flags, a manager flag, an action string, and its child nodes in trees. String getters map
 * null to an empty string. Equality and hashing rest only on the id, so nodes act as keys by id in
 * sets and maps.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TreeInfo implements Serializable {
    public String id;
    public String parentId;
    public String name;
    public String photoUrl;
    public boolean isParent;
    public boolean isOpen;
    /**
     * Child nodes. This starts empty so a leaf has an empty list rather than null, unless setTrees
     * is given null.
     */
    public ArrayList<TreeInfo> trees = new ArrayList<>();
    public static final long serialVersionUID = -1405408650856116298L;

    public String action;
    public boolean manager;


    public TreeInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public String getAction() {
        return action == null ? "" : action;
    }


    public String getId() {
        return id == null ? "" : id;
    }

    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isParent() {
        return isParent;
    }

    public ArrayList<TreeInfo> getTrees() {
        return trees;
    }

    public boolean isManager() {
        return manager;
    }


    public TreeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public TreeInfo setManager(boolean manager) {
        this.manager = manager;
        return this;
    }

    public TreeInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public TreeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public TreeInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    /**
     * Writes the isOpen field; the boolean fields keep the is prefix while their setters drop it.
     */
    public TreeInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public TreeInfo setParent(boolean parent) {
        isParent = parent;
        return this;
    }

    public TreeInfo setTrees(ArrayList<TreeInfo> trees) {
        this.trees = trees;
        return this;
    }


    /**
     * Two nodes are equal when their ids match, ignoring name, children and flags. Since getId
     * maps null to an empty string, a node with a null id equals one with an empty id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TreeInfo)) return false;
        return getId().equals(((TreeInfo) o).getId());
    }

    /**
     * Hashes the same coalesced id as equals, so equal nodes share a hash. Changing a node's id
     * after putting it in a HashSet leaves it unfindable there.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
