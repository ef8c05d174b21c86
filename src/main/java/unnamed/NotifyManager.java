package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.repository2.NotifyType;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store of notify info per type. Every change is broadcast locally under the
 * channel-prefixed message notify action.
 */
public enum  NotifyManager {
    INSTANCE;
    public final Map<NotifyType, NotifyInfo> unreadCounts = new HashMap<>();
    private final Gson gson = new Gson();

    /**
     * 通知更新
     */
    public void addNotify(final NotifyType type) {
        dispatch(AppManager.INSTANCE.getApplication(), type, false,null);
    }

    public void putNotify(NotifyType type, NotifyInfo notifyInfo) {
        dispatch(AppManager.INSTANCE.getApplication(), type, false,notifyInfo);
    }

    public void clearAll() {
        synchronized (unreadCounts) {
            unreadCounts.clear();
        }
    }

    /**
     * 设置未读数量
     */
    public void setUnReadCount(NotifyType type, int unReadCount) {
        //未读数量有变化，才发送更新通知
        NotifyInfo notifyInfo = unreadCounts.get(type);

        // Dispatches only when the type is new or its count changed. An existing entry is updated
        // in place.
        if(notifyInfo == null || notifyInfo.unReadCount != unReadCount) {
            Application application = AppManager.INSTANCE.getApplication();
            if (notifyInfo == null) {
                notifyInfo = new NotifyInfo();
            }
            notifyInfo.unReadCount = unReadCount;
            dispatch(application, type, false, notifyInfo);
        }
    }

    /**
     * 获取未读数量
     */
    public int getUnReadCount(NotifyType type) {
        NotifyInfo notifyInfo = unreadCounts.get(type);
        return  notifyInfo != null  ? notifyInfo.unReadCount : 0;
    }

    /**
     * 通知去除
     */
    public void removeNotify(NotifyType type) {
        dispatch(AppManager.INSTANCE.getApplication(), type, true,null);
    }

    public boolean hasNotify(NotifyType type) {
        // True even for a null entry, which addNotify stores.
        return unreadCounts.containsKey(type);
    }

    public final void dispatch(final Context ctx, final NotifyType type, final boolean remove,NotifyInfo notifyInfo) {
        synchronized (unreadCounts) {
            if (remove) {
                NotifyInfo tmpNotifyInfo = unreadCounts.remove(type);
                // On removal, a supplied info wins. Otherwise the removed entry, possibly null,
                // goes out with the broadcast.
                if(notifyInfo == null )
                    notifyInfo = tmpNotifyInfo;

            } else {
                unreadCounts.put(type, notifyInfo);
            }
        }

        // The broadcast is sent after the lock is released. extra_action is true for removal and
        // false for add or update.
        Intent intent = new Intent(AppUrls.getMessageNotifyAction());
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_action", remove);
        intent.putExtra("extra_data",notifyInfo);

        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }
}
