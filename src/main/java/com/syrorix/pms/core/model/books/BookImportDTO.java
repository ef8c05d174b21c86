/*
 * Serializable pair of a code and an ISBN string for a book import; the getters return an empty
 * string for null, and the setters return this for chaining.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;

/**
 * @remark 图书导入
 */
public class BookImportDTO implements Serializable {

    public static final long serialVersionUID = 2211066661424410014L;

    public String code;
    public String isbn;

    public String getCode() {
        if(null == code){
            return "";
        }
        return code;
    }

    /**
     * No format check is made: any string, with or without hyphens, comes back exactly as it was
     * set.
     */
    public String getIsbn() {
        if(null == isbn){
            return "";
        }
        return isbn;
    }

    public BookImportDTO setCode(String code) {
        this.code = code;
        return this;
    }

    public BookImportDTO setIsbn(String isbn) {
        this.isbn = isbn;
        return this;
    }
}
