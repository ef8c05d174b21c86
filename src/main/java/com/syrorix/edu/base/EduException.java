/*
 * Checked exception with the four standard Exception constructors: none, message, cause, or
 * message with cause.
 */
package com.syrorix.edu.base;

public class EduException extends Exception {
    public EduException() {
    }

    public EduException(String message) {
        super(message);
    }

    public EduException(String message, Throwable cause) {
        super(message, cause);
    }

    public EduException(Throwable cause) {
        super(cause);
    }
}
