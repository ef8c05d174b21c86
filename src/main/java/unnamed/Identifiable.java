package unnamed;

/**
 * Adds a string identifier to BridgeBase.
 */
public interface Identifiable extends BridgeBase {
    String getIdentifier();
}
