/*
 * Pairs a name with an id; toString returns just the name, so string output of the object shows
 * only the name.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NamedItem2 {
    public String name;
    public String id;

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
