/*
 * Holds a shared page size of twenty items as a constant.
 */
package com.syrorix.commontools;

public class CommonConstants{
    public static final int PAGE_SIZE = 20;
}
