/*
 * A process-wide singleton that owns the current SocketClient, sends packets and routes what comes
 * back. sendPacketWithCallback files each packet and its optional listener under the packet's
 * message id. The send callbacks and onResponse look them up by that id, which a reply carries as
 * its seq attribute, and drop both entries once the exchange ends. connect blocks on connectLock
 * until onTaskStarted or onTaskFinished sets or clears the shared socket field and notifies.
 * Unsolicited packets go to ModuleHandlers registered by name, and connection changes are
 * broadcast to ConnectionListeners under listenerLock.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syrorix.im.net.LTSocketClientAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.dom4j.Element;

public class LTSocketManager implements HeartBeatListener, TaskListener {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile LTSocketManager instance;
    /**
     * Packets still awaiting a send outcome or a response, keyed by message id; onResponse matches
     * a reply's seq attribute against these keys.
     */
    public Map<String, Packet2> pendingRequests = new ConcurrentHashMap<String, Packet2>();
    /**
     * Holds a listener per message id, added only when sendPacketWithCallback gets a non-null
     * callback and always removed together with the pendingRequests entry.
     */
    public Map<String, DownloadListener> callbacksBySeq = new ConcurrentHashMap<String, DownloadListener>();
    /**
     * Set by onTaskStarted and cleared by onTaskFinished; connect decides its return value from
     * this field after it wakes.
     */
    public SocketClient socket;
    /**
     * Keyed by a notice's event attribute or, for any other packet, by the first child element's
     * tag name.
     */
    public Map<String, ModuleHandler> moduleHandlers = new ConcurrentHashMap<String, ModuleHandler>();
    public ArrayList<ConnectionListener> connectionListeners = new ArrayList<ConnectionListener>();
    /**
     * Guards connectionListeners, so an addition cannot run while a callback is iterating the
     * list.
     */
    public final Object listenerLock = new Object();
    /**
     * The monitor that connect waits on and that onTaskStarted and onTaskFinished notify.
     */
    public final Object connectLock = new Object();

    public static LTSocketManager getInstance() {
        if (instance == null) {
            synchronized (LTSocketManager.class) {
                if (instance == null) {
                    instance = new LTSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adding the same listener again is ignored, so each listener hears each connection event
     * once.
     */
    public void addConnectionListener(ConnectionListener connectionListener) {
        synchronized (this.listenerLock) {
            if (!this.connectionListeners.contains(connectionListener)) {
                this.connectionListeners.add(connectionListener);
            }
        }
    }

    /**
     * A later registration under the same name replaces the earlier handler.
     */
    public void registerModuleHandler(String module, ModuleHandler handler) {
        this.moduleHandlers.put(module, handler);
    }

    @Override
    public void onHeartBeat(HeartBeat heartBeat) {
        Logger3.info("LTSocketManager", "onHeartBeat: " + heartBeat.toString());
        // Also appends the heartbeat text to running.txt in the app's external cache directory.
        Logger3.writeToFile(BoxStoreHolder.getContext().getExternalCacheDir().getAbsolutePath(), "running.txt", "onHeartBeat: " + heartBeat.toString());
    }

    /**
     * Does nothing without a current socket. The reason is set before reconnect so that it is in
     * place when onTaskFinished reads getCloseReason for the listeners.
     */
    public void disconnectWithReason(SocketClient.ConnectionFailure failure) {
        if (socket != null) {
            socket.setCloseReason(failure);
            socket.reconnect();
        }
    }

    /**
     * The calling thread blocks in up to two waits: one for a live connection to be dropped, then
     * one for the new connection's outcome.
     */
    public boolean connect(String ip, int port) {
        if (this.socket != null) {
            synchronized (connectLock) {
                // When already connected, the old socket is closed with a reason marking a
                // reconnect requested by connect. This thread then waits until onTaskStarted or
                // onTaskFinished calls notifyAll.
                if (this.socket.isConnected()) {
                    socket.setCloseReason(SocketClient.ConnectionFailure.CONNECTION_CONNECT_WITH_DISCONNECT);
                    socket.reconnect();
                    try {
                        connectLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // connect2 is called while connectLock is held, and the notifying callbacks must enter the
        // same monitor. A notification from another thread therefore cannot arrive before wait
        // starts and be missed.
        synchronized (connectLock) {
            LTSocketClientAddress socketAddress = new LTSocketClientAddress(ip, port, 20000);

            SocketClient leSocket = new SocketClient(socketAddress);
            leSocket.setConfig(BoxStoreHolder.getSettings());
            // Registering this in both roles routes onTaskStarted, onTaskFinished, onResponse and
            // the send callbacks here; onTaskFinished removes both registrations.
            leSocket.addDelegate(this);
            leSocket.addListener(this);
            leSocket.connect2();
            Logger3.info("LTSocketManager", "semaphore acquire:" + (Looper.myLooper() != Looper.getMainLooper()));
            Logger3.info("LTSocketManager", "semaphore acquire");

            try {
                // wait releases connectLock so that the callback thread can enter and notify; an
                // interrupt is only printed and falls through to the result check.
                connectLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The result comes from the field the callbacks maintain: it is set and connected after
        // onTaskStarted and null after onTaskFinished.
        if (this.socket != null) {
            Logger3.infoFormat("LTSocketManager", "start connect: %s:%d, result: %s", ip, port, String.valueOf(this.socket.isConnected()));
            return this.socket.isConnected();
        } else {
            Logger3.infoFormat("LTSocketManager", "start connect: %s:%d, result: %s", ip, port, String.valueOf(false));
            return false;
        }
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * Sends without a listener; send outcomes and any reply only update pendingRequests.
     */
    public void sendPacket(Packet2 packet2) {
        sendPacketWithCallback(packet2, null);
    }

    public void sendPacketWithCallback(final Packet2 packet2, final DownloadListener callback) {
        // Entries are stored before sendMessage so that any callback or response arriving during
        // the send can find them.
        pendingRequests.put(packet2.getMessageId(), packet2);
        if (callback != null) {
            callbacksBySeq.put(packet2.getMessageId(), callback);
        }
        if (this.socket != null) {
            this.socket.sendMessage(packet2);
        } else {
            // Without a socket nothing is sent. Both entries are dropped, and the callback's
            // onFinish, the same hook onSendPacketFailed uses, runs through a Callable subscribed
            // on the main-thread scheduler.
            pendingRequests.remove(packet2.getMessageId());
            callbacksBySeq.remove(packet2.getMessageId());
            if (callback != null) {
            Observable2.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    callback.onFinish(packet2);
                    return Boolean.TRUE;
                }
            }).subscribeOn(MainThreadSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Boolean>());
            }
        }
    }

    @Override
    public void onPacketReceived(SocketClient socket, Element xmlElement) {
        String module = xmlElement.attributeValue("module");
        // The packet needs at least one child element, because get(0) throws on an empty list;
        // module comes from the root element, while routing uses this child.
        Element tag = (Element) xmlElement.elements().get(0);
        String tagName = tag.getName();
        // A notice is routed by its event attribute rather than its tag name, and it always
        // returns here, even when no handler matches.
        if (TextUtils.equals("notice", tagName)) {
            String event = tag.attributeValue("event");
            ModuleHandler moduleHandler = moduleHandlers.get(event);
            if (moduleHandler != null) {
                try {
                    moduleHandler.handle(tagName, module, tag);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // A kick closes the socket with CONNECTION_KICK and stops; with no current socket it falls
        // through to a handler registered under "kick".
        if (TextUtils.equals("kick", tagName)) {
            if (this.socket != null) {
                this.socket.setCloseReason(SocketClient.ConnectionFailure.CONNECTION_KICK);
                this.socket.reconnect();
                return;
            }
        }
        // Any other tag goes to the handler registered under its name; unknown tags are dropped,
        // and a handler's IOException is only printed.
        ModuleHandler moduleHandler = moduleHandlers.get(tagName);
        if (moduleHandler != null) {
            try {
                moduleHandler.handle(tagName, module, tag);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTaskStarted(SocketClient socket) {
        Logger3.info("LTSocketManager", "onConnected");
        // The field is set before the notify so that a thread woken in connect sees the new socket
        // when it reads the result.
        this.socket = socket;

        synchronized (connectLock) {
            connectLock.notifyAll();
            Logger3.info("LTSocketManager", "onConnected semaphore release");
        }


        Logger3.writeToFile(BoxStoreHolder.getContext().getExternalCacheDir().getAbsolutePath(), "running.txt", "onConnected");


        // Listeners run while listenerLock is held, so addConnectionListener blocks until they all
        // return.
        synchronized (listenerLock) {
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
        }
    }

    @Override
    public void onResponse(SocketClient socket, Element xmlElement) {
        // seq carries the message id the request wrote when it was sent; for example,
        // SetMessageStatusRequest sets seq from getMessageId.
        String seq = xmlElement.attributeValue("seq");
        // A response without seq, or with a seq that is no longer pending (already answered,
        // failed, timed out or cancelled), is ignored.
        if (StringUtils.isEmpty(seq)) {
            return;
        }

        Packet2 packet = pendingRequests.get(seq);
        if (packet == null) {
            return;
        }
        // Only Request2 packets get typed responses; any other pending packet is just forgotten.
        if (!(packet instanceof Request2)) {
            pendingRequests.remove(packet.getMessageId());
            callbacksBySeq.remove(packet.getMessageId());
            return;
        }
        final Request2 request = (Request2)packet;
        // Build the typed response matching the request's type code
        XmlResponse response = null;
        // Each Request2 subclass reports the code that picks the parser; SetMessageStatusRequest
        // returns 21 and so gets an XmlElementItem. A code with no case, such as 8 or 12, leaves
        // response null.
        switch (request.getTypeCode()) {
            case 1:
                response = new LoginResponse2(xmlElement);
                break;
            case 2:
                response = new ContactResponse(xmlElement);
                break;
            case 3:
                response = new GroupInfoResponse(xmlElement);
                break;
            case 4:
                response = new GroupMemberResponse(xmlElement);
                break;
            case 5:
                response = new LoginResponse(xmlElement);
                break;
            case 6:
                response = new LogoutResponse(xmlElement);
                break;
            case 7:
                response = new ChatMessageElement(xmlElement);
                break;
            case 9:
                response = new SyncResponse(xmlElement);
                break;
            case 10:
                response = new TimestampedResponse(xmlElement);
                break;
            case 11:
                response = new ReadReceiptResponse(xmlElement);
                break;
            case 13:
                response = new SimpleXmlElement(xmlElement);
                break;
            case 15:
                response = new TypingResponse(xmlElement);
                break;
            case 18:
                response = new VoiceResponse(xmlElement);
                break;
            case 19:
                response = new TimeSyncResponse(xmlElement);
                break;
            case 20:
                response = new GenericXmlResponse(xmlElement);
                break;
            case 21:
                response = new XmlElementItem(xmlElement);
                break;
            default:
                break;
        }
        // For an unmatched code the entries are cleared without notifying the listener.
        if (response == null) {
            pendingRequests.remove(packet.getMessageId());
            callbacksBySeq.remove(packet.getMessageId());
            return;
        }
        pendingRequests.remove(seq);
        DownloadListener listener = callbacksBySeq.remove(seq);
        if (listener != null) {
            final XmlResponse finalResponse = response;
            // Delivery moves to the main thread. The listener's onHeader gets the error code and
            // message when the response is both isSuccess and shouldCheckError; otherwise
            // onRequest gets the parsed response.
            Observable2.just(listener)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(new SimpleObserver<DownloadListener>(){
                        @Override
                        public void onNext(DownloadListener downloadListener) {
                            super.onNext(downloadListener);
                            if (finalResponse.isSuccess() && finalResponse.shouldCheckError()){
                                downloadListener.onHeader(request, finalResponse.getErrorCode(), finalResponse.getErrorMessage());
                            } else {
                                downloadListener.onRequest(request, finalResponse);
                            }
                        }
                    });
        }
    }

    @Override
    public void onSendPacketFailed(SocketClient socket, @NonNull final Packet2 packet) {
        Logger3.infoFormat("LTSocketManager", "onSendPacketFailed, seq[%s]", packet.getMessageId());
        // onFinish runs synchronously on the thread making this callback, unlike the no-socket
        // path in sendPacketWithCallback, and then both entries are dropped.
        DownloadListener listener = callbacksBySeq.get(packet.getMessageId());
        if (listener != null) {
            listener.onFinish(packet);
        }
        pendingRequests.remove(packet.getMessageId());
        callbacksBySeq.remove(packet.getMessageId());
    }

    @Override
    public void onSendPacketTimeout(SocketClient socket, @NonNull Packet2 packet) {
        Logger3.infoFormat("LTSocketManager", "onSendPacketTimeout, seq[%s]", packet.getMessageId());
        // A timeout maps to the listener's onResume and ends the exchange, so a reply arriving
        // later is ignored by onResponse.
        DownloadListener listener = callbacksBySeq.get(packet.getMessageId());
        if (listener != null) {
            listener.onResume(packet);
        }
        pendingRequests.remove(packet.getMessageId());
        callbacksBySeq.remove(packet.getMessageId());
    }

    @Override
    public void onSendPacketCancel(SocketClient socket, @NonNull Packet2 packet) {
        Logger3.infoFormat("LTSocketManager", "onSendPacketCancel, seq[%s]", packet.getMessageId());
        // A cancel maps to onClose and likewise ends the exchange.
        DownloadListener listener = callbacksBySeq.get(packet.getMessageId());
        if (listener != null) {
            listener.onClose(packet);
        }
        pendingRequests.remove(packet.getMessageId());
        callbacksBySeq.remove(packet.getMessageId());
    }

    @Override
    public void onSendPacketSuccess(SocketClient socket, @NonNull Packet2 packet) {
        Logger3.infoFormat("LTSocketManager", "onSendPacketSuccess, seq[%s]", packet.getMessageId());
        // onOpen tells the listener that the send completed.
        DownloadListener listener = callbacksBySeq.get(packet.getMessageId());
        if (listener != null) {
            listener.onOpen(packet);
        }
        // A REQUEST-type packet whose hasBody is false stays registered so that onResponse can
        // match its reply; every other packet is finished once it has been sent.
        if (!packet.hasBody() && packet.getType() == Packet2.MessageType.REQUEST) {
        } else {
            pendingRequests.remove(packet.getMessageId());
            callbacksBySeq.remove(packet.getMessageId());
        }
    }

    @Override
    public void onSendPacketBegin(SocketClient socket, @NonNull Packet2 packet) {
        Logger3.infoFormat("LTSocketManager", "onSendPacketBegin, seq[%s], isHeartBeat[%s]", packet.getMessageId(), packet.hasBody());
        // The start of sending maps to the listener's onPause; nothing is removed.
        DownloadListener listener = callbacksBySeq.get(packet.getMessageId());
        if (listener != null) {
            listener.onPause(packet);
        }
    }

    @Override
    public void onSendingPacketInProgress(final SocketClient socket, @NonNull final Packet2 packet, final float percent, int currentPacketIndex) {
        Logger3.infoFormat("LTSocketManager", "onSendingPacketInProgress, seq[%s]", packet.getMessageId());
        // Forwards the percent and the index of the part being sent; the entry stays registered.
        DownloadListener listener = callbacksBySeq.get(packet.getMessageId());
        if (listener != null) {
            listener.onProgress(packet, percent, currentPacketIndex);
        }
    }

    @Override
    public void onTaskFinished(SocketClient socket) {
        Logger3.info("LTSocketManager", "onDisconnected");
        Logger3.writeToFile(BoxStoreHolder.getContext().getExternalCacheDir().getAbsolutePath(), "running.txt", "onDisconnected");
        if (this.socket != null) {
            // Unregisters from the old socket so that it no longer calls back into this manager.
            this.socket.removeDelegate(this);
            this.socket.removeListener(this);
        }
        // Cleared before the notify so that a waiting connect returns false.
        this.socket = null;
        synchronized (connectLock) {
            connectLock.notifyAll();
            Logger3.info("LTSocketManager", "onDisconnected semaphore release");
        }
        this.socket = null;
        synchronized (listenerLock) {
            for (ConnectionListener listener : connectionListeners) {
                // Reads the close reason from the socket passed to this callback, not from the
                // field that was just cleared.
                listener.onDisconnected(socket.getCloseReason());
            }

        }

        // The reason is reset only after every listener has read it, so a later disconnect does
        // not inherit it.
        socket.setCloseReason(null);
    }

    /**
     * Receives routed packets: type is the tag name (for example "notice"), module is the root's
     * module attribute, and tag is the first child element.
     */
    public interface ModuleHandler {
        void handle(String type, String module, Element tag) throws IOException;
    }
}
