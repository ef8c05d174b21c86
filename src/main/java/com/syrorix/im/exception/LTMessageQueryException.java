package com.syrorix.im.exception;

/**
 * Loading messages from the server failed; the text says why.
 */
public class LTMessageQueryException extends Exception {
    public LTMessageQueryException(String message) {
        super(message);
    }
}
