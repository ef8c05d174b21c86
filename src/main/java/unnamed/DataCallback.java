package unnamed;

/**
 * Hands loaded data to a screen: the page (1 for a single item) and the data.
 */
public interface DataCallback<T> {
    void onData(int pageCount, T data);
}
