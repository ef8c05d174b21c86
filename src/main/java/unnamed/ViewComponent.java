package unnamed;

/**
 * Adds no members to BridgeBase, so it differs only as a type.
 */
public interface ViewComponent extends BridgeBase {

}
