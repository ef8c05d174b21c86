/*
 * Represents the AMQP connection.start method (class 10, method 10), carrying the protocol
 * version, server properties and the mechanism and locale lists. It can be built from values or
 * read from a BitReader, and writeArguments emits the fields in the same order: two octets, a
 * table, two long strings. Equality and hashing cover all five fields, and the TrackDescriptor
 * accessors expose some of them under other names.
 */
package unnamed;

import com.rabbitmq.client.LongString;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Server properties, capabilities and authentication information.
 */

public class ConnectionStart extends AmqpMethod implements TrackDescriptor {

    /** Major version of the AMQP protocol */
    public final int versionMajor;
    /** Minor version of the AMQP protocol */
    public final int versionMinor;
    /** Server properties */
    public final Map<String, Object> serverProperties;
    /** Available security mechanisms */
    public final LongString mechanisms;
    /** Available message locales */
    public final LongString locales;

    /**
     * Locales and mechanisms must be non-null and are checked in that order; serverProperties may
     * be null.
     */
    public ConnectionStart(int versionMajor, int versionMinor, Map<String, Object> serverProperties, LongString mechanisms, LongString locales) {
        if (locales == null) throw new IllegalStateException
                ("Invalid configuration: 'locales' must be non-null.");
        if (mechanisms == null) throw new IllegalStateException
                ("Invalid configuration: 'mechanisms' must be non-null.");

        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        // A non-null map is copied into a new HashMap and wrapped read-only, so later changes to
        // the caller's map do not reach this object and callers cannot change it through
        // getAttributes.
        this.serverProperties = serverProperties == null ? null
                : Collections.unmodifiableMap(new HashMap<String, Object>(serverProperties));

        this.mechanisms = mechanisms;
        this.locales = locales;

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ConnectionStart that = (ConnectionStart) o;

        // Compares versions first, then properties, mechanisms and locales; a null properties map
        // equals only another null map.
        if (versionMajor != that.versionMajor) return false;
        if (versionMinor != that.versionMinor) return false;
        if (serverProperties != null ? !serverProperties.equals(that.serverProperties) : that.serverProperties != null)
            return false;


        if (mechanisms != null ? !mechanisms.equals(that.mechanisms) : that.mechanisms != null) return false;

        if (locales != null ? !locales.equals(that.locales) : that.locales != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with a 31 multiplier and 0 for a null, so
        // equal objects hash alike.
        int result = 0;
        result = 31 * result + versionMajor;
        result = 31 * result + versionMinor;
        result = 31 * result + (serverProperties != null ? serverProperties.hashCode() : 0);
        result = 31 * result + (mechanisms != null ? mechanisms.hashCode() : 0);
        result = 31 * result + (locales != null ? locales.hashCode() : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder builder) {
        builder.append("(");
        builder.append("version-major").append("=").append(versionMajor).append(", ");
        builder.append("version-minor").append("=").append(versionMinor).append(", ");
        builder.append("server-properties").append("=").append(serverProperties).append(", ");
        builder.append("mechanisms").append("=").append(mechanisms).append(", ");
        builder.append("locales").append("=").append(locales).append("");
        builder.append(")");
    }

    /**
     * Field order here must match what the reading constructor consumes, or a decoded method would
     * not equal the one written.
     */
    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {
        writer.writeOctet(versionMajor);
        writer.writeOctet(versionMinor);
        writer.writeTable(serverProperties);
        writer.writeLongstr(mechanisms);
        writer.writeLongstr(locales);
    }

    /**
     * Reads fields in the order writeArguments writes them: two bytes, a map, then the values for
     * mechanisms and locales.
     */
    public ConnectionStart(BitReader reader) throws IOException {
        this(
            reader.readByte(),
            reader.readByte(),
            reader.readMap(),
            reader.readDecimal(),
            reader.readDecimal()
        );
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int protocolClassId() {
        return 10;
    }

    @Override
    public int protocolMethodId() {
        return 10;
    }

    @Override
    public String protocolMethodName() {
        return "connection.start";
    }

    /**
     * Returns the read-only copy of the server properties, or null.
     */
    @Override
    public Map<String, Object> getAttributes() {
        return serverProperties;
    }

    @Override
    public LongString getDescriptor() {
        return mechanisms;
    }

    /**
     * In the TrackDescriptor view, status is the major version and version is the minor version.
     */
    @Override
    public int getStatus() {
        return versionMajor;
    }

    @Override
    public int getVersion() {
        return versionMinor;
    }

}
