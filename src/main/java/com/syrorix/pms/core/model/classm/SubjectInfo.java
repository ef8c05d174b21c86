/*
 * Names one subject under an id, with chainable setters and getters that turn null into "".
 * Equality and hashing use both id and name, so the same id with a different name counts as a
 * different subject.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;

/**
 * 科目
 */
public class SubjectInfo implements Serializable {

    public static final long serialVersionUID = -4295640858589100454L;

    public String id; // ID

    public String name; // 名称

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubjectInfo)) {
            return false;
        }

        SubjectInfo other = (SubjectInfo) o;
        // getId never returns null, so this compares the normalized ids; a null id and "" are
        // treated as equal.
        if (getId() != null ? !getId().equals(other.getId()) : other.getId() != null) {
            return false;
        }
        return getName() != null ? getName().equals(other.getName()) : other.getName() == null;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based combination: for id "a" (hash 97) and no name, the result is 97
        // * 31 + 0 = 3007.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }

    public SubjectInfo setId(String id) {
        this.id = id;
        return this;
    }

    public SubjectInfo setName(String name) {
        this.name = name;
        return this;
    }

}
