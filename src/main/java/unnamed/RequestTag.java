package unnamed;

/**
 * Marker type that adds no members beyond BridgeBase.
 */
public interface RequestTag extends BridgeBase {
}
