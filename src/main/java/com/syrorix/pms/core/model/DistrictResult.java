/*
 * Serializable result wrapper that pairs info and infocode strings with a list of DistrictInfo
 * trees; the string getters return an empty string for null and the setters chain.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DistrictResult implements Serializable {

    public static final long serialVersionUID = 7240594693666776005L;

    public String info;
    public String infocode;
    public ArrayList<DistrictInfo> districts;

    /**
     * No constructor creates this list, unlike in DistrictInfo, so this returns null until
     * setDistricts is called; check it before iterating.
     */
    public ArrayList<DistrictInfo> getDistricts() {
        return districts;
    }

    public String getInfo() {
        if(null == info){
            return "";
        }
        return info;
    }

    public String getInfocode() {
        if(null == infocode){
            return "";
        }
        return infocode;
    }

    public DistrictResult setDistricts(ArrayList<DistrictInfo> districts) {
        this.districts = districts;
        return this;
    }

    public DistrictResult setInfo(String info) {
        this.info = info;
        return this;
    }

    public DistrictResult setInfocode(String infocode) {
        this.infocode = infocode;
        return this;
    }
}
