package com.syrorix.im.listener;

import com.syrorix.im.net.LTSocketClient;

/**
 * Told when the chat socket connects or drops.
 */
public interface LTSocketClientListener {
    void onConnected(LTSocketClient client);

    void onDisconnected(LTSocketClient client);
}
