package com.syrorix.im.net.exception;

/**
 * A chat web API failure: the server's ret code, or one of LTSysException's local codes.
 */
public class LTApiException extends Exception {
    public final int code;

    public LTApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
