/*
 * Pairs an id string with a name in two final fields.
 */
package unnamed;

public class IdNamePair {
    public IdNamePair(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String id;
    public final String name;
}
