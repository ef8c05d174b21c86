package unnamed;

/**
 * Adds no members; it only marks a BridgeBase subtype.
 */
public interface ExtendedHandler extends BridgeBase {
}
