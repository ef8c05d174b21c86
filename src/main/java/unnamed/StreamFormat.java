package unnamed;

/**
 * A BridgeBase subtype that adds no members.
 */
public interface StreamFormat extends BridgeBase {
}
