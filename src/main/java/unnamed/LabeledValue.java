/*
 * Mutable holder for a value string, its display label and a description, exposed both as public
 * fields and through getters and setters.
 */
package unnamed;

public class LabeledValue {
    public void setExtra(String extra) {
    }

    public String value, label;
    public String description;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
