package unnamed;

/**
 * Hands a value from a picture tile to its grid (deleting or previewing it); the first argument
 * is the action's code, 0 for the tile's own action.
 */
public interface ValueCallback<T> {
    void accept(int code, T value);
}
