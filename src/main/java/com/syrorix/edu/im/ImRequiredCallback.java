/*
 * Marker interface with no methods.
 */
package com.syrorix.edu.im;

public interface ImRequiredCallback {
}
