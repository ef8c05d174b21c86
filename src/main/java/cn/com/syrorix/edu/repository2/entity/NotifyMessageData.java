/*
 * Holds one notification row stored under _id: type, payload, detail payload, creation time,
 * removed flag and sub key. NotifyMessageDataCursor.put reads these fields only through the
 * getters.
 */
package cn.com.syrorix.edu.repository2.entity;

import cn.com.syrorix.edu.repository2.NotifyType;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class NotifyMessageData implements Serializable {
    public long _id;
    //通知类型
    public NotifyType notifyType;
    //通知数据
    public String data;
    //具体详情数据
    public String detailData;
    //创建时间
    public long time;
    //是否被删除
    public boolean removed;
    //订阅的子key
    public String subKey;

    /**
     * Marked transient, and the cursor's put never writes it.
     */
    public transient KeyMapper keyMapper;

    public String getData() {
        return data;
    }

    public String getDetailData() {
        return detailData;
    }

    public NotifyType getNotifyType() {
        return notifyType;
    }

    public String getSubKey() {
        return subKey;
    }

    public long getTime() {
        return time;
    }

    public boolean isRemoved() {
        return removed;
    }

    public interface KeyMapper {

    }
}
