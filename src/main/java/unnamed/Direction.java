/*
 * Six direction values: four edges plus the vertical and horizontal axes.
 */
package unnamed;

public enum Direction {
    LEFT, RIGHT, TOP, BOTTOM, VERTICAL, HORIZONTAL
}
