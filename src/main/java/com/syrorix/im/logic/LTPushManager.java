/*
 * Delivers external push messages to the app from two sources and acknowledges each one to the
 * server. Online pushes arrive as socket notifications once init has registered the singleton with
 * LTSocketManager, and are parsed in onNotification. Offline pushes are pulled over HTTP by
 * requestOfflinePush. Both paths end in onPush, which calls the listener if one is set and then
 * posts a push-state update. The server path prefix for both requests is chosen from the
 * configured web URL.
 */
package com.syrorix.im.logic;

import io.reactivex.schedulers.Schedulers;

import unnamed.BoxStoreHolder;

import android.text.TextUtils;

import com.syrorix.im.net.LTApiTransformer;
import com.syrorix.im.net.model.LTOptinal;
import com.syrorix.im.net.model.LTPushEntity;
import com.syrorix.im.net.notification.LTNoticeNotification;
import com.syrorix.im.observer.LTSimpleObserver;
import net.iharder.Base64;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTLogUtil;
import com.syrorix.im.util.LTStringUtils;

import java.io.IOException;
import java.util.List;

import org.dom4j.Element;


public class LTPushManager implements LTSocketManager.LTIMNotificationListener {

    /**
     * Used both as the key this instance registers under and as the filter applied to each
     * incoming notification's event.
     */
    public static final String NOTIFICATION_EVENT_EXTERNALPUSH = "externalpush";

    /**
     * volatile so that the double-checked locking in getManager never hands another thread a
     * partly constructed instance.
     */
    public static volatile LTPushManager manager;
    /**
     * Stays null until setPushListener is called; pushes are still acknowledged when no listener
     * is set.
     */
    public LTPushListener mPushListener;

    public static LTPushManager getManager(){
        if(null==manager){
            synchronized (LTPushManager.class) {
                if(null==manager) {
                    manager = new LTPushManager();
                }
            }
        }
        return manager;
    }

    /**
     * Without this registration onNotification is never called, so only offline pushes fetched by
     * requestOfflinePush would be seen.
     */
    public void init(){
        LTSocketManager.getManager().addIMNotificationListener(NOTIFICATION_EVENT_EXTERNALPUSH, this);
    }

    @Override
    public void onNotification(String type, String module, Element element) throws IOException {
        LTNoticeNotification notification = new LTNoticeNotification(element);
        // The event is checked again here even though registration was by event key, so other
        // events that reach this listener are dropped.
        if (!TextUtils.equals(notification.getEvent(), NOTIFICATION_EVENT_EXTERNALPUSH)) {
            return;
        }
        String data = notification.getData();
        if (TextUtils.isEmpty(data))return;

        // Expected shape is "authId:X:Y", where X and Y are Base64 text; Base64 has no colon, so
        // split gives exactly these fields. Parts after the third are ignored, and fewer than
        // three drop the notification silently.
        String[] parts = data.split(":");
        if(parts.length < 3) return;
        String authId = parts[0];
        // Invalid Base64 makes decode throw IOException, which leaves this method through its
        // throws clause, and no push is delivered.
        String log = new String(Base64.decode(parts[1]), "utf-8");
        String logex = new String(Base64.decode(parts[2]), "utf-8");
        LTLogUtil.i("LTPushManger", "pkg: %s, content: %s", log, logex);
        // The first decoded field fills the project_id parameter, which the listener receives as
        // packageName.
        onPush(authId, log, logex, LTPushType.ONLINE);
    }

    /**
     * The listener runs synchronously on the caller's thread before the acknowledgement is sent.
     * The acknowledgement request runs on the IO scheduler and is bound to the lifecycle.
     */
    private void onPush(String authId, String project_id, String ext, LTPushType type) {
        if (null != mPushListener) {
            mPushListener.onReceivePush(authId, project_id, ext, type);
        }

        String apiPath = isNewApi() ? "app/api/externalpush/pushstateset" : "externalpush/pushstateset";
        LTHttpManager.getApi()
                .pushStateSet(
                    BoxStoreHolder.getSettings().getWebUrl() + apiPath,
                    authId,
                    "2",
                    BoxStoreHolder.getDbName()
                )
                .compose(LTApiTransformer.handleResult())
                .subscribeOn(Schedulers.io())
                .compose(LTLifecycle.bindToLifecycle())
                .subscribe(new LTSimpleObserver<>());
    }

    /**
     * True only when the configured web URL contains a fixed marker substring; a blank or
     * whitespace URL gives false.
     */
    private boolean isNewApi(){
        String webUrl = BoxStoreHolder.getSettings().getWebUrl();
        if (LTStringUtils.isBlank(webUrl))  {
            return false;
        }
        if(webUrl.contains("lingtalk")){
            return true;
        }
        return false;
    }

    /**
     * Returns at once unless external push is enabled in settings. The PM core setting takes
     * precedence over isNewApi when choosing the path.
     */
    public void requestOfflinePush(){
        if (!BoxStoreHolder.getSettings().isEnableExternalPush()) {
            return;
        }

        String apiPath;
        if (BoxStoreHolder.getSettings().isPmCore()) {
            apiPath = "externalpush/queryofflinepush";
        }
        else if(isNewApi()){
            apiPath = "app/api/externalpush/queryPushUserDetail";
        }
        else {
            apiPath = "externalpush/queryPushUserDetail";
        }

        LTHttpManager.getApi().queryOfflineExtPush(
                BoxStoreHolder.getSettings().getWebUrl() + apiPath,
                BoxStoreHolder.getDbName(),
                BoxStoreHolder.getSettings().getAppId()
                )
                .compose(LTApiTransformer.handleResult())
                .subscribeOn(Schedulers.io())
                .compose(LTLifecycle.bindToLifecycle())
                .subscribe(new LTSimpleObserver<LTOptinal<List<LTPushEntity>>>() {
                    @Override
                    public void onNext(LTOptinal<List<LTPushEntity>> listLTOptinal) {
                        super.onNext(listLTOptinal);
                        // A null or empty result delivers nothing.
                        if (LTCheckUtils.isEmpty(listLTOptinal.getIncludeNull())) {
                            return;
                        }
                        for (LTPushEntity item : listLTOptinal.getIncludeNull()) {
                            // Offline items use the push uuid as authId and the app's own package
                            // name where online pushes pass the decoded first field.
                            LTPushManager.this.onPush(item.getPush().getUuid(),
                                    BoxStoreHolder.getContext().getPackageName(),
                                    item.getPush().getContent(),
                                    LTPushType.OFFLINE);
                        }
                    }
                });
    }

    public interface LTPushListener {
        void onReceivePush(String authId, String packageName, String content, LTPushType type);
    }

    public void setPushListener(LTPushListener listener) {
        mPushListener = listener;
    }

    /**
     * ONLINE marks pushes from socket notifications; OFFLINE marks those fetched by
     * requestOfflinePush.
     */
    public enum LTPushType {
        ONLINE,
        OFFLINE;
    }
}
