package unnamed;

/**
 * Declares no members of its own beyond those of BridgeBase.
 */
public interface ExtendedTransport extends BridgeBase {
}
