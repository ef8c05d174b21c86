/*
 * Pairs a photo url with an action string in a serializable bean; getters return "" for null
 * fields and setters return this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    public static final long serialVersionUID = 90622991638181840L;

    public PhotoInfo() {
    }

    public String action;
    public String url;

    public String getAction() {
        return action == null ? "" : action;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public PhotoInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public PhotoInfo setUrl(String url) {
        this.url = url;
        return this;
    }

}
