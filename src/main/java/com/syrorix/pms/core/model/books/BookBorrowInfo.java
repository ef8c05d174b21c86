/*
 * Serializable record that pairs book details (title, subtitle, author, photo, code and inventory
 * id) with a borrow type, a success flag and an error message. Every string getter returns an
 * empty string in place of null, and every setter returns this, so a full record can be built in
 * one chained expression.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;

public class BookBorrowInfo implements Serializable {

    public static final long serialVersionUID = 656621957517283212L;

    public String author;
    /**
     * Free text; nothing here checks it against the borrow, return and renew constants of
     * BookBorrowDTO.
     */
    public String borrowType;
    public String code;
    public String errorMsg;
    public String inventoryId;
    public String photo;
    public String subTitle;
    /**
     * Defaults to false for a new instance, so isSuccess stays false unless setSuccess(true) is
     * called, even when errorMsg is empty.
     */
    public boolean success;
    public String title;

    public String getAuthor() {
        if(null == author){
            return "";
        }
        return author;
    }

    public String getBorrowType() {
        if(null == borrowType){
            return "";
        }
        return borrowType;
    }

    public String getCode() {
        if(null == code){
            return "";
        }
        return code;
    }

    /**
     * Returns an empty string when no message was set, so an empty message does not by itself show
     * the outcome; read isSuccess for that.
     */
    public String getErrorMsg() {
        if(null == errorMsg){
            return "";
        }
        return errorMsg;
    }

    public String getInventoryId() {
        if(null == inventoryId){
            return "";
        }
        return inventoryId;
    }

    public String getPhoto() {
        if(null == photo){
            return "";
        }
        return photo;
    }

    public String getSubTitle() {
        if(null == subTitle){
            return "";
        }
        return subTitle;
    }

    public String getTitle() {
        if(null == title){
            return "";
        }
        return title;
    }

    public boolean isSuccess() {
        return success;
    }

    public BookBorrowInfo setAuthor(String author) {
        this.author = author;
        return this;
    }

    public BookBorrowInfo setBorrowType(String borrowType) {
        this.borrowType = borrowType;
        return this;
    }

    public BookBorrowInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public BookBorrowInfo setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public BookBorrowInfo setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
        return this;
    }

    public BookBorrowInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public BookBorrowInfo setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public BookBorrowInfo setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public BookBorrowInfo setTitle(String title) {
        this.title = title;
        return this;
    }
}
