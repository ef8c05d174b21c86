package com.syrorix.im.content;

import com.syrorix.im.entity.LTMessage;

/**
 * Makes the one-line preview of a message.
 */
public interface LTMsgSummaryGenerator {
    boolean processAlways();

    String getSummary(LTMessage message);
}
