/*
 * Heartbeat directions: UP for hbres elements, DOWN for hb elements.
 */
package com.syrorix.im.content;

public enum LTHBType {
    /**
     * 心跳方向
     */
    TYPE_UP, TYPE_DOWN,
}
