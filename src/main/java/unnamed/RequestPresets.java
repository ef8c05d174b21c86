package unnamed;

/**
 * Shared MessageProps presets. All fourteen constructor arguments are positional, so their order
 * matters.
 */
public class RequestPresets {
    /**
     * Every field is null here.
     */
    public static final MessageProps defaultPreset = new MessageProps(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
    );
    public static final MessageProps textPlainPreset;

    static {
        // The same boxed values are passed to each instance below.
        Integer two = Integer.valueOf(2);
        // Only textPlainPreset keeps its instance; the others are built and not stored.
        new MessageProps(
                null,
                null,
                null,
                two,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
        Integer one = Integer.valueOf(1);
        Integer zero = Integer.valueOf(0);
        new MessageProps(
                "application/octet-stream",
                null,
                null,
                one,
                zero,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
        new MessageProps(
                "application/octet-stream",
                null,
                null,
                two,
                zero,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
        new MessageProps(
                "text/plain",
                null,
                null,
                one,
                zero,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
        // Differs from the previous text/plain instance only in the fourth argument, 2 instead of
        // 1.
        textPlainPreset = new MessageProps(
                "text/plain",
                null,
                null,
                two,
                zero,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
    }
}
