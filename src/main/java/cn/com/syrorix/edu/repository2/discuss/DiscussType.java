/*
 * Names the kinds of discussion group, gives each a localized label from string resources, and
 * converts a type to and from its stored name for ObjectBox properties.
 */
package cn.com.syrorix.edu.repository2.discuss;

import android.content.Context;

import cn.com.syrorix.edu.repository2.R;

import io.objectbox.converter.PropertyConverter;

public enum DiscussType {
    emergency, all, teacher, temporary, ;



    /**
     * Each constant maps to its own string resource, with all showing the class label; the default
     * branch only runs for a constant that has no case here.
     */
    public String getLabel(Context context) {
        switch (this) {
            case emergency:
                return context.getString(R.string.discuss_type_emergency);
            case all:
                return context.getString(R.string.discuss_type_class);
            case teacher:
                return context.getString(R.string.discuss_type_teacher);
            case temporary:
                return context.getString(R.string.discuss_type_temporary);
            default:
                return context.getString(R.string.discuss_type_others);
        }
    }


    public static class Converter implements PropertyConverter<DiscussType, String> {
        @Override
        public DiscussType convertToEntityProperty(String databaseValue) {
            // valueOf throws IllegalArgumentException for a stored name that matches no constant,
            // such as one left over after a constant is renamed; null stays null.
            return databaseValue != null ? DiscussType.valueOf(databaseValue) : null;
        }

        @Override
        public String convertToDatabaseValue(DiscussType entityProperty) {
            // Stores the constant name, e.g. teacher is stored as "teacher".
            return entityProperty.toString();
        }
    }
}
