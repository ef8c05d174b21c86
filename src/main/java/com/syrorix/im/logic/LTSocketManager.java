/*
 * Keeps one shared socket connection for the IM layer and routes everything the client reports
 * back to callers. connect blocks on mSocketLock until onConnected or onDisconnected calls
 * notifyAll, while connectAsync returns at once and relies on those callbacks to set socketClient.
 * send records each packet and its optional listener under the packet's seq in two concurrent
 * maps. The send-status callbacks and onResponse look the listener up by that seq and drop both
 * entries once the packet is settled. Server pushes arriving through onNotification go to a
 * listener chosen by event or element name, and connection changes fan out to the registered
 * client listeners.
 */
package com.syrorix.im.logic;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.BoxStoreHolder;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syrorix.im.content.LTHBType;
import com.syrorix.im.listener.LTIMClientListener;
import com.syrorix.im.listener.LTIMPacketListener;
import com.syrorix.im.listener.LTSocketClientListener;
import com.syrorix.im.listener.LTSocketDataListener;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.LTSocketClient;
import com.syrorix.im.net.LTSocketClientAddress;
import com.syrorix.im.net.LTSocketPacket;
import com.syrorix.im.net.protocal.LTAddDiscussUserResponse;
import com.syrorix.im.net.protocal.LTBadgeResponse;
import com.syrorix.im.net.protocal.LTConfigResponse;
import com.syrorix.im.net.protocal.LTCreateDiscussResponse;
import com.syrorix.im.net.protocal.LTLoginResponse;
import com.syrorix.im.net.protocal.LTMessageHistoryResponse;
import com.syrorix.im.net.protocal.LTMessageOfflineResponse;
import com.syrorix.im.net.protocal.LTMessageOutResponse;
import com.syrorix.im.net.protocal.LTMessageWithDrawResponse;
import com.syrorix.im.net.protocal.LTPushSilenceSetResponse;
import com.syrorix.im.net.protocal.LTQuitDiscussResponse;
import com.syrorix.im.net.protocal.LTReceiptStatusSetResponse;
import com.syrorix.im.net.protocal.LTReportMsgTsResponse;
import com.syrorix.im.net.protocal.LTSyncAllDiscussResponse;
import com.syrorix.im.net.protocal.LTSyncDiscussResponse;
import com.syrorix.im.net.protocal.LTTimeSyncResponse;
import com.syrorix.im.observer.LTSimpleObserver;
import com.syrorix.im.util.LTLogUtil;
import com.syrorix.im.util.LTStringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.dom4j.Element;


/**
 * socket连接管理器
 */
public class LTSocketManager implements LTSocketDataListener, LTSocketClientListener {
    
    public static final String NOTIFICATION_TAG_MESSAGE = "message";
    // 群组
    public static final String NOTIFICATION_TAG_DISCUSS = "discuss";
    
    public static final String NOTIFICATION_TAG_MESSAGE_STATUS = "msgstatus";
    
    public static final String NOTIFICATION_TAG_MESSAGE_WITHDRAW = "withdraw";
    
    public static final String NOTIFICATION_EVENT_DISCUSS_ADD = "discuss_add";
    public static final String NOTIFICATION_EVENT_DISCUSS_CHANGE = "discuss_change";
    public static final String NOTIFICATION_EVENT_DISCUSS_DELETE = "discuss_delete";
    
    public static final String TAG = "LTSocketManager";
    
    /**
     * 单例管理器
     */
    public static volatile LTSocketManager manager;
    
    /**
     * socket client
     */
    public LTSocketClient socketClient;
    
    /**
     * Packets sent and not yet settled, keyed by seq. An entry lives from send until a cancel,
     * failure, timeout or response removes it; heartbeats and non-request packets are also removed
     * by a successful send. A second packet with the same seq replaces the first.
     */
    public Map<String, LTSocketPacket> packetMap = new ConcurrentHashMap<>();
    
    /**
     * Per-seq listener, present only when send was given one; it is always removed together with
     * the packetMap entry of the same seq.
     */
    public Map<String, LTIMPacketListener> packetDelegateMap = new ConcurrentHashMap<>();
    
    /**
     * 数据包通知回调
     */
    public Map<String, LTIMNotificationListener> notificationDelegateMap = new ConcurrentHashMap<>();
    
    /**
     * Guarded by lock. Listeners are called while lock is held and this list is being iterated, so
     * a listener must not add or remove client listeners from inside its callback, or the
     * ArrayList iteration throws.
     */
    public ArrayList<LTIMClientListener> clientListeners = new ArrayList<>();
    
