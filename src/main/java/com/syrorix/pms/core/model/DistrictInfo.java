/*
 * Serializable node of a region tree holding an adcode, a level, a name, a pName value, a checked
 * flag and a list of child nodes of the same type, so a whole hierarchy nests inside one object.
 * String getters turn null into an empty string, and setters return this for chaining.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DistrictInfo implements Serializable {

    /**
     * Level names kept as plain strings; nothing in this class checks that level holds one of
     * them.
     */
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    public static final String STREET = "street";

    public String adcode;
    public String level;
    public String name;
    public String pName;
    /**
     * Starts false in the constructor; setChecked changes it and isChecked reads it, with no other
     * effect.
     */
    public boolean isChecked;
    public ArrayList<DistrictInfo> districts;

    public String getAdcode() {
        if(null == adcode){
            return "";
        }
        return adcode;
    }

    /**
     * Returns the live list, not a copy, so edits by the caller change this node's children; it is
     * null only after setDistricts(null).
     */
    public ArrayList<DistrictInfo> getDistricts() {
        return districts;
    }

    public String getLevel() {
        if(null == level){
            return "";
        }
        return level;
    }

    public String getName() {
        if(null == name){
            return "";
        }
        return name;
    }

    public String getpName() {
        if(null == pName){
            return "";
        }
        return pName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Builds the child list empty so getDistricts is non-null for a freshly constructed node.
     */
    public DistrictInfo(){
        isChecked = false;
        districts = new ArrayList<>();
    }

    public DistrictInfo setAdcode(String adcode) {
        this.adcode = adcode;
        return this;
    }

    public DistrictInfo setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public DistrictInfo setDistricts(ArrayList<DistrictInfo> districts) {
        this.districts = districts;
        return this;
    }

    public DistrictInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public DistrictInfo setName(String name) {
        this.name = name;
        return this;
    }

    public DistrictInfo setpName(String pName) {
        this.pName = pName;
        return this;
    }
}
