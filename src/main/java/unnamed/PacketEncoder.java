/*
 * Each method encodes an SslSession into a ByteBuffer for one kind of packet.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface PacketEncoder {
    ByteBuffer encodeRequest(SslSession session);

    ByteBuffer encodeResponse(SslSession session);

    ByteBuffer encodeEvent(SslSession session);

    ByteBuffer encodeData(SslSession session);
}
