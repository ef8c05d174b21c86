/*
 * Contract that builds a LongString element from a leader, a leader id and an element name, and
 * reports a name.
 */
package unnamed;

import com.rabbitmq.client.LongString;

public interface ElementFactory {

	LongString createElement(LongString leader, String leaderId, String elementName);

	String getName();
}
