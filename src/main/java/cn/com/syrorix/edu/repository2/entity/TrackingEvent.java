/*
 * Record of a page visit or event kept as an ObjectBox entity: module and page, entry and exit
 * times, the event and its time, and user and organization ids. Every time is a plain string, so
 * whatever format the caller sets is stored unchanged. TrackingEventCursor reads each field
 * through its getter and skips null ones.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

@Entity
public class TrackingEvent {
    /**
     * Store id; TrackingEventCursor.put passes it to the completing call and then overwrites it
     * with the id the store returns.
     */
    public long _id;

    public String getModule() {
        return module;
    }

    public String getPage() {
        return page;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public String getEvent() {
        return event;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getUserId() {
        return userId;
    }


    public String getOrganizationId() {
        return organizationId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String module;
    public String page;
    public String entryTime;

    public String exitTime;
    public String event;
    public String eventTime;
    public String userId;
    public String organizationId;
}
