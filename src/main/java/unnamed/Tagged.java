package unnamed;

/**
 * A list item that carries an extra tag; the binding adapters put it on the item's view.
 */
public interface Tagged {
    Object getTag();
}
