/*
 * Serializable request that names a user and a list of books, each given by an inventory id and a
 * type string. The string getters return an empty string for null, and the setters return this for
 * chaining.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookBorrowDTO implements Serializable {

    public static final long serialVersionUID = 7084816416715905915L;

    /**
     * Action strings compared by value; nothing in this class checks that a Book's type holds one
     * of them.
     */
    public static final String BORROW_BORROW = "borrow";
    public static final String BORROW_RETURN = "return";
    public static final String BORROW_RENEW = "renew";

    public String userId;
    public List<Book> books;

    public List<Book> getBooks() {
        return books;
    }

    public String getUserId() {
        if (null == userId) {
            return "";
        }
        return userId;
    }

    /**
     * Starts the book list empty, so getBooks is non-null for a new request until setBooks
     * replaces it, possibly with null.
     */
    public BookBorrowDTO() {
        books = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getBooks.
     */
    public BookBorrowDTO setBooks(List<Book> books) {
        this.books = books;
        return this;
    }

    public BookBorrowDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * One book entry in the request. It is a static nested class, so it can be created without an
     * enclosing BookBorrowDTO instance.
     */
    public static class Book {

        public String inventoryId;
        public String type;

        public String getInventoryId() {
            if (null == inventoryId) {
                return "";
            }
            return inventoryId;
        }

        public String getType() {
            if (null == type) {
                return "";
            }
            return type;
        }

        public Book setInventoryId(String inventoryId) {
            this.inventoryId = inventoryId;
            return this;
        }

        public Book setType(String type) {
            this.type = type;
            return this;
        }
    }
}
