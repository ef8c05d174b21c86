package com.syrorix.im.interceptor;

import com.syrorix.im.chat.LTMExtra;

/**
 * Sees the extra values of each listed conversation.
 */
public interface LTConversationExtraInterceptor {
    void onProcessExtra(LTMExtra extra);
}
