package unnamed;

import com.rabbitmq.client.Method;

/**
 * 远程调用
 */
public interface RemoteCallMarker extends Method {

}
