package unnamed;

public interface Transport extends BridgeBase {

    /**
     * Its only product is a ConnectionCloseOk.
     */
    final class TransportFactory {
        public Transport createTransport() {
            return new ConnectionCloseOk();
        }
    }
}
