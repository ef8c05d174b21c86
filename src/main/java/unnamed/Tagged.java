package unnamed;

/**
 * An item that carries a tag (a chip's value).
 */
public interface Tagged {
    Object getTag();
}
