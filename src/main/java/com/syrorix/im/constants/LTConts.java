/*
 * String constants used as names across the IM code: attachment kinds such as picture, voice,
 * video, file and location, two resource kinds, and the platform name.
 */
package com.syrorix.im.constants;

public class LTConts {
    public static final String SP_IM_CORE = "sp_im_core";



    public static final String PICTURE = "picture";
    public static final String VOICE = "voice";
    public static final String VIDEO = "video";
    public static final String FILE = "file";
    public static final String LOCATION = "location";
    public static final String RESOURCE_COMPUTER = "computer";
    public static final String RESOURCE_PHONE = "phone";

    public static final String ANDROID = "android";
}
