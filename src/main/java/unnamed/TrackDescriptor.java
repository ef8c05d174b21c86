package unnamed;

import java.util.Map;

/**
 * A read-only view of a track's descriptor, status, version and attributes.
 */
public interface TrackDescriptor extends BridgeBase {

    ChannelId getDescriptor();

    int getStatus();

    int getVersion();

    Map<String, Object> getAttributes();
}
