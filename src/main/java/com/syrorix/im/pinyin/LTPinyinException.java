/*
 * An unchecked exception used by the pinyin code. LTPinyinUtil wraps PinyinException in it and
 * LTPinyinResource wraps IOException. Once setMessage has stored a text, getMessage returns that
 * text instead of the one given at construction.
 */
package com.syrorix.im.pinyin;

public class LTPinyinException extends RuntimeException {
    public static final long serialVersionUID = 1L;

    public String message;

    public LTPinyinException() {
        super();
    }

    public LTPinyinException(String s) {
        super(s);
    }

    public LTPinyinException(Exception e) {
        super(e);
    }

    public LTPinyinException(Throwable e) {
        super(e);
    }

    public LTPinyinException(String s, Throwable e) {
        super(s, e);
    }

    @Override
    public String getMessage() {
        if(message == null) {
            return super.getMessage();
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Unlike getMessage, this returns the message field directly, so it is null until
        // setMessage is called.
        return message;
    }

}
