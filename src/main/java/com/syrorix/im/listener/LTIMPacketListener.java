/*
 * Declares what a sender hears about one outgoing packet: start, success, cancel, failure, timeout
 * and progress, plus the server's reply or error for a request packet.
 */
package com.syrorix.im.listener;

import androidx.annotation.NonNull;

import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.LTSocketPacket;

/**
 * 是否发送成功接口
 */

public interface LTIMPacketListener {

    void onSendPacketBegin(@NonNull LTSocketPacket packet);

    void onSendPacketSuccess(@NonNull LTSocketPacket packet);

    void onSendPacketCancel(@NonNull LTSocketPacket packet);

    void onSendPacketFailed(@NonNull LTSocketPacket packet);

    void onSendPacketTimeout(@NonNull LTSocketPacket packet);

    void onSendingPacketInProgress(@NonNull LTSocketPacket packet, float progress, int max);

    void onResponse(LTRequestPacket requestPacket, LTResponsePacket responsePacket);

    void onResponseError(LTRequestPacket requestPacket, String errorId, String errorMsg);

    /**
     * Adapter with empty bodies for all eight callbacks, so a caller can subclass it and override
     * only the ones it needs.
     */
    class LTIMSimplePacketListener implements  LTIMPacketListener {

        @Override
        public void onSendPacketBegin(@NonNull LTSocketPacket packet) {

        }

        @Override
        public void onSendPacketSuccess(@NonNull LTSocketPacket packet) {

        }

        @Override
        public void onSendPacketCancel(@NonNull LTSocketPacket packet) {

        }

        @Override
        public void onSendPacketFailed(@NonNull LTSocketPacket packet) {

        }

        @Override
        public void onSendPacketTimeout(@NonNull LTSocketPacket packet) {

        }

        @Override
        public void onSendingPacketInProgress(@NonNull LTSocketPacket packet, float progress, int max) {

        }

        @Override
        public void onResponse(LTRequestPacket requestPacket, LTResponsePacket responsePacket) {

        }

        @Override
        public void onResponseError(LTRequestPacket requestPacket, String errorId, String errorMsg){

        }
    }
}
