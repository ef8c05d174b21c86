/*
 * Holds the same tree-node fields as SignTreeInfo (tree type, ids, name, photo URL, department,
 * sex, sign and user counts, child nodes, SignInfo records and an open flag), but has no View
 * field and no ordering. equals and hashCode both use getId(), so nodes with equal ids, or with a
 * null id and an empty one, are treated as the same. Getters turn null strings into empty strings,
 * and setters return this.
 */
package com.syrorix.pms.core.model.statistics;

import androidx.annotation.NonNull;

import com.syrorix.pms.core.model.sign.SignInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class SignTreeInfoQUERY implements Serializable {

    /**
     * Has the same serialVersionUID value as SignTreeInfo, but the two are distinct classes, so
     * serialized data of one is not read back as the other.
     */
    public static final long serialVersionUID = -4641956440530892757L;

    public int                     treeType  = 0;
    public String                  id        = null;
    public String                  parentId  = null;
    public String                  name      = null;
    public String                  photoUrl  = null;
    public String                  deptId    = null;
    public String                  sex       = null;
    public int                     signCount = 0;
    public int                     userCount = 0;

    /**
     * Child nodes of the same class, so a whole tree is reachable from its root. No setter
     * replaces this list; only a direct assignment to the public field can.
     */
    public ArrayList<SignTreeInfoQUERY> trees     = new ArrayList<>();
    public ArrayList<SignInfo>          signInfos = new ArrayList<>();

    public boolean isOpen = false;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SignTreeInfoQUERY))
            return false;
        SignTreeInfoQUERY tmp = (SignTreeInfoQUERY) obj;
        return getId().equals(tmp.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public int getTreeType() {
        return treeType;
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

    public String getDeptId() {
        return deptId == null ? "" : deptId;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public ArrayList<SignTreeInfoQUERY> getTrees() {
        return trees;
    }

    public ArrayList<SignInfo> getSignInfos() {
        return signInfos;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public SignTreeInfoQUERY setTreeType(int treeType) {
        this.treeType = treeType;
        return this;
    }

    public SignTreeInfoQUERY setId(String id) {
        this.id = id;
        return this;
    }

    public SignTreeInfoQUERY setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public SignTreeInfoQUERY setName(String name) {
        this.name = name;
        return this;
    }

    public SignTreeInfoQUERY setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public SignTreeInfoQUERY setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public SignTreeInfoQUERY setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public SignTreeInfoQUERY setSignCount(int signCount) {
        this.signCount = signCount;
        return this;
    }

    public SignTreeInfoQUERY setUserCount(int userCount) {
        this.userCount = userCount;
        return this;
    }

    public SignTreeInfoQUERY setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
