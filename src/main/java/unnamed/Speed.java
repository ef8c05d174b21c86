/*
 * Three speed levels, LOW, NORMAL and HIGH, each declared with a float factor.
 */
package unnamed;

public enum Speed {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    private Speed(float value) {
    }
}
