/*
 * A lookup key that pairs a class with optional integer and string tags. The tag setters return
 * the key for chaining, clone copies all three fields, and parentKey keeps the tags on the
 * superclass.
 */
package unnamed;

public class ClassKey<T> {
    public Class<T> clazz = null;
    public Integer intTag = null;
    public String stringTag = null;
    /**
     * A null class is rejected, so clazz is always set.
     */
    public ClassKey(Class<T> c) {
        if (c == null)
            throw new RuntimeException("You can't create a key for a null class!");
        clazz = c;
    }

    public ClassKey<T> setIntTag(Integer intTag) {
        this.intTag = intTag;
        return this;
    }

    public ClassKey<T> setStringTag(String stringTag) {
        this.stringTag = stringTag;
        return this;
    }

    public ClassKey clone() {
        ClassKey newKey = new ClassKey<>(this.clazz);
        newKey.setIntTag(this.intTag);
        newKey.setStringTag(this.stringTag);
        return newKey;
    }

    /**
     * Returns null when the class has no superclass, as for Object or an interface.
     */
    public ClassKey parentKey() {
        if (this.clazz.getSuperclass() == null)
            return null;
        ClassKey newKey = new ClassKey<>(this.clazz.getSuperclass());
        newKey.setIntTag(this.intTag);
        newKey.setStringTag(this.stringTag);
        return newKey;
    }

    /**
     * Only fields set on this key are compared, so an untagged key equals a tagged key of the same
     * class but not the reverse. Subclasses of ClassKey never match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || o.getClass() != ClassKey.class)
            return false;
        ClassKey other = (ClassKey)o;
        boolean result = true;
        if (this.intTag != null)
            result &= this.intTag.equals(other.intTag);
        if (this.stringTag != null)
            result &= this.stringTag.equals(other.stringTag);
        if (this.clazz != null)
            result &= this.clazz.equals(other.clazz);
        return result;
    }

    /**
     * Starts at 7 and folds in each non-null field as 31*result+hash, so a key with only a class
     * gives 217 plus the class hash.
     */
    @Override
    public int hashCode() {
        int result = 7;
        if (this.intTag != null) {
            result = 31 * result + this.intTag.hashCode();
        }
        if (this.stringTag != null) {
            result = 31 * result + this.stringTag.hashCode();
        }
        if (this.clazz != null) {
            result = 31 * result + this.clazz.hashCode();
        }
        return result;
    }
}