    public final Object lock = new Object();
    
    /**
     * Monitor that connect waits on; both onConnected and onDisconnected notify it, so a wait ends
     * on either outcome.
     */
    public final Object mSocketLock = new Object();
    
    /**
     * Double-checked lazy singleton; the volatile field ensures another thread never sees a
     * half-built instance.
     */
    public static LTSocketManager getManager() {
        if (manager == null) {
            synchronized (LTSocketManager.class) {
                if (manager == null) {
                    manager = new LTSocketManager();
                }
            }
        }
        return manager;
    }
    
    public void addIMClientListener(LTIMClientListener listener) {
        synchronized (lock) {
            if (!clientListeners.contains(listener)) {
                clientListeners.add(listener);
            }
        }
    }
    
    /**
     * One listener per tag: registering under a tag already in use replaces the earlier listener.
     * In onNotification, keys are matched against a notice's event attribute or against another
     * element's name.
     */
    public void addIMNotificationListener(String tag, LTIMNotificationListener listener) {
        notificationDelegateMap.put(tag, listener);
    }
    
    /**
     * Sets the reason before disconnecting so onDisconnected can pass it to the client listeners;
     * does nothing when there is no client.
     */
    public void closeSocket(LTSocketClient.LTDisconnectType type) {
        if (socketClient != null) {
            socketClient.setDisconnectType(type);
            socketClient.disconnect();
        }
    }
    
