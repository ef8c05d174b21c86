/*
 * CycleInfo holds a patrol cycle: its type, which is TYPE_DAY or TYPE_WEEK with TYPE_WEEK as the
 * default, a reference date, and a set of DayInfo entries. Its custom serialization writes only
 * type and day as default fields. It then writes days as an ArrayList and rebuilds it as an
 * ArraySet on read. writeObject and readObject must keep the same order for this to work.
 */
package com.syrorix.pms.core.model.patrol;

import androidx.collection.ArraySet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CycleInfo implements Serializable {

    public static final String TYPE_DAY = "day";
    public static final String TYPE_WEEK = "week";

    public static final long serialVersionUID = -2548299028315285651L;
    //周或天
    public String type = TYPE_WEEK ;
    public Date day = new Date();
    public ArraySet<DayInfo> days = new ArraySet<>();

    /**
     * Declaring only type and day here removes days from defaultWriteObject. Without this the set
     * would be written through the default field mechanism and not by the manual code below.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("type", String.class),
            new ObjectStreamField("day", Date.class)
    };

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after the default fields, so readObject must read it after defaultReadObject. A
        // null set is written as null, so null survives a round trip.
        out.writeObject(days == null ? null : new ArrayList<>(days));
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        ArrayList<DayInfo> list = (ArrayList<DayInfo>) in.readObject();
        if (list == null) {
            days = null;
        } else {
            // Rebuilding through an ArraySet drops entries that are equal under DayInfo.equals.
            // For example, two entries with number 1 become one.
            days = new ArraySet<>();
            days.addAll(list);
        }
    }



    public Date getDay() {
        return day;
    }

    public ArraySet<DayInfo> getDays() {
        return days;
    }

    public String getType() {
        return type;
    }

    public CycleInfo setDay(Date day) {
        this.day = day;
        return this;
    }

    public CycleInfo setDays(ArraySet<DayInfo> days) {
        this.days = days;
        return this;
    }

    public CycleInfo setType(String type) {
        this.type = type;
        return this;
    }
}
