package com.syrorix.im.interceptor;

import com.syrorix.im.entity.LTConversation;

/**
 * Decides whether a stored conversation is listed (and may fill it in on the way).
 */
public interface LTConversationTypeProcessInterceptor {
    boolean process(LTConversation conversation);
}
