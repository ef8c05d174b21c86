/*
 * An immutable record that ties an InputType origin to a label and an integer index, all set once
 * in the constructor.
 */
package unnamed;

import com.syrorix.edu.questionnaire.InputType;

public class ItemRecord {
    public final InputType origin;
    public final String label;
    public final int index;

    public ItemRecord(InputType origin, String label, int index) {
        this.origin = origin;
        this.label = label;
        this.index = index;
    }
}
