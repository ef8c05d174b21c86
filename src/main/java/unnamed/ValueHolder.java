package unnamed;

public class ValueHolder {
    public int type;
    public Object value;

    /**
     * Each call returns a new instance with type 0 and a null value.
     */
    public static ValueHolder create() {
        return new ValueHolder();
    }
}
