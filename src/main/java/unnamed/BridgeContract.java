package unnamed;

/**
 * Declares no members; only gives BridgeBase another type name.
 */
public interface BridgeContract extends BridgeBase {
}
