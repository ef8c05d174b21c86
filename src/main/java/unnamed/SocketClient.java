/*
 * Keeps one XML session with a server over a plain or TLS socket and reports its life cycle to
 * registered listeners on the Android main thread. connect2 sets the state to Connecting and
 * starts ConnectThread, which opens the socket and on success calls notifyConnected, which then
 * starts SendThread and ReceiveThread. SendThread drains the queue that sendMessage and queueSend
 * fill, writing each packet in chunks, while ReceiveThread parses the incoming stream with SAX and
 * gets callbacks through onElementStart, onElementEnd and onDocument. A connect or read failure
 * records a close reason and calls reconnect, whose DisconnectThread closes the socket, stops both
 * workers, fails pending messages and sets the state back to Disconnected.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.syrorix.im.net.LTSocketClientAddress;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SocketClient implements XmlElementHandler.Listener {

    /**
     * Self-reference that the inner thread classes use to reach the outer client, as
     * SocketClient.this.client.
     */
    public final SocketClient client = this;
    public LTSocketClientAddress address;
    public Socket socket;
    public ConnectThread connectThread;
    public DisconnectThread disconnectThread;
    public ReceiveThread receiveThread;
    public SendThread sendThread;
    public ClientConfig config;
    public RequestTimer requestTimer;
    public InputStreamReader reader;
    /**
     * A null value is read as Disconnected by getState, so a new client starts out disconnected
     * without this field being set.
     */
    public ConnectionState state;
    public ArrayList<TaskListener> delegates;
    public ArrayList<HeartBeatListener> listeners;
    /**
     * Unbounded queue: queueSend puts packets in, SendThread takes them out one at a time, and
     * DisconnectThread drains whatever is left, failing each packet.
     */
    public LinkedBlockingQueue<Packet2> sendQueue;
    /**
     * The packet SendThread is writing now. It is cleared after the packet finishes or fails, and
     * DisconnectThread or the end of SendThread reports any packet still held here as failed or
     * errored.
     */
    public Packet2 currentMessage;
    public SocketClient.CallbackHandler handler;
    public boolean reconnecting;
    /**
     * Why the last connection ended. Once it holds CONNECTION_SELF_QUIT or CONNECTION_KICK,
     * setCloseReason keeps it until ConnectThread resets it to null at the start of a new attempt.
     */
    public ConnectionFailure closeReason;

    /**
     * Monitor shared by getConnectThread and ConnectThread.run, so creating the connect thread
     * waits while a connect attempt holds it.
     */
    public final Object lock = new Object();

    public SocketClient(LTSocketClientAddress address) {
        this.address = address;
    }


    public ConnectionFailure getCloseReason() {
        return this.closeReason;
    }

    public DisconnectThread getDisconnectThread() {
        if (this.disconnectThread == null) {
            this.disconnectThread = new DisconnectThread();
        }

        return this.disconnectThread;
    }

    public ReceiveThread getReceiveThread() {
        if (this.receiveThread == null) {
            this.receiveThread = new ReceiveThread();
        }

        return this.receiveThread;
    }

    /**
     * Creates the socket lazily but does not connect it; ConnectThread connects it.
     * DisconnectThread sets the field to null after closing, so the next call builds a fresh
     * socket, because a closed socket cannot be connected again.
     */
    public Socket getSocket() throws CertificateException, NoSuchAlgorithmException, IOException,
            KeyManagementException, KeyStoreException, NoSuchProviderException {
        if (this.socket == null) {
            if (this.getConfig().isTlsEnabled()) {
                // When TLS is on, the socket comes from the factory that trusts the bundled CA and
                // is limited to TLSv1.2 before any connect.
                this.socket = createSslSocketFactory().createSocket();
                ((SSLSocket) this.socket).setEnabledProtocols(new String[]{"TLSv1.2"});
            } else {
                this.socket = new Socket();
            }
        }

        return this.socket;
    }

    /**
     * Builds a TLS factory from the PEM or DER certificate in the app asset ca.crt. The stream is
     * closed in a finally block even if parsing fails. Missing assets, a bad certificate or a
     * missing provider are thrown to the caller, so they surface from getSocket.
     */
    public final SSLSocketFactory createSslSocketFactory() throws CertificateException,
            IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException,
            IllegalArgumentException, NoSuchProviderException {
        CertificateFactory fac = CertificateFactory.getInstance("X.509");
        Certificate cer = null;
        InputStream is = new BufferedInputStream(
                AppContext.getContext().getAssets().open("ca.crt"));

        try {
            cer = fac.generateCertificate(is);
        } finally {
            is.close();
        }

        // Trust only certificate chains that lead to the bundled CA certificate
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null arguments creates an empty in-memory key store, so the certificate
        // added next is its only entry.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", cer);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);

        // Asking for the AndroidOpenSSL provider by name throws NoSuchProviderException on a
        // runtime that lacks it. Passing null key managers means no client certificate is offered.
        SSLContext context = SSLContext.getInstance("TLS", "AndroidOpenSSL");
        context.init(null, tmf.getTrustManagers(), null);

        return context.getSocketFactory();
    }

    public SendThread getSendThread() {
        if (this.sendThread == null) {
            this.sendThread = new SendThread();
        }

        return this.sendThread;
    }

    public Packet2 getCurrentMessage() {
        return this.currentMessage;
    }


    public LinkedBlockingQueue<Packet2> getSendQueue() {
        if (this.sendQueue == null) {
            this.sendQueue = new LinkedBlockingQueue<>();
        }

        return this.sendQueue;
    }

    public ArrayList<TaskListener> getDelegates() {
        if (this.delegates == null) {
            this.delegates = new ArrayList<>();
        }

        return this.delegates;
    }

    /**
     * Every config-dependent path goes through here, so setConfig must be called before
     * connecting, reading or sending, or this RuntimeException is thrown.
     */
    public ClientConfig getConfig() {
        if (this.config == null) {
            throw new RuntimeException("Please config im config");
        }

        return this.config;
    }

    public ArrayList<HeartBeatListener> getListeners() {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        return this.listeners;
    }


    /**
     * Created once and cached until DisconnectThread clears it with setReader(null). An XML
     * declaration and an opening session element are put in front of the socket stream, so the
     * server's bare stream of elements parses as the body of one document whose root is session.
     */
    public InputStreamReader getReader() throws Exception {
        if (this.reader == null) {
            // getBytes() uses the platform default charset; the header text is plain ASCII, so its
            // bytes match any ASCII-compatible configured charset.
            ByteArrayInputStream header = new ByteArrayInputStream(
                    String.format("<?xml version='1.0' encoding='%s' ?><session>",
                            this.getConfig().getCharset()).getBytes());

            SequenceInputStream seqInputStream = new SequenceInputStream(header,
                    this.getSocket().getInputStream());
            this.reader = new MonitoredInputStreamReader(seqInputStream, this.getConfig().getCharset());
        }

        return this.reader;
    }

    public ConnectionState getState() {
        return this.state == null ? ConnectionState.Disconnected : this.state;
    }

    public SocketClient.CallbackHandler getHandler() {
        if (this.handler == null) {
            this.handler = new SocketClient.CallbackHandler(this.client);
        }

        return this.handler;
    }

    public boolean isConnected() {
        return this.getState() == ConnectionState.Connected;
    }

    public boolean isConnecting() {
        return this.getState() == ConnectionState.Connecting;
    }

    public boolean isDisconnected() {
        return this.getState() == ConnectionState.Disconnected;
    }

    public boolean isReconnecting() {
        return this.reconnecting;
    }

    /**
     * Listeners must run on the main thread: a call from any other thread posts the same call to
     * the main-looper handler and returns at once. The delegate list is cloned so a delegate may
     * add or remove itself inside its callback without breaking the loop.
     */
    public final void notifyConnected() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.notifyConnected();
                }
            });
            return;
        }

        ArrayList<TaskListener> copy = (ArrayList) this.getDelegates().clone();
        int count = copy.size();

        int i;
        for (i = 0; i < count; ++i) {
            ((TaskListener) copy.get(i)).onTaskStarted(this);
        }

        // The worker threads start only after every delegate has seen onTaskStarted, and they are
        // started from the main thread.
        this.getSendThread().start();
        this.getReceiveThread().start();
    }

    /**
     * Called by DisconnectThread as its last step, after the state is already Disconnected, so
     * delegates see isDisconnected() as true in onTaskFinished.
     */
    public final void notifyDisconnected() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.notifyDisconnected();
                }
            });
            return;
        }

        ArrayList<TaskListener> copy = (ArrayList) this.getDelegates().clone();
        int count = copy.size();

        for (int i = 0; i < count; ++i) {
            ((TaskListener) copy.get(i)).onTaskFinished(this);
        }

    }

    /**
     * Called by SendThread before the first byte of a packet is written. Only requests that report
     * a timeout get a timer; the single requestTimer field is replaced each time, so the notify
     * methods below cancel only the newest timer.
     */
    public final void notifyMessageStarted(final Packet2 msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.notifyMessageStarted(msg);
                }
            });
            return;
        }

        if (msg.getType() == Packet2.MessageType.REQUEST) {
            Request2 request = (Request2) msg;
            if (request.hasTimeout()) {
                this.requestTimer = new RequestTimer(msg);
                this.requestTimer.start2();
            }
        }

        if (this.getDelegates().size() > 0) {
            // Listeners are iterated over a clone, so a listener may register or unregister during
            // the callback.
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onMessageStarted(this, msg);
            }
        }

    }

    /**
     * Every failure, error and finish path cancels the request timer first, so a packet that has
     * already been settled cannot also time out.
     */
    public final void notifyMessageFailed(final Packet2 msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.notifyMessageFailed(msg);
                }
            });
            return;
        }

        if (this.requestTimer != null) {
            this.requestTimer.cancel();
        }

        if (this.getDelegates().size() > 0) {
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onMessageFailed(this, msg);
            }
        }

    }

    public final void notifyMessageError(final Packet2 msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.notifyMessageError(msg);
                }
            });
            return;
        }

        if (this.requestTimer != null) {
            this.requestTimer.cancel();
        }

        if (this.getDelegates().size() > 0) {
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onMessageError(this, msg);
            }
        }

    }

    public final void notifyMessageFinished(final Packet2 msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.notifyMessageFinished(msg);
                }
            });
            return;
        }

        if (this.requestTimer != null) {
            this.requestTimer.cancel();
        }

        if (this.getDelegates().size() > 0) {
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onMessageFinished(this, msg);
            }
        }

    }

    public final void notifyMessageSending(final Packet2 msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.notifyMessageSending(msg);
                }
            });
            return;
        }

        if (this.getDelegates().size() > 0) {
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onSendingPacketBegin(this, msg);
            }
        }

    }

    /**
     * The fraction is computed in float, so integer division cannot truncate it: 2048 of 8192
     * bytes gives 0.25, and the last chunk gives 1.0. SendThread passes only a positive total; a
     * zero total would give NaN for 0/0 instead of throwing.
     */
    public final void notifyMessageProgress(final Packet2 msg, final int sendLength, final int sendTotal) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.notifyMessageProgress(msg, sendLength, sendTotal);
                }
            });
            return;
        }

        float percent = (float) sendLength / (float) sendTotal;
        if (this.getDelegates().size() > 0) {
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onSendingPacketInProgress(this, msg, percent, sendLength);
            }
        }

    }

    /**
     * Receives the documents that the XML handler built and passes them on as heartbeats, after
     * moving to the main thread like the notify methods.
     */
    @Override
    public void onDocument(final HeartBeat doc) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    SocketClient.this.onDocument(doc);
                }
            });
            return;
        }

        if (this.getDelegates().size() > 0) {
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onHeartBeat(doc);
            }
        }

    }

    /**
     * A listener already in the list is not added again, so registering twice still gives one
     * callback per event. It returns this so calls can be chained.
     */
    public SocketClient addDelegate(TaskListener listener) {
        Logger3.log("SocketClient", "registerSocketClientDelegate");
        if (!this.getDelegates().contains(listener)) {
            this.getDelegates().add(listener);
        }

        return this;
    }

    /**
     * Called from the parser on ReceiveThread, with no repost to the main thread, so these
     * listener callbacks run on the receiving thread.
     */
    @Override
    public void onElementStart(Element root) {
        if (this.getDelegates().size() > 0) {
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onPacketReceived(this, root);
            }
        }

    }

    public SocketClient addListener(HeartBeatListener listener) {
        if (!this.getListeners().contains(listener)) {
            this.getListeners().add(listener);
        }

        return this;
    }

    /**
     * Called by the XML handler when an element is done, to record the time of the last received
     * data.
     */
    @Override
    public void onFinished() {
        this.setLastReceiveTime(System.currentTimeMillis());
    }

    public SocketClient removeDelegate(TaskListener listener) {
        this.getDelegates().remove(listener);
        return this;
    }

    /**
     * Like onElementStart, this runs on the parsing thread and hands the completed element to each
     * listener as a response.
     */
    @Override
    public void onElementEnd(Element doc) {
        if (this.getDelegates().size() > 0) {
            ArrayList<HeartBeatListener> copy = (ArrayList) this.getListeners().clone();
            int count = copy.size();

            for (int i = 0; i < count; ++i) {
                ((HeartBeatListener) copy.get(i)).onResponse(this, doc);
            }
        }

    }

    public void removeListener(ImSocketClient listener) {
        this.getListeners().remove(listener);
    }

    /**
     * When the client is not connected, the packet is reported as an error at once and never
     * queued. When it is connected, the put is moved onto the shared executor so the caller never
     * blocks on the queue.
     */
    public void sendMessage(@NonNull final Packet2 message) {
        if (!this.isConnected()) {
            this.notifyMessageError(message);
        } else {
            ReactiveObservable.just(message)
                    .subscribeOn(Schedulers.from(ExecutorHolder.executor))
                    .map(new MappingFunction<Packet2, Boolean>() {
                        @Override
                        public Boolean apply(Packet2 packet2) throws Exception {
                            SocketClient.this.queueSend(packet2);
                            return true;
                        }
                    })
                    .subscribe(new SimpleObserver<>());
        }
    }

    public SocketClient setConnectThread(ConnectThread connectThread) {
        this.connectThread = connectThread;
        return this;
    }

    /**
     * Example: after CONNECTION_KICK is recorded, a later CONNECTION_READ_ERROR from ReceiveThread
     * is ignored, so the kick stays visible. Any other stored reason, or none, is overwritten.
     */
    public void setCloseReason(SocketClient.ConnectionFailure connectionFailure) {
        if (this.closeReason == null || this.closeReason != ConnectionFailure.CONNECTION_SELF_QUIT
                && this.closeReason != ConnectionFailure.CONNECTION_KICK) {
            this.closeReason = connectionFailure;
        }
    }

    public SocketClient setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
        return this;
    }

    public SocketClient setDisconnectThread(DisconnectThread disconnectThread) {
        this.disconnectThread = disconnectThread;
        return this;
    }

    public SocketClient setReceiveThread(ReceiveThread receiveThread) {
        this.receiveThread = receiveThread;
        return this;
    }

    public SocketClient setSocket(Socket socket) {
        this.socket = socket;
        return this;
    }

    public SocketClient setSendThread(SendThread sendThread) {
        this.sendThread = sendThread;
        return this;
    }

    public SocketClient setCurrentMessage(Packet2 currentMessage) {
        this.currentMessage = currentMessage;
        return this;
    }

    public SocketClient setConfig(ClientConfig config) {
        this.config = config;
        return this;
    }

    public SocketClient setReader(InputStreamReader reader) {
        this.reader = reader;
        return this;
    }

    public SocketClient setState(SocketClient.ConnectionState state) {
        this.state = state;
        return this;
    }

    /**
     * Does nothing unless the state is Disconnected. The state becomes Connecting before the
     * thread starts, so a second call made while connecting returns early and does not start the
     * same Thread twice.
     */
    public void connect2() {
        if (!this.isDisconnected()) {
            return;
        }

        if (this.getAddress() == null) {
            throw new IllegalArgumentException("we need a SocketClientAddress to connect");
        } else {
            // The address is checked here, on the calling thread, so an invalid address fails here
            // before any thread starts.
            this.getAddress().checkValidation();
            this.setState(ConnectionState.Connecting);
            this.getConnectThread().start();
        }
    }

    /**
     * Runs only while connecting or connected and not already reconnecting. The flag is set before
     * the thread starts, so repeated failures start one DisconnectThread, and that thread clears
     * the flag when it is done.
     */
    public void reconnect() {
        if (!this.isDisconnected() && !this.isReconnecting()) {
            this.setReconnecting(true);
            this.getDisconnectThread().start();
        }
    }

    /**
     * Checked again at enqueue time because sendMessage queues asynchronously. If the connection
     * dropped in between, the packet is not queued and no callback fires for it. The put is
     * synchronized on the queue itself.
     */
    public final void queueSend(Packet2 message) {
        if (this.isConnected()) {
            synchronized (this.getSendQueue()) {
                try {
                    this.getSendQueue().put(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Creates an empty address when none was given, so connect2 reaches checkValidation instead of
     * the null check; whether that empty address is accepted is up to the address class.
     */
    public final LTSocketClientAddress getAddress() {
        if (this.address == null) {
            this.address = new LTSocketClientAddress();
        }

        return this.address;
    }

    /**
     * Synchronized on the same lock ConnectThread holds for a whole attempt, so a caller here,
     * such as DisconnectThread, waits until the connect call returns or times out.
     */
    public SocketClient.ConnectThread getConnectThread() {
        synchronized (this.lock) {
            if (this.connectThread == null) {
                this.connectThread = new SocketClient.ConnectThread();
            }

            return this.connectThread;
        }
    }

    public SocketClient setLastReceiveTime(long lastReceiveTime) {
        return this;
    }

    public SocketClient setConnectTime(long connectTime) {
        return this;
    }

    public SocketClient setLastSendTime(long lastSendTime) {
        return this;
    }

    /**
     * Logs each chunk the reader decodes. A result of zero or less, including -1 at end of stream,
     * is logged as <EOF>, and the count is returned unchanged.
     */
    public static class MonitoredInputStreamReader extends InputStreamReader {

        public MonitoredInputStreamReader(InputStream in, String charsetName)
                throws UnsupportedEncodingException {
            super(in, charsetName);
        }

        @Override
        public int read(char[] buffer, int byteOffset, int byteCount) throws IOException {
            final int res = super.read(buffer, byteOffset, byteCount);
            Logger3.logFormat("SocketClient", "MonitoredInputStreamReader.read: %d => %s", res,
                    res > 0 ? new String(buffer, byteOffset, res) : "<EOF>");
            return res;
        }
    }

    /**
     * Bound to the main looper, so the Runnables the notify methods post always run on the UI
     * thread, whatever thread created the handler.
     */
    public static class CallbackHandler extends Handler {

        public CallbackHandler(@NonNull SocketClient ref) {
            super(Looper.getMainLooper());
            new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    }

    public enum ConnectionState {
        Disconnected, Connecting, Connected;

        ConnectionState() {
        }
    }


    /**
     * ConnectThread records CONNECTED_FAILED, CONNECTED_TIMEOUT or OTHER, and ReceiveThread
     * records ABORT, READ_ERROR or OTHER; KICK and SELF_QUIT, once set, are not overwritten, as
     * setCloseReason enforces.
     */
    public enum ConnectionFailure {

        // 连接初始化失败
        CONNECTION_CONNECTED_FAILED,
        // 连接超时
        CONNECTION_CONNECTED_TIMEOUT,
        // 中止
        CONNECTION_ABORT,
        // 读取失败
        CONNECTION_READ_ERROR,
        // 踢出
        CONNECTION_KICK,
        // 自己退出服务
        CONNECTION_SELF_QUIT,
        // 其他
        CONNECTION_OTHER,

        CONNECTION_CONNECT_WITH_DISCONNECT;

        ConnectionFailure() {
        }
    }

    /**
     * A one-shot timeout for a single request packet, run on the shared executor. The Disposable
     * is captured in onSubscribe so cancel can stop the timer before it fires.
     */
    public class RequestTimer {

        public Packet2 message;
        public Disposable subscription;

        public RequestTimer(Packet2 message) {
            this.message = message;
        }

        public void start2() {
            if (!(message instanceof Request2)) {
                return;
            }

            final Request2 request = (Request2) message;

            // The timeout is taken in seconds: a request reporting 10 fires about ten seconds
            // after its send began, unless a finish, failure or error cancels it first.
            ReactiveObservable.timer(((Request2) message).getTimeout(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.from(ExecutorHolder.executor))
                    .subscribe(new SimpleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            RequestTimer.this.subscription = disposable;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            super.onNext(aLong);

                            // The request is marked as timed out and currentMessage is cleared, so
                            // SendThread's error path no longer reports this packet.
                            request.setTimedOut(true);
                            SocketClient.this.notifyMessageSending(RequestTimer.this.message);
                            SocketClient.this.currentMessage = null;
                        }
                    });
        }

        /**
         * Calling it again, or calling it before the timer was subscribed, does nothing.
         */
        public void cancel() {
            if (this.subscription != null && !this.subscription.isDisposed()) {
                this.subscription.dispose();
            }
        }
    }

    /**
     * Parses incoming XML for as long as the client stays connected. Any exception ends the thread
     * after recording a close reason and calling reconnect, which tears the connection down.
     */
    public class ReceiveThread extends Thread {

        public ReceiveThread() {
        }

        @Override
        public void run() {
            super.run();

            try {
                while (true) {
                    // The labeled block is a guard: it falls out to parsing only when connected, a
                    // reader exists and the thread has not been interrupted; otherwise the thread
                    // returns. Thread.interrupted() also clears the flag.
                    running:
                    {
                        if (SocketClient.this.client.isConnected()) {
                            if (SocketClient.this.client.getReader() == null) {
                                return;
                            }

                            if (!Thread.interrupted()) {
                                break running;
                            }
                        }
                        return;
                    }

                    // The config supplies the SAX handler, and this client is set as its listener,
                    // so parse events come back through onElementStart, onElementEnd, onDocument
                    // and onFinished.
                    XmlElementHandler handler = SocketClient.this.getConfig().getRetryPolicy();
                    handler.setListener(SocketClient.this.client);
                    SAXReader reader = new SAXReader();
                    reader.setEncoding(SocketClient.this.getConfig().getCharset());
                    reader.setDefaultHandler(handler);
                    // Blocks for the whole session and returns only when the parser reaches the
                    // end of the document. The loop then checks the guard again with the same
                    // cached reader.
                    reader.read(SocketClient.this.getReader());
                }
            } catch (Exception e) {
                e.printStackTrace();

                Logger3.log("SocketClient", e.getMessage(), e);

                // An SSL failure wrapped by the parser counts as an abort, any other parse or read
                // failure as a read error, and a non-parser exception as other.
                if (e instanceof DocumentException) {
                    if (((DocumentException) e).getNestedException() instanceof SSLException) {
                        SocketClient.this.setCloseReason(ConnectionFailure.CONNECTION_ABORT);
                    } else {
                        SocketClient.this.setCloseReason(ConnectionFailure.CONNECTION_READ_ERROR);
                    }
                } else {
                    SocketClient.this.setCloseReason(ConnectionFailure.CONNECTION_OTHER);
                }

                SocketClient.this.client.reconnect();
            }

        }
    }

    /**
     * Takes queued packets one at a time and writes each to the socket in chunks, reporting start,
     * progress and finish. An interrupt, sent by DisconnectThread, ends the thread through the
     * InterruptedException from take().
     */
    public class SendThread extends Thread {

        public SendThread() {
        }

        @Override
        public void run() {
            super.run();
            while (true) {
                Packet2 message;
                byte[] bytes;
                try {
                    // A packet whose bytes are null or empty is reported as failed and skipped,
                    // and the next packet is taken; a packet with content leaves this loop with
                    // message and bytes set.
                    while (true) {
                        if (!SocketClient.this.client.isConnected() || Thread.interrupted()) {
                            return;
                        }

                        // Blocks until a packet arrives, so the connection check above runs again
                        // only after each packet.
                        message = SocketClient.this.client.getSendQueue().take();
                        SocketClient.this.client.setCurrentMessage(message);
                        SocketClient.this.client.setLastSendTime(System.currentTimeMillis());
                        bytes = message.toBytes();
                        if (bytes != null && bytes.length > 0) {
                            // Started comes before the first progress event (0 of the total), and
                            // this also arms the request timer.
                            SocketClient.this.notifyMessageStarted(message);
                            SocketClient.this.notifyMessageProgress(message, 0, bytes.length);

                            try {
                                Logger3.logFormat("SocketClient", "send message: %s",
                                        new String(bytes, SocketClient.this.getConfig().getCharset()));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        }

                        SocketClient.this.notifyMessageFailed(message);
                        SocketClient.this.client.setCurrentMessage(null);
                    }
                } catch (InterruptedException e) {
                    break;
                }

                try {
                    // The chunk size starts at the socket send buffer size. When the config's
                    // auto-reconnect flag is set, it is capped at the configured buffer size.
                    int chunkSize = SocketClient.this.client.getSocket().getSendBufferSize();
                    if (SocketClient.this.client.getConfig().isAutoReconnect()) {
                        chunkSize = Math.min(chunkSize, SocketClient.this.client.getConfig().getBufferSize());
                    }

                    int sendLength = 0;
                    int end;
                    // Example: 10000 bytes with a 4096 chunk size are written as 4096, 4096 and
                    // 1808 bytes, with a flush and a progress event after each, giving 4096, 8192
                    // and 10000 of 10000.
                    for (int current = 0; current < bytes.length; current = end) {
                        end = Math.min(current + chunkSize, bytes.length);
                        int length = end - current;
                        SocketClient.this.client.getSocket().getOutputStream().write(bytes, current, length);
                        SocketClient.this.client.getSocket().getOutputStream().flush();
                        SocketClient.this.client.setLastSendTime(System.currentTimeMillis());
                        sendLength += length;
                        SocketClient.this.notifyMessageProgress(message, sendLength, bytes.length);
                    }

                    SocketClient.this.notifyMessageFinished(message);
                    SocketClient.this.client.setCurrentMessage(null);
                    SocketClient.this.client.setLastSendTime(-1L);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (SocketClient.this.client.getCurrentMessage() != null) {
                        SocketClient.this.notifyMessageError(SocketClient.this.client.getCurrentMessage());
                        SocketClient.this.client.setCurrentMessage(null);
                    }
                }
            }

            // Reached after an interrupt while taking from the queue, so a packet still marked
            // current is reported once as an error.
            if (SocketClient.this.client.getCurrentMessage() != null) {
                SocketClient.this.notifyMessageError(SocketClient.this.client.getCurrentMessage());
                SocketClient.this.client.setCurrentMessage(null);
            }

        }
    }

    /**
     * Tears the connection down in a set order: first stop the connect attempt, then close the
     * socket so blocked reads and writes fail, then interrupt the workers, reset state, and
     * finally fail any leftover packets.
     */
    public class DisconnectThread extends Thread {

        public DisconnectThread() {
        }

        @Override
        public void run() {
            super.run();
            // The field is read directly so no new ConnectThread is created just to be
            // interrupted. The call to getConnectThread waits on the lock until any connect
            // attempt in progress has ended.
            if (SocketClient.this.client.connectThread != null) {
                SocketClient.this.client.getConnectThread().interrupt();
                SocketClient.this.client.setConnectThread(null);
            }

            try {
                // A socket still connecting is also closed. Whatever the outcome, the field is set
                // to null, so the next getSocket builds a new socket.
                if (!SocketClient.this.client.getSocket().isClosed() || SocketClient.this.client.isConnecting()) {
                    try {
                        SocketClient.this.client.getSocket().getOutputStream().close();
                        SocketClient.this.client.getSocket().getInputStream().close();
                    } finally {
                        try {
                            SocketClient.this.client.getSocket().close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SocketClient.this.client.setSocket(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                SocketClient.this.client.setSocket(null);
            }

            // The fields are read directly so no new worker threads are created here; the getters
            // return the running threads, which are interrupted and then dropped.
            if (SocketClient.this.client.sendThread != null) {
                SocketClient.this.client.getSendThread().interrupt();
                SocketClient.this.client.setSendThread(null);
            }

            if (SocketClient.this.client.receiveThread != null) {
                SocketClient.this.client.getReceiveThread().interrupt();
                SocketClient.this.client.setReceiveThread(null);
            }

            // The state becomes Disconnected before the queue is drained, so queueSend stops
            // adding packets and connect2 is allowed again.
            SocketClient.this.client.setReconnecting(false);
            SocketClient.this.client.setState(ConnectionState.Disconnected);
            SocketClient.this.client.setReader(null);
            if (SocketClient.this.requestTimer != null) {
                SocketClient.this.requestTimer.cancel();
                SocketClient.this.requestTimer = null;
            }

            if (SocketClient.this.client.currentMessage != null) {
                SocketClient.this.notifyMessageFailed(SocketClient.this.client.getCurrentMessage());
                SocketClient.this.client.setCurrentMessage(null);
            }

            // Every packet still queued is reported as failed, in queue order.
            Packet2 message;
            while ((message = SocketClient.this.client.getSendQueue().poll()) != null) {
                SocketClient.this.notifyMessageFailed(message);
            }

            // The field is cleared so the next reconnect creates a new thread, since a finished
            // Thread cannot be started again.
            SocketClient.this.client.disconnectThread = null;
            SocketClient.this.notifyDisconnected();
        }
    }

    /**
     * Connects the socket while holding the lock. Success moves the state to Connected and
     * notifies delegates, which starts the workers; failure maps the exception to a close reason
     * and calls reconnect, which resets the state to Disconnected.
     */
    public class ConnectThread extends Thread {

        public ConnectThread() {
        }

        @Override
        public void run() {
            super.run();
            synchronized (SocketClient.this.lock) {
                // Clearing the reason here lets a sticky KICK or SELF_QUIT from a past session be
                // replaced during this attempt.
                SocketClient.this.closeReason = null;
                if (SocketClient.this.isConnected()) {
                    return;
                }

                try {

                    LTSocketClientAddress address = SocketClient.this.client.address;
                    // Interrupt checks before and after the blocking connect let DisconnectThread
                    // abandon the attempt; Thread.interrupted() clears the flag it reads.
                    if (Thread.interrupted()) {
                        return;
                    }

                    // The timeout is passed to Socket.connect, which reads it in milliseconds; a
                    // timeout throws SocketTimeoutException, which is mapped to
                    // CONNECTION_CONNECTED_TIMEOUT below.
                    SocketClient.this.client.getSocket().connect(address.getInetSocketAddress(), address.getConnectionTimeout());
                    if (Thread.interrupted()) {
                        return;
                    }

                    SocketClient.this.client.setState(ConnectionState.Connected);
                    SocketClient.this.client.setConnectTime(System.currentTimeMillis());
                    SocketClient.this.client.setLastReceiveTime(System.currentTimeMillis());
                    SocketClient.this.client.setLastSendTime(-1L);
                    SocketClient.this.client.setCurrentMessage(null);
                    // Clearing the field lets a later connect2 create a new ConnectThread, since
                    // this one cannot be started again.
                    SocketClient.this.client.setConnectThread(null);
                    Logger3.log("SocketClient", "connected call back");
                    SocketClient.this.notifyConnected();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof ConnectException) {
                        SocketClient.this.setCloseReason(ConnectionFailure.CONNECTION_CONNECTED_FAILED);
                    } else if (e instanceof SocketTimeoutException) {
                        SocketClient.this.setCloseReason(ConnectionFailure.CONNECTION_CONNECTED_TIMEOUT);
                    } else {
                        SocketClient.this.setCloseReason(ConnectionFailure.CONNECTION_OTHER);
                    }

                    // The state is still Connecting here, so reconnect starts DisconnectThread,
                    // which closes the half-open socket and returns the state to Disconnected.
                    SocketClient.this.client.reconnect();
                }
            }
        }
    }
}
