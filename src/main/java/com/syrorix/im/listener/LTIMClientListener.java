package com.syrorix.im.listener;

import com.syrorix.im.net.LTSocketClient;

/**
 * Told when the chat client as a whole connects or loses its connection, with the reason.
 */
public interface LTIMClientListener {
    void onClientConnected();

    void onClientDisconnected(LTSocketClient.LTDisconnectType type);
}
