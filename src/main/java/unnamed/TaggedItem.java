/*
 * Holds an index and a label, plus a mutable tag returned by getTag. The tag starts as an empty
 * string when stringTag is true and as null otherwise, including through the two-argument
 * constructor.
 */
package unnamed;

public class TaggedItem implements Tagged{
    public final int index;
    public final String label;
    public String tag;

    public TaggedItem(int index, String label) {
        this(index, label, false);
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public TaggedItem(int index, String label, boolean stringTag) {
        this.index = index;
        this.label = label;
        this.tag = stringTag ? "" : null;
    }
}
