/*
 * Holds one student row from a search by name, with school, class and photo fields; hasParent is
 * kept as a string and read as a boolean.
 */
package cn.com.syrorix.edu.repository2.clazz.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class StudentListByNameResponseDataItem extends BaseObservable implements Serializable {
    public String photo;
    public String id;
    public String name;
    public String className;
    public String classId;
    public String schoolId;
    public String schoolName;
    public String hasParent;

    /**
     * Only the exact value "T" counts, so null, "t" or any other value gives false.
     */
    public boolean hasParent() {
        return "T".equals(hasParent);
    }
}
