package unnamed;

/**
 * Marker type with no members of its own beyond BridgeBase.
 */
public interface ConverterMarker extends BridgeBase {

}
