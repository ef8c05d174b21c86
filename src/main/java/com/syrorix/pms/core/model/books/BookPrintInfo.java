/*
 * Serializable holder of four strings: code, sn, subClass and title. Each getter returns an empty
 * string in place of null, so concatenating the values never yields the text "null", and each
 * setter returns this for chaining.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;

public class BookPrintInfo implements Serializable {

    public static final long serialVersionUID = -5677883308088912249L;

    public String code;
    public String sn;
    /**
     * Spelled subClass here, while BookInfo uses subClazz, so copying values between the two
     * classes means mapping the names by hand.
     */
    public String subClass;
    public String title;

    public String getCode() {
        if(null == code){
            return "";
        }
        return code;
    }

    public String getSn() {
        if(null == sn){
            return "";
        }
        return sn;
    }

    public String getSubClass() {
        if(null == subClass){
            return "";
        }
        return subClass;
    }

    public String getTitle() {
        if(null == title){
            return "";
        }
        return title;
    }

    public BookPrintInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public BookPrintInfo setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public BookPrintInfo setSubClass(String subClass) {
        this.subClass = subClass;
        return this;
    }

    public BookPrintInfo setTitle(String title) {
        this.title = title;
        return this;
    }
}
