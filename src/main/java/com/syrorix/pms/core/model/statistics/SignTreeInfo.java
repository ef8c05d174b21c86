/*
 * Models one node of a sign statistics tree, where each node holds child nodes and its own
 * SignInfo records. Identity is the id: equals and hashCode both use getId(), so two nodes with
 * the same id match in sets and maps, and a null id counts the same as an empty one. compareTo
 * orders nodes of treeType 0 before those of treeType 1, and orders two type-1 nodes by their
 * first sign record. A node can also carry an Android View and an open flag.
 */
package com.syrorix.pms.core.model.statistics;

import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.pms.core.model.sign.SignInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class SignTreeInfo implements Serializable, Comparable<SignTreeInfo> {

    public static final long serialVersionUID = -4641956440530892757L;

    public int                     treeType = 0;
    public String                  id       = null;
    public String                  parentId = null;
    public String                  name     = null;
    public String                  photoUrl = null;
    public String                  deptId   = null;
    public String                  sex      = null;

    /**
     * Both counts are stored exactly as given; nothing here derives them from signInfos or trees.
     */
    public int                     signCount = 0;
    public int                     userCount   = 0;

    public ArrayList<SignTreeInfo> trees    = new ArrayList<>();
    /**
     * Sign records for this node; compareTo reads the size of this list and its first element.
     */
    public ArrayList<SignInfo>     signInfos = new ArrayList<>();
    public View view = null;

    public boolean isOpen = false;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SignTreeInfo))
            return false;
        SignTreeInfo tmp = (SignTreeInfo) obj;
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

    public ArrayList<SignTreeInfo> getTrees() {
        return trees;
    }

    public ArrayList<SignInfo> getSignInfos() {
        return signInfos;
    }

    public View getView() {
        return view;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public SignTreeInfo setTreeType(int treeType) {
        this.treeType = treeType;
        return this;
    }

    public SignTreeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public SignTreeInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public SignTreeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public SignTreeInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public SignTreeInfo setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public SignTreeInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public SignTreeInfo setSignCount(int signCount) {
        this.signCount = signCount;
        return this;
    }

    public SignTreeInfo setUserCount(int userCount) {
        this.userCount = userCount;
        return this;
    }

    public SignTreeInfo setView(View view) {
        this.view = view;
        return this;
    }

    public SignTreeInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the raw name field rather than getName(), so the result is null, not an empty
        // string, when no name has been set.
        return name;
    }

    /**
     * Orders type 0 before type 1, and two type-0 nodes compare as equal. For example, a type-0
     * node compared against a type-1 node returns -1, and the reverse comparison returns 1.
     */
    @Override
    public int compareTo(@NonNull SignTreeInfo signTreeInfo) {
        if (treeType == 0 && signTreeInfo.getTreeType() == 1) {
            return -1;
        } else if (treeType == 0 && signTreeInfo.getTreeType() == 0) {
            return 0;
        } else if (treeType == 1 && signTreeInfo.getTreeType() == 0) {
            return 1;
        } else {
            // Between two type-1 nodes, one with no sign records sorts first. If both have
            // records, the creation times of each list's first record decide, so 1000 ms against
            // 2000 ms gives -1. Any other pair of types, such as one involving type 2, compares as
            // 0.
            if (treeType == 1 && signTreeInfo.getTreeType() == 1) {
                if (getSignInfos().size() == 0 && signTreeInfo.getSignInfos().size() > 0) {
                    return -1;
                } else if (getSignInfos().size() > 0 && signTreeInfo.getSignInfos().size() == 0) {
                    return 1;
                } else if (getSignInfos().size() == 0 && signTreeInfo.getSignInfos().size() == 0) {
                    return 0;
                } else {
                    // Only element 0 of each list is used, so the list's own order decides which
                    // record counts, and that record's createTime must be non-null.
                    return Long.compare(getSignInfos().get(0).getCreateTime().getTime(), signTreeInfo.getSignInfos().get(0).getCreateTime().getTime());
                }
            } else {
                return 0;
            }
        }
    }
}
