/*
 * Serializable book record that combines catalog data (title, subtitle, author, ISBN, publisher,
 * edition, format, binding, page, price, summary, classification and keyword), an organization id,
 * a list of locations, and per-copy fields such as an inventory id, borrow and inventory counts, a
 * borrowing user id and an expired flag. Every String getter returns an empty string for null,
 * while the Date, list and numeric getters return the fields as stored. Setters assign without
 * validation and return this for chaining, and the constructor only prepares an empty locations
 * list.
 */
package com.syrorix.pms.core.model.books;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookInfo implements Serializable {

    public static final long serialVersionUID = -1993724280623709656L;

    public String author;
    public String binding;
    /**
     * Named clazz because class is a Java keyword; like the other strings, its getter maps null to
     * an empty string.
     */
    public String clazz;
    /**
     * The only Date field. getCreateTime returns null when unset and hands back the stored object,
     * so a caller that mutates it changes this record.
     */
    public Date createTime;
    public String edition;
    /**
     * Stays 0 when never set, and getPage cannot tell that apart from an explicit 0.
     */
    public int page;
    public String format;
    public String id;
    public String language;
    public String keyword;
    public String organizationId;
    public String isbn;
    public String photo;
    public String pubplace;
    /**
     * pubdate is a String, not a Date, so any text is stored without parsing, and an unset value
     * reads as an empty string.
     */
    public String pubdate;
    public String publisher;
    public String remark;
    public String subClazz;
    public String subtitle;
    public String summary;
    public String title;

    /**
     * List of location strings. The constructor starts it empty, and getLocations returns the live
     * list, so a caller that adds to it changes this record.
     */
    public List<String> locations;

    /**
     * A float holds binary fractions, so a value such as 19.9 is stored approximately, as
     * 19.899999618530273. Format it with rounding instead of comparing it for exact equality.
     */
    public float price;
    public String inventoryId;
    /**
     * borrowCount and inventoryCount both default to 0 and are set independently; nothing here
     * keeps one within the other.
     */
    public int borrowCount;
    public int inventoryCount;

    /**
     * getBorrowUserId returns an empty string when no id is recorded, and an explicit empty id
     * gives the same result.
     */
    public String borrowUserId;
    // 是否逾期
    public boolean expired;


    public String getAuthor() {
        if (null == author) {
            return "";
        }
        return author;
    }

    public String getBinding() {
        if (null == binding) {
            return "";
        }
        return binding;
    }

    public int getBorrowCount() {
        return borrowCount;
    }

    public String getBorrowUserId() {
        if (null == borrowUserId) {
            return "";
        }
        return borrowUserId;
    }

    public String getClazz() {
        if (null == clazz) {
            return "";
        }
        return clazz;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getEdition() {
        if (null == edition) {
            return "";
        }
        return edition;
    }

    public String getFormat() {
        if (null == format) {
            return "";
        }
        return format;
    }

    public String getId() {
        if (null == id) {
            return "";
        }
        return id;
    }

    public int getInventoryCount() {
        return inventoryCount;
    }

    public String getInventoryId() {
        if (null == inventoryId) {
            return "";
        }
        return inventoryId;
    }

    public String getIsbn() {
        if (null == isbn) {
            return "";
        }
        return isbn;
    }

    public String getKeyword() {
        if (null == keyword) {
            return "";
        }
        return keyword;
    }

    public String getLanguage() {
        if (null == language) {
            return "";
        }
        return language;
    }

    public List<String> getLocations() {
        return locations;
    }

    public String getOrganizationId() {
        if (null == organizationId) {
            return "";
        }
        return organizationId;
    }

    public int getPage() {
        return page;
    }

    public String getPhoto() {
        if (null == photo) {
            return "";
        }
        return photo;
    }

    public float getPrice() {
        return price;
    }

    public String getPubdate() {
        if (null == pubdate) {
            return "";
        }
        return pubdate;
    }

    public String getPublisher() {
        if (null == publisher) {
            return "";
        }
        return publisher;
    }

    public String getPubplace() {
        if (null == pubplace) {
            return "";
        }
        return pubplace;
    }

    public String getRemark() {
        if (null == remark) {
            return "";
        }
        return remark;
    }

    public String getSubClazz() {
        if (null == subClazz) {
            return "";
        }
        return subClazz;
    }

    public String getSubtitle() {
        if (null == subtitle) {
            return "";
        }
        return subtitle;
    }

    public String getSummary() {
        if (null == summary) {
            return "";
        }
        return summary;
    }

    public String getTitle() {
        if (null == title) {
            return "";
        }
        return title;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Only locations gets a default. Every other reference field stays null, and the string
     * getters hide that behind an empty string; createTime and locations are returned as they are.
     */
    public BookInfo() {
        locations = new ArrayList<>();
    }

    public BookInfo setAuthor(String author) {
        this.author = author;
        return this;
    }

    public BookInfo setBinding(String binding) {
        this.binding = binding;
        return this;
    }

    public BookInfo setBorrowCount(int borrowCount) {
        this.borrowCount = borrowCount;
        return this;
    }

    public BookInfo setBorrowUserId(String borrowUserId) {
        this.borrowUserId = borrowUserId;
        return this;
    }

    public BookInfo setClazz(String clazz) {
        this.clazz = clazz;
        return this;
    }

    public BookInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public BookInfo setEdition(String edition) {
        this.edition = edition;
        return this;
    }

    public BookInfo setExpired(boolean expired) {
        this.expired = expired;
        return this;
    }

    public BookInfo setFormat(String format) {
        this.format = format;
        return this;
    }

    public BookInfo setId(String id) {
        this.id = id;
        return this;
    }

    public BookInfo setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
        return this;
    }

    public BookInfo setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
        return this;
    }

    public BookInfo setIsbn(String isbn) {
        this.isbn = isbn;
        return this;
    }

    public BookInfo setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public BookInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * Stores the given list itself, so later edits by the caller show through here, and passing
     * null makes getLocations return null.
     */
    public BookInfo setLocations(List<String> locations) {
        this.locations = locations;
        return this;
    }

    public BookInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public BookInfo setPage(int page) {
        this.page = page;
        return this;
    }

    public BookInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public BookInfo setPrice(float price) {
        this.price = price;
        return this;
    }

    public BookInfo setPubdate(String pubdate) {
        this.pubdate = pubdate;
        return this;
    }

    public BookInfo setPublisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public BookInfo setPubplace(String pubplace) {
        this.pubplace = pubplace;
        return this;
    }

    public BookInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public BookInfo setSubClazz(String subClazz) {
        this.subClazz = subClazz;
        return this;
    }

    public BookInfo setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public BookInfo setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public BookInfo setTitle(String title) {
        this.title = title;
        return this;
    }
}
