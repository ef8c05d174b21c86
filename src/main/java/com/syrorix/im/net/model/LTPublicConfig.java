/*
 * Two lists of key/value pairs and the user's id. Nothing here indexes the lists, so a caller
 * finds a setting by scanning for its key, and duplicate keys stay as given.
 */
package com.syrorix.im.net.model;

import java.util.List;

/**
 * The chat web login's answer: public settings (the socket and file addresses among them) and the
 * user.
 */
public class LTPublicConfig {
    public List<CommonListBean> commonList;
    public List<SettingListBean> settingList;
    public UserBean user;

    public List<CommonListBean> getCommonList() {
        return commonList;
    }

    public List<SettingListBean> getSettingList() {
        return settingList;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Has the same key/value shape as SettingListBean.
     */
    public static class CommonListBean {
        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class SettingListBean {
        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Only the user's id is carried.
     */
    public static class UserBean {
        public String id;

        public String getId() {
            return id;
        }
    }
}
