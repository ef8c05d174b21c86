/*
 * Mutable pair that binds a non-null string key to a non-null serializable value.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NamedValue {
    @NonNull
    public String key;
    @NonNull
    public Serializable value;

    public NamedValue(@NonNull String k, @NonNull Serializable v) {
        key = k;
        value = v;
    }
}
