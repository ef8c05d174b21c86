/*
 * Holds one student record as an ObjectBox entity: a local numeric key, a string id used as its
 * comparable identity, class, school and photo details, and a selection flag. updateFrom copies
 * fields from a UserEntity one at a time and reports whether any of them differed, so a caller can
 * decide whether the record needs saving. StudentProfileCursor reads the getters when it writes
 * the record.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.objectbox.annotation.Entity;

import unnamed.ComparableEntity;
import unnamed.UserEntity;

@Entity
public class StudentProfile implements ComparableEntity {
    /**
     * Local box key assigned by ObjectBox; it is 0 until the first put, after which the cursor
     * writes the assigned value back here.
     */
    public long _id;

    /**
     * String identifier, separate from _id; getComparableId returns this value.
     */
    public String id;

    public String name;

    public String classId;

    public String className;

    public String grade;

    public String photoUrl;

    public String sex;

    public String schoolId;

    public String schoolName;

    public String schoolType;

    public String schoolMap;

    /**
     * Persisted by the cursor as 1 or 0 but not touched by updateFrom, so a selection survives
     * refreshes from a UserEntity.
     */
    public boolean selected;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * Identity is the string id, not _id, so an unsaved copy and its stored row give the same
     * value.
     */
    @Override
    public String getComparableId() {
        return id;
    }

    public String getSchoolMap() {
        return schoolMap;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getSex() {
        return sex;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Compares nine fields with TextUtils.equals, which treats two nulls as equal and a null
     * against a value as different, and copies each differing value, null included. Returns true
     * if at least one field changed. The id, schoolMap, selected and _id fields are left as they
     * are, and nothing is saved here. entity must be non-null because it is dereferenced without a
     * check.
     */
    public boolean updateFrom(UserEntity entity) {
        boolean updated = false;
        if (!TextUtils.equals(name, entity.name)) {
            setName(entity.name);
            updated = true;
        }
        if (!TextUtils.equals(classId, entity.classId)) {
            setClassId(entity.classId);
            updated = true;
        }
        if (!TextUtils.equals(className, entity.className)) {
            setClassName(entity.className);
            updated = true;
        }
        if (!TextUtils.equals(grade, entity.grade)) {
            setGrade(entity.grade);
            updated = true;
        }
        if (!TextUtils.equals(photoUrl, entity.photoUrl)) {
            setPhotoUrl(entity.photoUrl);
            updated = true;
        }
        if (!TextUtils.equals(sex, entity.sex)) {
            setSex(entity.sex);
            updated = true;
        }
        if (!TextUtils.equals(schoolId, entity.schoolId)) {
            setSchoolId(entity.schoolId);
            updated = true;
        }
        if (!TextUtils.equals(schoolName, entity.schoolName)) {
            setSchoolName(entity.schoolName);
            updated = true;
        }
        if (!TextUtils.equals(schoolType, entity.schoolType)) {
            setSchoolType(entity.schoolType);
            updated = true;
        }
        return updated;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
