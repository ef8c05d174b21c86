/*
 * Extends Method with getters for a LongString descriptor, status, version and attribute map.
 */
package unnamed;

import com.rabbitmq.client.LongString;
import com.rabbitmq.client.Method;

import java.util.Map;

public interface TrackDescriptor extends Method {

    LongString getDescriptor();

    int getStatus();

    int getVersion();

    Map<String, Object> getAttributes();
}
