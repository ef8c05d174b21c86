/*
 * Five strings for a point and its labels, kept as given and persisted as one Gson JSON column
 * through the nested converter.
 */
package com.syrorix.im.chat;

import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

/**
 * The place a location message shows, as sent in its ext attributes. Stored as JSON.
 */
public class LTMLocation {
    /**
     * Longitude and latitude stay text, so nothing here checks their range or format.
     */
    public String lon;
    public String lat;
    public String address;
    public String city;
    public String desc;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Gson leaves out null fields by default, so an unset field is absent from the stored JSON and
     * comes back null; a null object is stored as null.
     */
    public static class LTMLocationConverter implements PropertyConverter<LTMLocation, String> {
        @Override
        public LTMLocation convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, LTMLocation.class);
        }

        @Override
        public String convertToDatabaseValue(LTMLocation entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
