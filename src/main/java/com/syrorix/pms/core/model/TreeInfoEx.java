/*
 * Serializable tree node carrying an id, name, phone, photo, sex, action, departments, child nodes
 * and sign records, along with counts and open, parent and manager flags. equals and hashCode both
 * go through getId, so two nodes with the same id are equal, and so are two nodes that both have
 * no id. compareTo puts parents first and then orders the other nodes by their first sign record.
 * String getters return an empty string for null, and every setter returns this for chaining.
 */
package com.syrorix.pms.core.model;

import com.syrorix.pms.core.model.sign.SignInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class TreeInfoEx implements Serializable,Comparable<TreeInfoEx> {

    public static final long serialVersionUID = -1405408650856116298L;

    public String action;
    public ArrayList<Department> departments;
    public String id;
    public boolean isOpen;
    public boolean isParent;
    public boolean manager;
    public String name;
    public String parentId;
    public String phone;
    public String photo;
    public String sex;
    /**
     * userCount and signCount are plain stored values. Nothing here derives them from departments,
     * trees or signInfos, so they can disagree with those lists.
     */
    public int userCount;
    public int signCount;

    public ArrayList<TreeInfoEx> getTrees() {
        return trees;
    }

    public TreeInfoEx setTrees(ArrayList<TreeInfoEx> trees) {
        this.trees = trees;
        return this;
    }

    /**
     * Child nodes; getTrees returns this live list, not a copy.
     */
    public ArrayList<TreeInfoEx> trees;

    public ArrayList<SignInfo> getSignInfos() {
        return signInfos;
    }

    public TreeInfoEx setSignInfos(ArrayList<SignInfo> signInfos) {
        this.signInfos = signInfos;
        return this;
    }

    /**
     * compareTo reads only element 0 of this list, so the order of its entries decides where this
     * node sorts.
     */
    public ArrayList<SignInfo> signInfos;

    public int getSignCount() {
        return signCount;
    }

    public TreeInfoEx setSignCount(int signCount) {
        this.signCount = signCount;
        return this;
    }

    public int getUserCount() {
        return userCount;
    }

    public TreeInfoEx setUserCount(int userCount) {
        this.userCount = userCount;
        return this;
    }


    /**
     * All three lists start empty, so compareTo and callers can call size() without a null check
     * until a setter replaces a list with null.
     */
    public  TreeInfoEx(){

        departments = new ArrayList<>();
        trees = new ArrayList<>();
        signInfos = new ArrayList<>();
    }

    public String getAction() {
        if(null == action){
            return "";
        }
        return action;
    }

    public ArrayList<Department> getDepartments() {
        return departments;
    }

    public String getId() {
        if(null == id){
            return "";
        }
        return id;
    }

    public String getName() {
        if(null == name){
            return "";
        }
        return name;
    }

    public String getParentId() {
        if(null == parentId){
            return "";
        }
        return parentId;
    }

    public String getPhone() {
        if(null == phone){
            return "";
        }
        return phone;
    }

    public String getPhoto() {
        if(null == photo){
            return "";
        }
        return photo;
    }

    public String getSex() {
        if(null == sex){
            return "";
        }
        return sex;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isParent() {
        return isParent;
    }

    public TreeInfoEx setAction(String action) {
        this.action = action;
        return this;
    }

    public TreeInfoEx setDepartments(ArrayList<Department> departments) {
        this.departments = departments;
        return this;
    }

    public TreeInfoEx setId(String id) {
        this.id = id;
        return this;
    }

    public TreeInfoEx setManager(boolean manager) {
        this.manager = manager;
        return this;
    }

    public TreeInfoEx setName(String name) {
        this.name = name;
        return this;
    }

    public TreeInfoEx setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public TreeInfoEx setParent(boolean parent) {
        isParent = parent;
        return this;
    }

    public TreeInfoEx setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public TreeInfoEx setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public TreeInfoEx setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public TreeInfoEx setSex(String sex) {
        this.sex = sex;
        return this;
    }

    /**
     * Hashes only the id, with null treated as an empty string, which keeps it in step with
     * equals. Changing the id of a node used as a HashSet element or HashMap key leaves it in the
     * wrong bucket.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Two nodes are equal when their ids match after null becomes an empty string, so a node with
     * a null id equals one whose id is "". Name, children, sign records and every other field are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {

        if(this == obj){
            return true;
        }

        if(!(obj instanceof TreeInfoEx)){
            return false;
        }

        TreeInfoEx other = (TreeInfoEx)obj;

        return getId().equals(other.getId());
    }

    /**
     * Parents first; other entries are ordered by the creation time of their first sign record,
     * entries without sign records go last.
     */
    @Override
    public int compareTo(TreeInfoEx o) {
        // Ordering ignores ids, so a result of 0 does not imply equals: two non-parent nodes with
        // different ids and no sign records compare as 0. Two parents also compare as 0, and a
        // stable sort such as Collections.sort keeps them in their input order.
        if(isParent){
            if(o.isParent){
                return 0;
            }
            return -1;
        } else {
            if(o.isParent){
                return 1;
            } else {
                // A node with no sign records sorts after one that has them. If this list is empty
                // and o has one record, the result is 1, so this goes after o; if both are empty,
                // the result is 0.
                if(getSignInfos().size() == 0){
                    return o.getSignInfos().size() == 0 ? 0 : 1;
                }
                if(o.getSignInfos().size() == 0){
                    return -1;
                }
                // Compares the millisecond timestamps of element 0 of each list, earliest first;
                // for example, 1000 against 2000 gives -1, so this node sorts ahead of o.
                return Long.compare(getSignInfos().get(0).getCreateTime().getTime(),o.getSignInfos().get(0).getCreateTime().getTime());
            }
        }

    }
}
