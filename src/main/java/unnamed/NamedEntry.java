/*
 * A named entry whose display name prefers fullname and falls back to name only when fullname is
 * null. An empty fullname is still used.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NamedEntry {
    public String id;
    public String fullname;
    public String type;
    public String name;

    public String getName() {
        return fullname == null ? name : fullname;
    }

    @NonNull
    @Override
    public String toString() {
        return getName();
    }
}
