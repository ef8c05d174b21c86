/*
 * Declares how a socket client reports to its owner: incoming XML split into responses and
 * notifications, heartbeat events, and the send lifecycle of each packet. Every callback except
 * the heartbeat names the client, so one listener can serve several connections.
 */
package com.syrorix.im.listener;

import androidx.annotation.NonNull;

import com.syrorix.im.content.LTHBType;
import com.syrorix.im.net.LTSocketClient;
import com.syrorix.im.net.LTSocketPacket;

import org.dom4j.Element;

/**
 * 是否发送成功接口
 */

public interface LTSocketDataListener {

    void onResponse(LTSocketClient client, Element xml);

    void onNotification(LTSocketClient client, Element xml);

    void onHeartBeat(LTHBType heartBeat);

    void onSendPacketBegin(LTSocketClient client, @NonNull LTSocketPacket packet);

    void onSendPacketSuccess(LTSocketClient client, @NonNull LTSocketPacket packet);

    void onSendPacketCancel(LTSocketClient client, @NonNull LTSocketPacket packet);

    void onSendPacketFailed(LTSocketClient client, @NonNull LTSocketPacket packet);

    void onSendPacketTimeout(LTSocketClient client, @NonNull LTSocketPacket packet);

    void onSendingPacketInProgress(LTSocketClient client, @NonNull LTSocketPacket packet, float progress, int max);

}
