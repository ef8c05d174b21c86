/*
 * Six file categories as bare constants, with no resources or keys.
 */
package com.syrorix.drive.type;

public enum DriveFileType {
    ALL,
    DOCUMENT,
    PICTURE,
    VIDEO,
    AUDIO,
    OTHERS
}
