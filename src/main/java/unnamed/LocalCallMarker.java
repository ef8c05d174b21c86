package unnamed;

/**
 * 本地方法
 */
public interface LocalCallMarker extends BridgeBase {
}
