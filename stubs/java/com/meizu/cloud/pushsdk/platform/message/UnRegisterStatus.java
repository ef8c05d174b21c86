// Plain stand-in for the Meizu push SDK (not served by any registry; not rebuilt): the status a
// push command reports.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
