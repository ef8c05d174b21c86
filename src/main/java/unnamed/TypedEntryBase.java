/*
 * Abstract TypedEntry that passes index, name and owner class to CachedDescriptor.
 */
package unnamed;

public abstract class TypedEntryBase extends CachedDescriptor implements TypedEntry {
    public TypedEntryBase(int index, String name, Class owner) {
        super(index, name, owner);
    }
}
