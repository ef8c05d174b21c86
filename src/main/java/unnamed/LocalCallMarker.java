package unnamed;

import com.rabbitmq.client.Method;

/**
 * 本地方法
 */
public interface LocalCallMarker extends Method {
}
