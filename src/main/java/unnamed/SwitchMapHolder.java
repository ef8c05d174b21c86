/*
 * Fills both tables once, when the class loads. DIRECT maps to 1 and HTTP to 2, and every other
 * Proxy.Type stays 0.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;

import java.net.Proxy;

// Ordinal lookup tables for switches over Proxy.Type and StreamErrorCode
public final class SwitchMapHolder {
    public static final int[] $SwitchMap$java$net$Proxy$Type = new int[Proxy.Type.values().length];
    public static final int[] $SwitchMap$unnamed$StreamErrorCode;

    static {
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] = 1;
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] = 2;
        // Sized from ErrorCode.values(), so every ErrorCode ordinal is a valid index. Only
        // REFUSED_STREAM (1) and CANCEL (2) are nonzero.
        $SwitchMap$unnamed$StreamErrorCode = new int[ErrorCode.values().length];
        $SwitchMap$unnamed$StreamErrorCode[ErrorCode.REFUSED_STREAM.ordinal()] = 1;
        $SwitchMap$unnamed$StreamErrorCode[ErrorCode.CANCEL.ordinal()] = 2;
    }
}
