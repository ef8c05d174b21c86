package unnamed;

import com.rabbitmq.client.Method;

/**
 * Marker type with no members of its own beyond Method.
 */
public interface ConverterMarker extends Method {

}
