/*
 * Holds a chat's id and chat type, both fixed at construction.
 */
package com.syrorix.edu.im.manager;

import com.syrorix.im.chat.LTChatType;

public class ChatManager {

    public final String chatId;
    public final LTChatType chatType;

    public ChatManager(final String chatId, final LTChatType chatType) {
        this.chatType = chatType;
        this.chatId = chatId;
    }
}
