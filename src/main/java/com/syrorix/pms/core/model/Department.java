/*
 * Serializable record of a department: its id and name, the id and name of its organization, and a
 * parent id. String getters never return null, mapping an unset field to an empty string, and each
 * setter returns the same instance so calls can be chained.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;

public class Department implements Serializable{
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    public static final long serialVersionUID = -8980375511367667734L;
    public String id;
    public String name;
    public String organizationId;
    public String organizationName;
    /**
     * getParentId returns an empty string both when this is unset and when it is set to an empty
     * string, so callers cannot tell the two apart through the getter.
     */
    public String parentId;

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

    public String getOrganizationId() {
        if(null == organizationId){
            return "";
        }
        return organizationId;
    }

    public String getOrganizationName() {
        if(null == organizationName){
            return "";
        }
        return organizationName;
    }

    public String getParentId() {
        if(null == parentId){
            return "";
        }
        return parentId;
    }

    public Department setId(String id) {
        this.id = id;
        return this;
    }

    public Department setName(String name) {
        this.name = name;
        return this;
    }

    public Department setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public Department setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
        return this;
    }

    public Department setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }
}
