package unnamed;

/**
 * A BridgeBase that also exposes a title string.
 */
public interface TitledItem extends BridgeBase {
    String getTitle();
}
