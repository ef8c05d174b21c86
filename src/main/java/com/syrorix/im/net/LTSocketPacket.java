package com.syrorix.im.net;

/**
 * A packet of the chat socket: requests and responses are matched by their seq.
 */
public abstract class LTSocketPacket {
    public enum PacketType {
        REQUEST, RESPONSE
    }

    public String seq;

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public abstract PacketType getPacketType();

    /**
     * The bytes written to the socket.
     */
    public abstract byte[] getData();

    public abstract boolean isHeartBeat();
}
