/*
 * A serializable id-and-name pair whose equality compares both fields and treats null as equal
 * only to null. hashCode adds the two field hashes, so pairs that are equal always hash the same.
 * toString returns only the name, which may be null.
 */
package unnamed;

import java.io.Serializable;

public class IdNamePair2 implements Serializable {
    public String id;
    public String name;

    public IdNamePair2() {
    }

    public IdNamePair2(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        // This rejects null and unrelated types. An instance of a subclass can still compare
        // equal.
        if (!(obj instanceof IdNamePair2)) return false;
        IdNamePair2 another = (IdNamePair2) obj;
        // The four branches cover each null pattern of this object. A null field here matches only
        // a null field in the other object.
        if (this.id != null && this.name != null) {
            return this.id.equals(another.id) && this.name.equals(another.name);
        } else if (this.id != null) {
            return this.id.equals(another.id) && another.name == null;
        } else if (this.name != null) {
            return another.id == null && this.name.equals(another.name);
        } else {
            return another.id == null && another.name == null;
        }
    }

    @Override
    public int hashCode() {
        int result = 0;
        if (this.id != null) {
            result += this.id.hashCode();
        }
        if (this.name != null) {
            result += this.name.hashCode();
        }
        // When both fields are null, or the hashes sum to zero, the hash is zero.
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
