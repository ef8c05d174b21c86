package com.syrorix.im.content;

/**
 * Makes the seq of each new message.
 */
public interface LTSeqGenerator {
    String createSeq();
}
