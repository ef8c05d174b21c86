/*
 * Stores one pairing of a teacher's school and department as an ObjectBox entity with a selection
 * flag. Its comparable identity joins the school code and the department id. updateFrom refreshes
 * the stored values from a TeacherDeptInfo school and an optional department and reports whether
 * anything changed. TeacherDeptProfileCursor persists the entity through the getters.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;

import unnamed.ComparableEntity;
import unnamed.TeacherDeptInfo;

@Entity
public class TeacherDeptProfile implements ComparableEntity {
    public long _id;

    public String code;

    public String deptId;

    public String deptName;

    public String schoolId;

    public String schoolCode;

    public String schoolName;

    public String schoolType;

    public String schoolAddress;

    public boolean selected;

    /**
     * Joins the two parts with a colon: code "A1" and deptId "7" give "A1:7". A null part becomes
     * the text "null", so "A1" with no department gives "A1:null".
     */
    public static String buildComparableId(String code, String deptId) {
        return code + ":" + deptId;
    }

    public String getCode() {
        return code;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolId() {
        return schoolId;
    }

    @Override
    public String getComparableId() {
        return buildComparableId(code, deptId);
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A null deptInfo clears deptId and deptName to null. Both code and schoolCode take
     * schoolInfo.code, so they stay equal after a call. Each field is compared with
     * TextUtils.equals and replaced only when it differs. The result is true if any of the seven
     * fields changed, and a change to code or deptId also changes getComparableId. schoolAddress
     * and selected are not touched, and schoolInfo must be non-null.
     */
    public boolean updateFrom(TeacherDeptInfo schoolInfo, TeacherDeptInfo.Dept deptInfo) {
        String deptId = null;
        String deptName = null;
        if (deptInfo != null) {
            deptId = deptInfo.id;
            deptName = deptInfo.name;
        }
        boolean updated = false;
        if (!TextUtils.equals(this.code, schoolInfo.code)) {
            this.code = schoolInfo.code;
            updated = true;
        }
        if (!TextUtils.equals(this.deptId, deptId)) {
            this.deptId = deptId;
            updated = true;
        }
        if (!TextUtils.equals(this.deptName, deptName)) {
            this.deptName = deptName;
            updated = true;
        }
        if (!TextUtils.equals(schoolId, schoolInfo.id)) {
            schoolId = schoolInfo.id;
            updated = true;
        }
        if (!TextUtils.equals(schoolCode, schoolInfo.code)) {
            schoolCode = schoolInfo.code;
            updated = true;
        }
        if (!TextUtils.equals(schoolName, schoolInfo.name)) {
            schoolName = schoolInfo.name;
            updated = true;
        }
        if (!TextUtils.equals(schoolType, schoolInfo.type)) {
            schoolType = schoolInfo.type;
            updated = true;
        }
        return updated;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
