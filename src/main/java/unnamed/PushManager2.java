package unnamed;

/**
 * What a listener of vendor pushes hears (PushReceiverRegistry hands the vendor receivers' events
 * on to it).
 */
public final class PushManager2 {
    private PushManager2() {
    }

    public interface PushReceiverListener {
        /**
         * A push the user tapped: opens what it names.
         */
        void onSystemPush(ReceiverInfo receiverInfo);

        void onRegistered(String token);

        void onMessage(ReceiverInfo receiverInfo);

        void onNotification(ReceiverInfo receiverInfo);
    }
}
