/*
 * Serializable selection modes: two single-choice defaults, checked or not, and multiple.
 */
package unnamed;

import java.io.Serializable;

public enum SelectionMode implements Serializable {
    SINGLE_DEFAULT_CHECKED,
    SINGLE_DEFAULT_UNCHECKED,
    MULTIPLE,
}
