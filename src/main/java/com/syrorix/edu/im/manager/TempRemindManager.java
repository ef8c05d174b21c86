package com.syrorix.edu.im.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.repository2.NotifyType;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppAuthorityProvider;
import unnamed.AppContextHolder;
import unnamed.NotifyInfo;

/**
 * Keeps one NotifyInfo per notify type and tells local broadcast receivers about each change.
 */
public enum TempRemindManager{
    I;

    public final Map<NotifyType, NotifyInfo> notifyDataCache = new HashMap<>();

    public Gson gson = new Gson();

    /**
     * The cache changes under the lock, and the broadcast goes out after the lock is released. A
     * delete with no data passed broadcasts the removed entry, and sends nothing if there was no
     * entry. Every put broadcasts, even one with null data.
     */
    private void saveAndNotifyView(Context context, NotifyType type, boolean isDelete, NotifyInfo notifyData) {
        boolean shouldSendBroadcast = true;
        synchronized (notifyDataCache) {
            if (isDelete) {
                NotifyInfo data = notifyDataCache.remove(type);
                if (notifyData == null) {
                    notifyData = data;
                }
                shouldSendBroadcast = notifyData != null;
            } else {
                notifyDataCache.put(type, notifyData);
            }
        }
        if(shouldSendBroadcast){
            Intent intent = new Intent(AppAuthorityProvider.getBroadcastAction());
            intent.putExtra("extra_type", type);
            // extra_action is true for a removal and false for a create or update.
            intent.putExtra("extra_action", isDelete);
            intent.putExtra("extra_data", notifyData);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public void cancel(NotifyType type){
        saveAndNotifyView(AppContextHolder.I.getApplication(), type, true, null);
    }

    /**
     * Empties the cache without sending any broadcast.
     */
    public void clear(){
        synchronized (notifyDataCache){
            notifyDataCache.clear();
        }
    }

    public void create(NotifyType type){
        saveAndNotifyView(AppContextHolder.I.getApplication(), type, false, null);
    }

    public void createOrUpdate(NotifyType type, int unreadCount){
        NotifyInfo data = notifyDataCache.get(type);
        // Broadcasts only when the type is new or its count has changed. An existing cached entry
        // is changed in place.
        if(data == null || data.unReadCount != unreadCount) {
            Application context = AppContextHolder.I.getApplication();
            if (data == null) {
                data = new NotifyInfo();
            }
            data.unReadCount = unreadCount;
            saveAndNotifyView(context, type, false, data);
        }
    }

    public int getBadge(NotifyType type){
        NotifyInfo data = notifyDataCache.get(type);
        if(data != null){
            return data.unReadCount;
        }
        return 0;
    }

    public boolean has(NotifyType type){
        return notifyDataCache.containsKey(type);
    }

    public void create(NotifyType type, NotifyInfo notifyData){
        saveAndNotifyView(AppContextHolder.I.getApplication(), type, false, notifyData);
    }
}
