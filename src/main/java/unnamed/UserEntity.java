/*
 * Serializable user record whose comparable id is its id; getClassText formats the grade and class
 * name through an app string resource.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.R;

import java.io.Serializable;

public class UserEntity implements Serializable, ComparableEntity {
    public String id, name, sex, classId, className, grade, photoUrl, schoolId, schoolName, schoolType;

    public String getClassText() {
        return AppManager.INSTANCE.getApplication().getString(R.string.class_name_with_grade, grade, className);
    }

    @Override
    public String getComparableId() {
        return id;
    }
}
