// Plain stand-in for the Baidu location SDK (not served by any registry; not rebuilt): receives
// fixes.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    /** Never called by this stand-in, which has no diagnostics. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
