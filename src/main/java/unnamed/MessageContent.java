/*
 * Contract for a message exposed as its method, its content header and its raw body bytes.
 */
package unnamed;

import com.rabbitmq.client.ContentHeader;
import com.rabbitmq.client.Method;

/**
 * Описание содержимого произвольного сообщения
 */
public interface MessageContent {

    ContentHeader getHeader();

    Method getMethod();

    byte[] getBody();

}
