/*
 * Holds a photo reference as an id and an action in a serializable record. Both getters turn null
 * into "", and setters return this for chaining.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;

public class PhotoDTO implements Serializable {
    public static final long serialVersionUID = -7083133363905421344L;

    public String action;
    public String id;

    public String getAction() {
        return action == null ? "" : action;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public PhotoDTO setAction(String action) {
        this.action = action;
        return this;
    }

    public PhotoDTO setId(String id) {
        this.id = id;
        return this;
    }
}
