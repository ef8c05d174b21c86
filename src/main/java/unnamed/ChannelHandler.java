package unnamed;

/**
 * Adds nothing beyond BridgeBase.
 */
public interface ChannelHandler extends BridgeBase {

}
