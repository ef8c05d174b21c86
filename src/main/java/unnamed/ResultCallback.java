package unnamed;

/** The end of an operation: code 0 on success, another code on failure, and its data. */
public interface ResultCallback<T> {
    void onResult(int code, T data);
}
