/*
 * Maps a caught Throwable to an LTApiException that carries one of the numeric codes declared
 * here, together with the throwable's message.
 */
package com.syrorix.im.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * sdk系统异常
 */

public class LTSysException extends Exception {
    public static final int UNKNOWN = 10000;
    public static final int PARSE_ERROR = 10001;
    public static final int NETWORK_ERROR = 10002;
    public static final int HTTP_ERROR = 10003;

    /**
     * Checks run in order. JSON and parse failures give PARSE_ERROR, connect, unknown-host and
     * socket-timeout failures give NETWORK_ERROR, and anything else gives UNKNOWN. The argument
     * must be non-null because every branch calls e.getMessage().
     */
    public static  LTApiException handleException(Throwable e) {
        LTApiException apiException ;
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            apiException = new LTApiException(PARSE_ERROR, e.getMessage());
        } else if (e instanceof ConnectException) {
            apiException = new LTApiException(NETWORK_ERROR, e.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            apiException = new LTApiException(NETWORK_ERROR, e.getMessage());
        } else {
            apiException = new LTApiException(UNKNOWN, e.getMessage());
        }
        return apiException;
    }
}
