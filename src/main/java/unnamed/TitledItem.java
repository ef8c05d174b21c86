package unnamed;

import com.rabbitmq.client.Method;

/**
 * A Method that also exposes a title string.
 */
public interface TitledItem extends Method {
    String getTitle();
}
