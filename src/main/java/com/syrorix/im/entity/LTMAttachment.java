/*
 * An ObjectBox entity for one transferable file. Many getters are second names for the same field,
 * so a value set through one name is what the other names read. The transfer fields (transSize,
 * percent, transferState) are each set on their own, and nothing here derives percent from
 * transSize and size.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTMTransferState;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The file of a picture, voice, video, file or location message: its server guid, its local copy
 * and the state of its transfer. The chat screens read the same fields under their own names
 * (key, localPath, state, progress, fileName, fileSize, width, height).
 */
@Entity
public class LTMAttachment {
    /**
     * ObjectBox treats 0 as not yet stored and assigns the id on the first put. There is no
     * setter, so only the store sets it.
     */
    @Id
    public long id;
    public String guid;
    public String format;
    public String name;
    public String savePath;
    public long size;
    public int duration;
    public int picWidth;
    public int picHeight;
    public long transSize;
    public int percent;
    /**
     * Stored as the enum's number; a new attachment starts as NONE, which is 0.
     */
    @Convert(converter = LTMTransferState.LTMTransferStateConverter.class, dbType = Integer.class)
    public LTMTransferState transferState = LTMTransferState.NONE;

    public long getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Returns the same value as getGuid; there is no separate key field.
     */
    public String getKey() {
        return guid;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getName() {
        return name;
    }

    /**
     * Alias of getName.
     */
    public String getFileName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * getLocalPath and getPath both return savePath, so all three always agree.
     */
    public String getLocalPath() {
        return savePath;
    }

    public String getPath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getSize() {
        return size;
    }

    /**
     * Alias of getSize.
     */
    public long getFileSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPicWidth() {
        return picWidth;
    }

    /**
     * getWidth and getHeight are aliases of the pic fields.
     */
    public int getWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public int getHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public long getTransSize() {
        return transSize;
    }

    public void setTransSize(long transSize) {
        this.transSize = transSize;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * No range is enforced; it returns whatever setPercent last stored.
     */
    public int getProgress() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public LTMTransferState getTransferState() {
        return transferState;
    }

    /**
     * Alias of getTransferState.
     */
    public LTMTransferState getState() {
        return transferState;
    }

    public void setTransferState(LTMTransferState transferState) {
        this.transferState = transferState;
    }
}
