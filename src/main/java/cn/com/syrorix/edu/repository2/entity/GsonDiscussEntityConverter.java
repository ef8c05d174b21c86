/*
 * Converts the extra value of a discussion member to a JSON string for storage and back, using one
 * Gson instance per converter.
 */
package cn.com.syrorix.edu.repository2.entity;

import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

import unnamed.ExtraValue;

public class GsonDiscussEntityConverter implements PropertyConverter<ExtraValue,String> {

    public Gson gson;

    public GsonDiscussEntityConverter() {
        gson = new Gson();
    }
    @Override
    public ExtraValue convertToEntityProperty(String databaseValue) {
        // Gson returns null for a null database value.
        return gson.fromJson(databaseValue,ExtraValue.class);
    }

    @Override
    public String convertToDatabaseValue(ExtraValue entityProperty) {
       return gson.toJson(entityProperty);
    }
}
