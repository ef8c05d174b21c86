/*
 * Picks a RabbitMQ SASL mechanism by a configured name: PlainMechanism or ExternalMechanism only
 * when the name is PLAIN or EXTERNAL and appears among the offered tokens, otherwise null.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.rabbitmq.client.SaslConfig;
import com.rabbitmq.client.SaslMechanism;
import com.rabbitmq.client.impl.ExternalMechanism;
import com.rabbitmq.client.impl.PlainMechanism;

public class TransportMode implements SaslConfig {
    public static final TransportMode PLAIN = new TransportMode("PLAIN");
    public final String name;
    public TransportMode(String name) {
        this.name = name;
    }
    @Override
    public SaslMechanism getSaslMechanism(String[] tokens) {
        // Matching is exact and case-sensitive, so PLAIN against [AMQPLAIN, PLAIN] yields
        // PlainMechanism and against [EXTERNAL] yields null.
        Set<String> set = new HashSet<>(Arrays.asList(tokens));
        if (set.contains(name)) {
            if (name.equals("PLAIN")) {
                return new PlainMechanism();
            }
            else if (name.equals("EXTERNAL")) {
                return new ExternalMechanism();
            }
        }
        return null;
    }
}
