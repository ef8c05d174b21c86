package com.syrorix.pms.core.model.leave;

import java.io.Serializable;

/** A kind of teacher leave (sick, personal ...). */
public class LeaveTypeInfo implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
