/*
 * Models the AMQP connection.start-ok method, the client's reply naming its properties, chosen
 * authentication mechanism, response and locale, as an immutable value. Values come from a
 * constructor call or from a BitReader, and writeArguments emits them through the RabbitMQ
 * MethodArgumentWriter as a table, two short strings and a long string. equals and hashCode cover
 * all four fields, and the protocol getters report class 10, method 11 and the dotted method name,
 * with no content following.
 */
package unnamed;

import com.rabbitmq.client.LongString;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The connection.start-ok method.
 */
public class ConnectionStartOk extends AmqpMethod implements ApiRequest {

    public final Map<String, Object> clientProperties;
    public final String mechanism;
    public final LongString response;
    public final String locale;
    
    /**
     * Locale, mechanism and response must be non-null or IllegalStateException is thrown, while
     * client properties may be null and stay null. A non-null map is copied into a new HashMap and
     * wrapped unmodifiable, so later changes to the caller's map do not show here and the public
     * field cannot be changed through it; the copy is shallow, so the values themselves are
     * shared.
     */
    public ConnectionStartOk(Map<String, Object> clientProperties, String mechanism, LongString response, String locale) {
        if(locale == null) {
            throw new IllegalStateException("Invalid configuration: 'locale' must be non-null.");
        }
        this.clientProperties = (clientProperties == null) ? null : Collections.unmodifiableMap(new HashMap<>(clientProperties));
        this.mechanism = mechanism;
        if(mechanism == null) {
            throw new IllegalStateException("Invalid configuration: 'mechanism' must be non-null.");
        }
        this.response = response;
        if(response == null) {
            throw new IllegalStateException("Invalid configuration: 'response' must be non-null.");
        }
        this.locale = locale;
    }

    /**
     * Reads properties, mechanism, response and locale in the order writeArguments writes them.
     */
    public ConnectionStartOk(BitReader reader) throws IOException {
        this(reader.readMap(),
                reader.readString(),
                reader.readDecimal(),
                reader.readString());
    }

    @Override
    public void appendFields(StringBuilder builder) {
        builder.append("(");
        builder.append("client-properties").append("=").append(this.clientProperties);
        builder.append(", mechanism").append("=").append(this.mechanism);
        builder.append(", response").append("=").append(this.response);
        builder.append(", locale").append("=").append(this.locale);
        builder.append(")");
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
        // Mechanism and locale go out as AMQP short strings and response as a long string; the two
        // kinds differ in the width of their length prefix on the wire.
        writer.writeTable(clientProperties);
        writer.writeShortstr(mechanism);
        writer.writeLongstr(response);
        writer.writeShortstr(locale);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || ConnectionStartOk.class != o.getClass()) return false;

        ConnectionStartOk other = (ConnectionStartOk)o;

        if(this.clientProperties != null ? !this.clientProperties.equals(other.clientProperties) : other.clientProperties != null) return false;
        if(this.mechanism != null ? !this.mechanism.equals(other.mechanism) : other.mechanism != null) return false;
        if(this.response != null ? !this.response.equals(other.response) : other.response != null) return false;
        if(this.locale != null ? !this.locale.equals(other.locale) : other.locale != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (clientProperties != null ? clientProperties.hashCode() : 0);
        result = 31 * result + (mechanism != null ? mechanism.hashCode() : 0);
        result = 31 * result + (response != null ? response.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    @Override
    public int protocolClassId() {
        return 10;
    }

    @Override
    public int protocolMethodId() {
        return 11;
    }

    @Override
    public String protocolMethodName() {
        return "connection.start-ok";

    }

    @Override
    public boolean hasContent() {
        return false;
    }
}
