package unnamed;

/**
 * 远程调用
 */
public interface RemoteCallMarker extends BridgeBase {

}
