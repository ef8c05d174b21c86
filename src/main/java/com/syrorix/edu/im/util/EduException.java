/*
 * Checked exception that carries only a message string.
 */
package com.syrorix.edu.im.util;

public class EduException extends Exception {

    public EduException(String msg) {
        super(msg);
    }

}
