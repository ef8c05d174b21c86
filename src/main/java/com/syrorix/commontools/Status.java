/*
 * Lists the states that Resource and ResourceStatus report.
 */
package com.syrorix.commontools;

public enum Status {
    CACHE, PREPARE, LOADING, ERROR, SUCCESS, FINISH,CANCEL
}