    /**
     * Blocks the calling thread for the whole connect and returns whether the new client ended up
     * connected. Example: with a live client it first disconnects and waits for onDisconnected,
     * then starts the new client and waits again. onConnected stores that client and wakes the
     * wait, giving true; if the client reports onDisconnected instead, socketClient is null and
     * the result is false.
     */
    public boolean connect(String ip, int port) {
        // 关闭原有连接，并且等待独占锁
        if (socketClient != null) {
            synchronized (mSocketLock) {
                if (socketClient.isConnected()) {
                    socketClient.setDisconnectType(LTSocketClient.LTDisconnectType.CONNECTION_CONNECT_WITH_DISCONNECT);
                    socketClient.disconnect();
                    try {
                        // Released by notifyAll in this client's onDisconnected; the disconnect
                        // type set above is what the client listeners receive.
                        mSocketLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
        
                    }
                }
            }
        }
        // mSocketLock 取决于socket的连接状态
        // 并且等待独占锁
        synchronized (mSocketLock) {
            // 重新连接
            LTSocketClientAddress address = new LTSocketClientAddress(ip, port, 20000);
            LTSocketClient client = new LTSocketClient(address);
            client.setSocketConfigure(BoxStoreHolder.getSettings());
            // Registering this manager as both delegates routes connect, disconnect, send and data
            // events into the callbacks below; onDisconnected unregisters them again.
            client.registerSocketClientDelegate(this);
            client.registerSocketDataDelegate(this);
            client.connect();
            LTLogUtil.i(TAG, "semaphore acquire:" + (Looper.myLooper() != Looper.getMainLooper()));
            LTLogUtil.i(TAG, "semaphore acquire");
            try {
                // wait releases mSocketLock, letting onConnected or onDisconnected enter their
                // synchronized block and notify. Because connect() is called while the lock is
                // held, a callback from another thread cannot notify before this wait starts.
                mSocketLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Read after the wait: this is the client onConnected stored, or null after
        // onDisconnected.
        if (socketClient != null) {
            LTLogUtil.i(TAG, "start connect: %s:%d, result: %s", ip, port, String.valueOf(socketClient.isConnected()));
            return socketClient.isConnected();
        }
        LTLogUtil.i(TAG, "start connect: %s:%d, result: %s", ip, port, String.valueOf(false));
        return false;
    }
    
    /**
     * 异步连接，连接结果在回调里面处理
     */
    public void connectAsync(String ip, int port) {
        // Returns immediately. Success shows up only in onConnected, which stores the client and
        // informs the client listeners; until then socketClient keeps its previous value.
        LTSocketClientAddress address = new LTSocketClientAddress(ip, port, 20000);
        LTSocketClient client = new LTSocketClient(address);
        client.setSocketConfigure(BoxStoreHolder.getSettings());
        client.registerSocketClientDelegate(this);
        client.registerSocketDataDelegate(this);
        client.connect();
    }
    
    public boolean isSocketConnected() {
        return socketClient != null && socketClient.isConnected();
    }
    
    @Override
    public void onConnected(LTSocketClient client) {
        LTLogUtil.i(TAG, "onConnected");
        // Stored before notifying so a waking connect call reads the new client.
        socketClient = client;
        synchronized (mSocketLock) {
            mSocketLock.notifyAll();
            LTLogUtil.i(TAG, "onConnected semaphore release");
        }
        LTLogUtil.saveLog(BoxStoreHolder.getContext().getExternalCacheDir().getAbsolutePath(), "running.txt", "onConnected");
        synchronized (lock) {
            for (LTIMClientListener listener : clientListeners) {
                listener.onClientConnected();
            }
        }
    }
    
    @Override
    public void onDisconnected(LTSocketClient client) {
        LTLogUtil.i(TAG, "onDisconnected");
        LTLogUtil.saveLog(BoxStoreHolder.getContext().getExternalCacheDir().getAbsolutePath(), "running.txt", "onDisconnected");
        // Unregistered first, so a closed client sends no further events here, even when the early
        // return below is taken.
        client.removeSocketClientDelegate(this);
        client.removeSocketDataDelegate(this);
        if (socketClient != null && socketClient != client) {
            // A client that is not the current one has closed; the current connection stays.
            return;
        }
        // Cleared before waking connect, which then reads null and reports false.
        socketClient = null;
        // Wakes a connect call that is waiting either for the old client to close or for a new one
        // that failed.
        synchronized (mSocketLock) {
            mSocketLock.notifyAll();
            LTLogUtil.i(TAG, "onDisconnected semaphore release");
        }
        socketClient = null;
        synchronized (lock) {
            for (LTIMClientListener listener : clientListeners) {
                // Each listener gets the reason set by closeSocket, connect or a kick; the type is
                // cleared to null only after all of them have run.
                listener.onClientDisconnected(client.getDisconnectType());
            }
        }
        client.setDisconnectType(null);
        // Requests still waiting for their answer get none on a closed connection: they end as cancelled.
        for (LTSocketPacket packet : packetMap.values()) {
            // ConcurrentHashMap allows removal during iteration over values; each cancel call also
            // removes the packet's entries from both maps.
            onSendPacketCancel(client, packet);
        }
    }
    
    @Override
    public void onHeartBeat(LTHBType type) {
        LTLogUtil.i(TAG, "onHeartBeat: " + type.toString());
        LTLogUtil.saveLog(BoxStoreHolder.getContext().getExternalCacheDir().getAbsolutePath(), "running.txt", "onHeartBeat: " + type.toString());
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void onNotification(LTSocketClient client, Element element) {
        // A push carries the module attribute on the outer element and its payload as the first
        // child, whose name picks the route; the element must have at least one child.
        String module = element.attributeValue("module");
        Element firstElement = element.elements().get(0);
        String dataType = firstElement.getName();
        
        if (TextUtils.equals("notice", dataType)) {
            String event = firstElement.attributeValue("event");
            
            // For notice elements the event attribute is the key, so a listener registered under
            // an event name such as config_change receives them.
            LTIMNotificationListener listener = notificationDelegateMap.get(event);
            if (listener != null) {
                try {
                    listener.onNotification(dataType, module, firstElement);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
        } else {
            // A kick closes the current client with CONNECTION_KICK and is not passed on; with no
            // current client it falls through to a listener registered under kick.
            if (TextUtils.equals("kick", dataType)) {
                // 被踢下线
                if (socketClient != null) {
                    socketClient.setDisconnectType(LTSocketClient.LTDisconnectType.CONNECTION_KICK);
                    socketClient.disconnect();
                    return;
                }
            }
            // Any other element name is used directly as the key; pushes with no registered
            // listener are dropped.
            LTIMNotificationListener listener = notificationDelegateMap.get(dataType);
            if (listener != null) {
                try {
                    listener.onNotification(dataType, module, firstElement);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 应该只去做响应分发
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(LTSocketClient client, Element element) {
        // Responses are matched to requests only through seq; a response without one is ignored.
        String seq = element.attributeValue("seq");
        if (LTStringUtils.isEmpty(seq)) {
            //异常
            return;
        }
        
        final LTSocketPacket packet = packetMap.get(seq);
        // A missing entry means the request was already settled, for example removed by a timeout,
        // so a late reply is dropped.
        if (packet == null) {
            //服务器回复已超时请求
            return;
        }
        if (!(packet instanceof LTRequestPacket)) {
            packetMap.remove(packet.getSeq());
            packetDelegateMap.remove(packet.getSeq());
            return;
        }
        final LTRequestPacket reqPacket = (LTRequestPacket) packet;
        
        final LTResponsePacket resPacket;
        // Request types with no response class here, such as TYPE_SYNC_ALL_GROUP or TYPE_HEART_BEAT,
        // take the default branch. That branch removes the entries and never calls the listener.
        switch (reqPacket.getRequestType()) {
            case LTRequestPacket.TYPE_LOGIN:
                resPacket = new LTLoginResponse(element);
                break;
            case LTRequestPacket.TYPE_SYNC_TIME:
                resPacket = new LTTimeSyncResponse(element);
                break;
            case LTRequestPacket.TYPE_SYNC_ALL_DISCUSS:
                resPacket = new LTSyncAllDiscussResponse(element);
                break;
            case LTRequestPacket.TYPE_SYNC_DISCUSS:
                resPacket = new LTSyncDiscussResponse(element);
                break;
            case LTRequestPacket.TYPE_CREATE_DISCUSS:
                resPacket = new LTCreateDiscussResponse(element);
                break;
            case LTRequestPacket.TYPE_ADD_DISCUSS_USER:
                resPacket = new LTAddDiscussUserResponse(element);
                break;
            case LTRequestPacket.TYPE_QUIT_DISCUSS:
                resPacket = new LTQuitDiscussResponse(element);
                break;
            case LTRequestPacket.TYPE_SEND_MESSAGE:
                resPacket = new LTMessageOutResponse(element);
                break;
            case LTRequestPacket.TYPE_MSG_OFFLINE:
                resPacket = new LTMessageOfflineResponse(element);
                break;
            case LTRequestPacket.TYPE_MSG_HISTORY:
                resPacket = new LTMessageHistoryResponse(element);
                break;
            case LTRequestPacket.TYPE_REPORT_MSG_TS:
                resPacket = new LTReportMsgTsResponse(element);
                break;
            case LTRequestPacket.TYPE_MESSAGE_WITHDRAW:    //消息撤回
                resPacket = new LTMessageWithDrawResponse(element);
                break;
            case LTRequestPacket.TYPE_OFFLINE_BADGE:
                resPacket = new LTBadgeResponse(element);
                break;
            case LTRequestPacket.TYPE_PUSH_SILENCE_SET:
                resPacket = new LTPushSilenceSetResponse(element);
                break;
            case LTRequestPacket.TYPE_CONFIG_SET:
                resPacket = new LTConfigResponse(element);
                break;
            case LTRequestPacket.TYPE_RECEIPT_STATUS_SET:
                resPacket = new LTReceiptStatusSetResponse(element);
                break;
            default:
                resPacket = null;
                break;
        }
        
        // Both entries are removed before the listener is scheduled, so a timeout for this seq
        // arriving afterwards finds no listener.
        if (resPacket != null) {
            packetMap.remove(seq);
            
            LTIMPacketListener listener = packetDelegateMap.remove(seq);
            if (listener != null) {
                Observable.just(listener)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LTSimpleObserver<LTIMPacketListener>() {
                            @Override
                            public void onNext(LTIMPacketListener listener) {
                                super.onNext(listener);
                                // A response is reported as an error only when both flags hold. An
                                // error without isErrorReturn still goes to onResponse, so
                                // listeners there must check isError themselves.
                                if (resPacket.isError() && resPacket.isErrorReturn()) {
                                    listener.onResponseError(reqPacket, resPacket.getErrorCode(), resPacket.getErrorMsg());
                                } else {
                                    listener.onResponse(reqPacket, resPacket);
                                }
                            }
                        });
            }
            
        } else {
            packetMap.remove(packet.getSeq());
            packetDelegateMap.remove(packet.getSeq());
        }
    }
    
    @Override
    public void onSendPacketBegin(LTSocketClient client, @NonNull final LTSocketPacket packet) {
        LTLogUtil.i(TAG, "onSendPacketBegin, seq[%s], isHeartBeat[%s]", packet.getSeq(), packet.isHeartBeat());
        // Begin and progress leave the entries in place because the packet is still in flight.
        LTIMPacketListener listener = packetDelegateMap.get(packet.getSeq());
        if (listener != null) {
            listener.onSendPacketBegin(packet);
        }
    }
    
    @Override
    public void onSendPacketCancel(LTSocketClient client, @NonNull final LTSocketPacket packet) {
        LTLogUtil.i(TAG, "onSendPacketCancel, seq[%s]", packet.getSeq());
        LTIMPacketListener listener = packetDelegateMap.get(packet.getSeq());
        if (listener != null) {
            listener.onSendPacketCancel(packet);
        }
        // Cancel, failure and timeout are final: the listener is called first, then both entries
        // go, so any later response for this seq is dropped in onResponse.
        packetMap.remove(packet.getSeq());
        packetDelegateMap.remove(packet.getSeq());
    }
    
    @Override
    public void onSendPacketFailed(LTSocketClient client, @NonNull final LTSocketPacket packet) {
        LTLogUtil.i(TAG, "onSendPacketFailed, seq[%s]", packet.getSeq());
        LTIMPacketListener listener = packetDelegateMap.get(packet.getSeq());
        if (listener != null) {
            listener.onSendPacketFailed(packet);
        }
        packetMap.remove(packet.getSeq());
        packetDelegateMap.remove(packet.getSeq());
    }
    
    @Override
    public void onSendPacketSuccess(LTSocketClient client, @NonNull final LTSocketPacket packet) {
        LTLogUtil.i(TAG, "onSendPacketSuccess, seq[%s]", packet.getSeq());
        LTIMPacketListener listener = packetDelegateMap.get(packet.getSeq());
        if (listener != null) {
            listener.onSendPacketSuccess(packet);
        }
        // A written request stays registered to await its response; heartbeats and other packet
        // types expect none and are dropped now.
        if (packet.isHeartBeat() || packet.getPacketType() != LTSocketPacket.PacketType.REQUEST) {
            packetMap.remove(packet.getSeq());
            packetDelegateMap.remove(packet.getSeq());
        }
    }
    
    @Override
    public void onSendPacketTimeout(LTSocketClient client, @NonNull final LTSocketPacket packet) {
        LTLogUtil.i(TAG, "onSendPacketTimeout, seq[%s]", packet.getSeq());
        LTIMPacketListener listener = packetDelegateMap.get(packet.getSeq());
        if (listener != null) {
            listener.onSendPacketTimeout(packet);
        }
        packetMap.remove(packet.getSeq());
        packetDelegateMap.remove(packet.getSeq());
    }
    
    @Override
    public void onSendingPacketInProgress(LTSocketClient client, @NonNull final LTSocketPacket packet, float percent, int send) {
        LTLogUtil.i(TAG, "onSendingPacketInProgress, seq[%s]", packet.getSeq());
        LTIMPacketListener listener = packetDelegateMap.get(packet.getSeq());
        if (listener != null) {
            listener.onSendingPacketInProgress(packet, percent, send);
        }
    }
    
    public void removeIMClientListener(LTIMClientListener listener) {
        synchronized (lock) {
            clientListeners.remove(listener);
        }
    }
    
    /**
     * Removes whichever listener holds the tag, even one registered by another caller.
     */
    public void removeIMNotificationListener(String tag) {
        notificationDelegateMap.remove(tag);
    }
    
    public void send(final LTSocketPacket packet) {
        send(packet, null);
    }
    
    /**
     * The caller's packet supplies the seq; reusing a seq still in flight replaces its packet and
     * listener.
     */
    public void send(final LTSocketPacket packet, final LTIMPacketListener delegate) {
        
        // Recorded before sendPacket so callbacks fired during the send find the packet and its
        // listener.
        packetMap.put(packet.getSeq(), packet);
        
        if (delegate != null) {
            packetDelegateMap.put(packet.getSeq(), delegate);
        }
        
        if (socketClient != null) {
            socketClient.sendPacket(packet);
            return;
        }
        // With no client the packet is never sent. Its entries are withdrawn and the delegate gets
        // onSendPacketFailed on the main thread, asynchronously rather than inside this call.
        packetMap.remove(packet.getSeq());
        packetDelegateMap.remove(packet.getSeq());
        if (delegate != null) {
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    delegate.onSendPacketFailed(packet);
                    return true;
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LTSimpleObserver<>());
        }
    }
    
    /**
     * Implementations may throw IOException; onNotification catches and prints it, so a failing
     * listener does not break the socket callback.
     */
    public interface LTIMNotificationListener {
        void onNotification(String type, String module, Element content) throws IOException;
    }
    
}
