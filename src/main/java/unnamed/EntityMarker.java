package unnamed;

/**
 * A marker type that adds no members of its own to BridgeBase.
 */
public interface EntityMarker extends BridgeBase {
}
