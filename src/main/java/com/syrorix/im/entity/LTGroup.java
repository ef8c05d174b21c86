/*
 * Plain mutable group record with public fields; syncState holds one of the three SYNC_ codes.
 */
package com.syrorix.im.entity;

/**
 * 群
 */
public class LTGroup {

    public final static int SYNC_NONE=0;
    public final static int SYNC_FAILED=1;
    public final static int SYNC_SUCCESS=2;

    public long id;


    public String groupId;

    public String name;

    public String annt;

    public String description;

    public int index;

    public int version;

    public int logoVersion;

    /**
     * Starts at SYNC_NONE (0).
     */
    public int syncState = SYNC_NONE;
}
