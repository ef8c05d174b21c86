/*
 * Receives push messages from two sources and hands each one to a single registered listener, then
 * reports a state to the server. register hooks handle into the socket manager for externalpush
 * modules, and handle decodes the live payload. queryOfflinePush fetches stored pushes over HTTP.
 * Both paths end in sendPush, which calls the listener if one is set and then posts the state
 * update to a route chosen by isPrivateServer.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import org.dom4j.Element;

public class PushManager  implements LTSocketManager.ModuleHandler {
    public static volatile PushManager instance;
    public PushListener listener;

    /**
     * Double-checked locking: the volatile field makes the instance created inside the lock
     * visible to threads taking the unlocked fast path.
     */
    public static PushManager getInstance(){

        if (instance == null) {
            synchronized (PushManager.class){
                if(instance == null){
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void handle(String queryString, String senderId, Element module) throws IOException {
        EventElement eventElement = new EventElement(module);
        String eventName = eventElement.getEventName();

        // Any event whose name is not externalpush is ignored.
        if (!TextUtils.equals(eventName, "externalpush")) {
            return;
        }

        String content = eventElement.getFallbackText();

        if (TextUtils.isEmpty(content)) {
            return;
        }



        // The payload is a uuid, a Base64 package name and Base64 data, separated by colons. A
        // payload with fewer than three parts is dropped, and parts after the third are ignored.
        String[] contentArray = content.split(":");

        //格式不对
        if(contentArray.length < 3)
            return;


        String uuid = contentArray[0];
        // Decoded bytes are read as UTF-8. The named-charset constructor declares
        // UnsupportedEncodingException, a subclass of the IOException that handle already throws.
        String packageName = new String(Base64Codec.decode(contentArray[1]), "utf-8");
        String data = new String(Base64Codec.decode(contentArray[2]), "utf-8");

        Logger3.log("LTPushManger","pkg: %s, content: %s",packageName,data);


        sendPush(uuid,packageName,data,PushState.ONLINE);


    }

    public void register() {
        LTSocketManager.getInstance().registerModuleHandler("externalpush",this);
    }


    /**
     * Decided only by whether the configured server URL contains a fixed substring; an empty URL
     * counts as not private.
     */
    public final boolean isPrivateServer() {
        String address = BoxStoreHolder.getSettings().getServerUrl();
        if(StringUtils.isEmpty(address))
            return false;
        else {
            if (address.contains("lingtalk"))
                return true;
            else
                return false;
        }
    }


    public final void sendPush(String uuid, String packageName, String data, PushState state) {
        // The listener is notified first, and the state report below is sent whether or not a
        // listener is set.
        if (listener != null) {
            listener.onPushMessage(uuid, packageName, data,state);
        }

        // Private servers use a route with an extra app/api prefix. The route is appended directly
        // to the configured server URL.
        String route = isPrivateServer() ? "app/api/externalpush/pushstateset":"externalpush/pushstateset";



        HttpClientManager.getApiService()
                .setPushState(BoxStoreHolder.getSettings().getServerUrl()+route,uuid, "2", BoxStoreHolder.getDbName())
                .g(ApiResultTransformers.defaultTransformer())
                .K(IoSchedulers.io())
                .g(LogoutEvents.observe())
                .a(new SimpleObserver<>());


    }

    public void queryOfflinePush() {
        // Nothing is queried while the user is logged out.
        if (!BoxStoreHolder.getSettings().isLoggedIn()) {
            return;
        }

        String route = null;
        // Legacy servers use one fixed route regardless of private status. Other servers choose
        // the route by isPrivateServer, as sendPush does.
        if (BoxStoreHolder.getSettings().isLegacyServer()) {
            route = "externalpush/queryofflinepush";
        } else {
            route = isPrivateServer() ? "app/api/externalpush/queryPushUserDetail":"externalpush/queryPushUserDetail";
        }


        HttpClientManager.getApiService()
                .queryPushes(BoxStoreHolder.getSettings().getServerUrl()+route, BoxStoreHolder.getDbName(),BoxStoreHolder.getSettings().getUserId())
                .g(ApiResultTransformers.defaultTransformer())
                .K(IoSchedulers.io())
                .g(LogoutEvents.observe())
                .a(new SimpleObserver<ApiResponse<List<PushMessage2>>>() {
                    @Override
                    public void onNext(ApiResponse<List<PushMessage2>> pushMessageList) {
                        super.onNext(pushMessageList);

                        // A null or empty result list ends the callback without forwarding
                        // anything.
                        if(EmptyUtils.isEmptyOrNull(pushMessageList.getIncludeNull()))
                            return;

                        for(int i = 0;i<pushMessageList.getIncludeNull().size();i++) {
                            PushMessage2 pushMessage = pushMessageList.getIncludeNull().get(i);
                            // Each stored push is forwarded as OFFLINE with this app's own package
                            // name, and each forward also triggers sendPush's state report.
                            sendPush(pushMessage.getPush().getUuid(),BoxStoreHolder.getContext().getPackageName(),pushMessage.getPush().getContent(), PushState.OFFLINE);
                        }

                    }
                });

    }


    public interface PushListener {
        void onPushMessage(String uuid, String packageName, String data, PushState state);
    }

    public void setListener(PushListener pushListener) {
        this.listener = pushListener;
    }

    public enum PushState {
        ONLINE,
        OFFLINE
    }

}
