package unnamed;

/**
 * Adds no members of its own beyond BridgeBase.
 */
public interface SourceStage extends BridgeBase {
}
