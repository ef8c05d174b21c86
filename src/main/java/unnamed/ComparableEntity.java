package unnamed;

/**
 * An entity that lists compare by a stable id (the server's id rather than the local row id).
 */
public interface ComparableEntity {
    String getComparableId();
}
