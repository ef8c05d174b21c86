package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTRequestPacket;

import java.nio.charset.StandardCharsets;

/**
 * The bare heartbeat the client sends every minute; the server answers with a bare hbres.
 */
public class LTHeartBeatRequest extends LTRequestPacket {

    @Override
    public int getRequestType() {
        return TYPE_HEART_BEAT;
    }

    @Override
    public byte[] getData() {
        return "<hbreq/>".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public boolean isTimeoutEnable() {
        return false;
    }

    @Override
    public boolean isHeartBeat() {
        return true;
    }
}
