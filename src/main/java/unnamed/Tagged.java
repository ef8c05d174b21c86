package unnamed;

/**
 * An item that carries a tag for the view showing it.
 */
public interface Tagged {
    Object getTag();
}
