/*
 * Holds two shared AMQP message property sets, built once during class initialization:
 * defaultPreset with nothing set, and textPlainPreset for plain-text content with persistent
 * delivery at priority zero.
 */
package unnamed;

import com.rabbitmq.client.AMQP;

/**
 * Shared AMQP.BasicProperties presets. All fourteen constructor arguments are positional, so their order
 * matters.
 */
public class RequestPresets {
    /**
     * All fourteen fields are null, covering content type, encoding, headers, delivery mode,
     * priority and the rest.
     */
    public static final AMQP.BasicProperties defaultPreset = new AMQP.BasicProperties(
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
    public static final AMQP.BasicProperties textPlainPreset;

    static {
        // Delivery mode and priority are Integer parameters, hence the boxed values; in AMQP,
        // delivery mode 2 means persistent.
        Integer two = Integer.valueOf(2);
        new AMQP.BasicProperties(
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
        // Delivery mode 1 is non-persistent; 0 goes in the fifth argument as the priority.
        Integer one = Integer.valueOf(1);
        Integer zero = Integer.valueOf(0);
        // Octet-stream content, non-persistent delivery, priority 0.
        new AMQP.BasicProperties(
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
        new AMQP.BasicProperties(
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
        new AMQP.BasicProperties(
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
        // Content type comes first, delivery mode 2 fourth and priority 0 fifth; the remaining
        // nine stay unset.
        textPlainPreset = new AMQP.BasicProperties(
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
