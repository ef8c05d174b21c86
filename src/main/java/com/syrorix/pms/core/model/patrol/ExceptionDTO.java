/*
 * ExceptionDTO carries an exception ID, a remark and a list of PhotoDTO. Its String getters return
 * "" for null, and its setters can be chained.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExceptionDTO implements Serializable {

    public static final long serialVersionUID = -5991975486715712903L;

    public String id;
    public String remark;
    /**
     * Starts as an empty list, so getPhotos does not return null unless setPhotos was given null.
     * The getter returns the list itself and not a copy.
     */
    public List<PhotoDTO> photos = new ArrayList<>();


    public String getId() {
        return id == null ? "" : id;
    }

    public List<PhotoDTO> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public ExceptionDTO setId(String id) {
        this.id = id;
        return this;
    }

    public ExceptionDTO setPhotos(List<PhotoDTO> photos) {
        this.photos = photos;
        return this;
    }

    public ExceptionDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
