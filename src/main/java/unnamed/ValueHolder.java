package unnamed;

/**
 * A value that may be null, carried as one item (an Rx stream can't emit null).
 */
public class ValueHolder<T> {
    public int type;
    public T value;

    public ValueHolder() {
    }

    public ValueHolder(T value) {
        this.value = value;
    }

    /**
     * Each call returns a new instance with type 0 and a null value.
     */
    public static <T> ValueHolder<T> create() {
        return new ValueHolder<>();
    }
}
