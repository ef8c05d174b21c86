/*
 * Declares one getter through which implementers supply an IWXAPI instance.
 */
package com.syrorix.edu.base;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface WXApiGetter {
    IWXAPI getIwxApi();
}
