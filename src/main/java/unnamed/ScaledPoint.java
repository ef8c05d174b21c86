/*
 * Immutable point with an integer index and float x and y coordinates.
 */
package unnamed;

public class ScaledPoint {
    public final int index;
    public final float x, y;

    public ScaledPoint(int index, float x, float y) {
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
