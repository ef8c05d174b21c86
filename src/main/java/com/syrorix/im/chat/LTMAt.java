/*
 * Holds a mention id and an ordered list of uid/name pairs. The converter turns the whole object
 * into Gson JSON and back, and passes null through in both directions.
 */
package com.syrorix.im.chat;

import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a message mentions, sent as the "at" ext of the message. Stored as JSON.
 */
public class LTMAt {
    public String atId;
    public List<LTATUser> users = new ArrayList<>();

    public static class LTATUser {
        public String uid;
        public String name;

        public LTATUser(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }
    }

    public String getAtId() {
        return atId;
    }

    public void setAtId(String atId) {
        this.atId = atId;
    }

    /**
     * Returns the live list, so changes made through it change this object.
     */
    public List<LTATUser> getUsers() {
        return users;
    }

    /**
     * Appends without looking for an existing uid, so the same user can be listed twice.
     */
    public void add(String uid, String name) {
        users.add(new LTATUser(uid, name));
    }

    public static class LTMAtConverter implements PropertyConverter<LTMAt, String> {
        @Override
        public LTMAt convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, LTMAt.class);
        }

        @Override
        public String convertToDatabaseValue(LTMAt entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
