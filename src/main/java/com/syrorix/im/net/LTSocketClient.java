/*
 * Keeps one TCP or TLS connection to an IM server and moves XML packets over it. connect() runs a
 * ConnectionThread that opens the socket and, once Connected, starts a SendThread, which drains a
 * blocking packet queue in chunks, and a ReceiveThread, which feeds the socket into a SAX parser
 * whose element handler calls back into onNotification, onResponse, onHeartBeat and
 * onLastReceiveData. disconnect() runs a DisconnectionThread that closes the socket, interrupts
 * the worker threads, cancels queued packets and sets the state to Disconnected. Most listener
 * callbacks are re-posted to the Android main thread through UIHandler. Worker thread references
 * are cleared when a connection ends, so the next connect builds fresh Thread objects, because a
 * Thread can start only once.
 */
package com.syrorix.im.net;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.BoxStoreHolder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.syrorix.im.content.LTElementHandler;
import com.syrorix.im.content.LTHBType;
import com.syrorix.im.executor.LTThreadExecutor;
import com.syrorix.im.listener.LTSocketClientListener;
import com.syrorix.im.listener.LTSocketDataListener;
import com.syrorix.im.logic.LTIMConfigure;
import com.syrorix.im.logic.LTSocketManager;
import com.syrorix.im.observer.LTSimpleObserver;
import com.syrorix.im.util.LTLogUtil;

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
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;


/**
 * Acts as the element delegate of the configured LTElementHandler, so parsed server elements
 * arrive here on the receive thread and are fanned out to the registered LTSocketDataListener
 * objects.
 */
public class LTSocketClient implements LTElementHandler.LTElementDelegate {
	/**
	 * Marker for lastSendMessageTime meaning no packet is being written; it is set after a connect
	 * and after a packet is fully sent.
	 */
	public static final long NoSendingTime = -1L;
	public static final String TAG = "SocketClient";

	public final LTSocketClient self = this;
	/**
	 * Guards creation of the connection thread and is held by ConnectionThread.run for a whole
	 * connection attempt.
	 */
	public final Object mLock = new Object();

	/**
	 * Shares mLock with ConnectionThread.run, so a call made while a connection attempt holds the
	 * lock waits until that attempt returns.
	 */
	public ConnectionThread getConnectionThread() {
		synchronized (mLock) {
			if (connectionThread == null) {
				connectionThread = new ConnectionThread();
			}
			return connectionThread;
		}
	}

	private LTSocketClientAddress getAddress() {
		if (address == null) {
			address = new LTSocketClientAddress();
		}
		return address;
	}

	/**
	 * The address is needed by connect(); the socket configuration must also be set through
	 * setSocketConfigure before connecting, or getSocketConfigure throws.
	 */
	public LTSocketClient(LTSocketClientAddress address) {
		this.address = address;
	}

	public LTDisconnectType disconnectType;

	public LTDisconnectType getDisconnectType() {
		return this.disconnectType;
	}

	/**
	 * Once a user quit or a kick has been recorded, later causes such as a read error from the
	 * closing socket are ignored, so listeners see the first deliberate reason. Only
	 * ConnectionThread clears it, by writing the field directly at the start of each attempt.
	 */
	public void setDisconnectType(LTDisconnectType disconnectType) {
		if (this.disconnectType != null &&
		    (this.disconnectType == LTDisconnectType.CONNECTION_SELF_QUIT || this.disconnectType == LTDisconnectType.CONNECTION_KICK)) {
			return;
		}
		this.disconnectType = disconnectType;
	}

	public LTSocketClientAddress address;

	public ConnectionThread connectionThread;

	public LTSocketClient setAddress(LTSocketClientAddress address) {
		this.address = address;
		return self;
	}

	/**
	 * Updated through onLastReceiveData whenever the element handler reports incoming data, and
	 * set to the connect time on success.
	 */
	public long lastReceiveMessageTime;
	public long lastSendHeartBeatMessageTime;
	/**
	 * Set to the current time when the send thread takes a packet and after each chunk written;
	 * reset to NoSendingTime only after a full successful send.
	 */
	public long lastSendMessageTime = NoSendingTime;

	public long getLastReceiveMessageTime() {
		return this.lastReceiveMessageTime;
	}

	public long getLastSendHeartBeatMessageTime() {
		return this.lastSendHeartBeatMessageTime;
	}

	public long getLastSendMessageTime() {
		return this.lastSendMessageTime;
	}

	public LTSocketClient setLastReceiveMessageTime(long lastReceiveMessageTime) {
		this.lastReceiveMessageTime = lastReceiveMessageTime;
		return self;
	}

	public LTSocketClient setLastSendHeartBeatMessageTime(long lastSendHeartBeatMessageTime) {
		this.lastSendHeartBeatMessageTime = lastSendHeartBeatMessageTime;
		return self;
	}

	public LTSocketClient setLastSendMessageTime(long lastSendMessageTime) {
		this.lastSendMessageTime = lastSendMessageTime;
		return self;
	}

	public LTSocketClient setConnectionThread(ConnectionThread connectionThread) {
		this.connectionThread = connectionThread;
		return self;
	}

	public ReceiveThread receiveThread;
	public SendThread sendThread;
	public State state;

	public boolean isConnected() {
		return getState() == State.Connected;
	}

	public boolean isDisconnected() {
		return getState() == State.Disconnected;
	}

	/**
	 * Creates the socket lazily and unconnected; ConnectionThread connects it. With IM SSL enabled
	 * the socket comes from the bundled-CA factory and is limited to TLSv1.2. Because of the lazy
	 * creation, any caller after the socket was cleared gets a new unconnected socket rather than
	 * null.
	 */
	public Socket getRunningSocket() throws CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException, KeyStoreException, NoSuchProviderException {
		if (this.runningSocket == null) {

			if (getSocketConfigure().isEnableIMSSL()) {
				SSLSocketFactory factory = getSSLSocketFactory();
				this.runningSocket = factory.createSocket();
				String[] enabledProtocols = new String[]{"TLSv1.2"};
				((SSLSocket) this.runningSocket).setEnabledProtocols(enabledProtocols);
			} else {
				this.runningSocket = new Socket();
			}
		}
		return this.runningSocket;
	}

	public Socket runningSocket;
	public boolean disconnecting;
	public LinkedBlockingQueue<LTSocketPacket> sendingPacketQueue;
	public LTSocketPacket sendingPacket;

	public ReceiveThread getReceiveThread() {
		if (this.receiveThread == null) {
			this.receiveThread = new ReceiveThread();
		}
		return this.receiveThread;
	}

	public SendThread getSendThread() {
		if (this.sendThread == null) {
			this.sendThread = new SendThread();
		}
		return this.sendThread;
	}

	/**
	 * A missing state counts as Disconnected, so a freshly built client passes the check in
	 * connect().
	 */
	public State getState() {
		return this.state == null ? State.Disconnected : this.state;
	}

	public LTSocketClient setState(State state) {
		this.state = state;
		return self;
	}

	/**
	 * Prepends an XML declaration and an opening session tag to the raw socket stream, so the
	 * whole connection is parsed as one XML document whose children are the server's elements. The
	 * reader is cached until DisconnectionThread clears it, so the prefix is read only once per
	 * connection.
	 */
	public InputStreamReader getSocketInputReader() throws Exception {
		if (this.socketInputReader == null) {
			String startTag = String.format("<?xml version='1.0' encoding='%s' ?><session>", getSocketConfigure().getCharsetName());
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(startTag.getBytes());
			SequenceInputStream sequenceInputStream = new SequenceInputStream(byteArrayInputStream, getRunningSocket().getInputStream());
			this.socketInputReader = new MonitoredInputStreamReader(sequenceInputStream, getSocketConfigure().getCharsetName());
		}
		return this.socketInputReader;
	}

	public LTSocketClient setReceiveThread(ReceiveThread receiveThread) {
		this.receiveThread = receiveThread;
		return self;
	}

	public LTSocketClient setSendThread(SendThread sendThread) {
		this.sendThread = sendThread;
		return self;
	}

	public LTSocketClient setRunningSocket(Socket runningSocket) {
		this.runningSocket = runningSocket;
		return self;
	}

	public boolean isConnecting() {
		return getState() == State.Connecting;
	}

	public boolean isDisconnecting() {
		return this.disconnecting;
	}

	public LTSocketClient setDisconnecting(boolean disconnecting) {
		this.disconnecting = disconnecting;
		return self;
	}

	/**
	 * Synchronized on the client so two threads cannot each create a queue; enqueue and cancel
	 * then lock the queue object itself.
	 */
	public synchronized LinkedBlockingQueue<LTSocketPacket> getSendingPacketQueue() {
		if (this.sendingPacketQueue == null) {
			this.sendingPacketQueue = new LinkedBlockingQueue<>();
		}
		return this.sendingPacketQueue;
	}

	public LTSocketPacket getSendingPacket() {
		return this.sendingPacket;
	}

	public LTSocketClient setSendingPacket(LTSocketPacket sendingPacket) {
		this.sendingPacket = sendingPacket;
		return self;
	}

	public LTIMConfigure socketConfigure;

	/**
	 * Fails fast with a RuntimeException when no configuration was set, which stops connect, send
	 * and receive paths alike.
	 */
	public LTIMConfigure getSocketConfigure() {
		if (this.socketConfigure == null) {
			throw new RuntimeException("Please config im config");
		}
		return this.socketConfigure;
	}

	public LTSocketClient setSocketConfigure(LTIMConfigure socketConfigure) {
		this.socketConfigure = socketConfigure;
		return self;
	}

	public ArrayList<LTSocketClientListener> socketClientDelegates;

	public ArrayList<LTSocketClientListener> getSocketClientDelegates() {
		if (this.socketClientDelegates == null) {
			this.socketClientDelegates = new ArrayList<>();
		}
		return this.socketClientDelegates;
	}

	public ArrayList<LTSocketDataListener> socketDataDelegates;

	/**
	 * Duplicates are skipped through contains, so a listener registered twice is notified once.
	 */
	public LTSocketClient registerSocketClientDelegate(LTSocketClientListener delegate) {
		LTLogUtil.d(TAG, "registerSocketClientDelegate");
		if (!getSocketClientDelegates().contains(delegate)) {
			getSocketClientDelegates().add(delegate);
		}
		return self;
	}

	public LTSocketClient removeSocketClientDelegate(LTSocketClientListener delegate) {
		getSocketClientDelegates().remove(delegate);
		return self;
	}

	public ArrayList<LTSocketDataListener> getSocketDataDelegates() {
		if (this.socketDataDelegates == null) {
			this.socketDataDelegates = new ArrayList<>();
		}
		return this.socketDataDelegates;
	}

	public LTSocketClient registerSocketDataDelegate(LTSocketDataListener socketDataDelegate) {
		if (!getSocketDataDelegates().contains(socketDataDelegate)) {
			getSocketDataDelegates().add(socketDataDelegate);
		}
		return this.self;
	}

	public void removeSocketDataDelegate(LTSocketManager socketManager) {
		getSocketDataDelegates().remove(socketManager);
	}

	/**
	 * Checks the state again on the executor thread; a packet that arrives after the state left
	 * Connected is not queued and gets no callback. put only blocks on a full queue, and this
	 * unbounded queue never fills.
	 */
	private void enqueueNewPacket(LTSocketPacket client) {
		if (!isConnected()) {
			return;
		}
		synchronized (getSendingPacketQueue()) {
			try {
				getSendingPacketQueue().put(client);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Re-posts itself to the main looper when called from a worker thread, so listeners always run
	 * on the UI thread. The worker threads are started only after every listener has seen
	 * onConnected.
	 */
	private void onConnected() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onConnected();
				}
			});
			return;
		}
		// Iterates over a clone so a listener may register or remove listeners during its callback
		// without a ConcurrentModificationException.
		ArrayList<LTSocketClientListener> delegates = (ArrayList<LTSocketClientListener>) getSocketClientDelegates().clone();
		for (int i = 0, len = delegates.size(); i < len; i++) {
			LTSocketClientListener socketClientDelegate = delegates.get(i);
			socketClientDelegate.onConnected(this);
		}

		getSendThread().start();
		getReceiveThread().start();
	}

	private void onDisconnected() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onDisconnected();
				}
			});
			return;
		}
		ArrayList<LTSocketClientListener> delegates = (ArrayList<LTSocketClientListener>) getSocketClientDelegates().clone();
		for (int i = 0, len = delegates.size(); i < len; i++) {
			LTSocketClientListener socketClientDelegate = delegates.get(i);
			socketClientDelegate.onDisconnected(this);
		}
	}

	/**
	 * For a REQUEST packet with timeout enabled, starts a timer before listeners are told; each
	 * begin replaces mTimeoutChecker, so only the latest request's timer is stopped by the
	 * success, failure and cancel handlers.
	 */
	private void onSendPacketBegin(final LTSocketPacket packet) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onSendPacketBegin(packet);
				}
			});
			return;
		}
		if (packet.getPacketType() == LTSocketPacket.PacketType.REQUEST &&
		    ((LTRequestPacket) packet).isTimeoutEnable()) {
			mTimeoutChecker = new TimeoutChecker(packet);
			mTimeoutChecker.start();
		}
		if (getSocketDataDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onSendPacketBegin(self, packet);
			}
		}
	}

	private void onSendPacketCancel(final LTSocketPacket packet) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onSendPacketCancel(packet);
				}
			});
			return;
		}
		// Stops the timer of the current request so a cancelled packet is not also reported as
		// timed out.
		if (mTimeoutChecker != null) {
			mTimeoutChecker.stop();
		}
		if (getSocketDataDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onSendPacketCancel(self, packet);
			}
		}
	}

	private void onSendPacketFailed(final LTSocketPacket packet) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onSendPacketFailed(packet);
				}
			});
			return;
		}
		if (mTimeoutChecker != null) {
			mTimeoutChecker.stop();
		}
		if (getSocketDataDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onSendPacketFailed(self, packet);
			}
		}
	}

	private void onSendPacketSuccess(final LTSocketPacket packet) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onSendPacketSuccess(packet);
				}
			});
			return;
		}
		if (mTimeoutChecker != null) {
			mTimeoutChecker.stop();
		}
		if (getSocketDataDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onSendPacketSuccess(self, packet);
			}
		}
	}

	/**
	 * Does not stop the checker; the timer fires once and then completes on its own.
	 */
	private void onSendPacketTimeout(final LTSocketPacket packet) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onSendPacketTimeout(packet);
				}
			});
			return;
		}
		if (getSocketDataDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onSendPacketTimeout(self, packet);
			}
		}
	}

	/**
	 * Reports progress as a fraction: with 1024 of 2500 bytes written, listeners get 0.4096
	 * together with the raw count 1024.
	 */
	private void onSendingPacketInProgress(final LTSocketPacket packet, final int sendedLength, final int allLength) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onSendingPacketInProgress(packet, sendedLength, allLength);
				}
			});
			return;
		}
		float percentage = (float) sendedLength / allLength;
		if (getSocketDataDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onSendingPacketInProgress(self, packet, percentage, sendedLength);
			}
		}
	}

	/**
	 * Does nothing unless fully Disconnected, so calls while connecting or connected are ignored.
	 * The state becomes Connecting before the thread starts, so a second call made meanwhile
	 * returns early.
	 */
	public void connect() {
		if (!isDisconnected()) {
			return;
		}
		if (getAddress() == null) {
			throw new IllegalArgumentException("we need a SocketClientAddress to connect");
		}
		getAddress().checkValidation();

		setState(State.Connecting);
		getConnectionThread().start();
	}

	/**
	 * The disconnecting flag keeps a second DisconnectionThread from starting while one runs; that
	 * thread clears the flag when it finishes.
	 */
	public void disconnect() {
		if (isDisconnected() || isDisconnecting()) {
			return;
		}
		setDisconnecting(true);
		getDisconnectionThread().start();
	}

	/**
	 * Fails at once when not connected; otherwise the packet is handed to the shared executor so
	 * the caller never waits on the queue.
	 */
	public void sendPacket(@NonNull final LTSocketPacket packet) {
		if (!isConnected()) {
			onSendPacketFailed(packet);
			return;
		}

		Observable.just(packet)
				.subscribeOn(Schedulers.from(LTThreadExecutor.EXECUTOR))
				.map(new Function<LTSocketPacket, Boolean>() {
					@Override
					public Boolean apply(LTSocketPacket packet) throws Exception {
						self.enqueueNewPacket(packet);
						return true;
					}
				})
				.subscribe(new LTSimpleObserver<>());
	}

	/**
	 * Runs on a new thread and removes the packet only while it is still queued; a packet already
	 * taken by the send thread is written anyway and gets no cancel callback.
	 */
	public void cancelSend(final LTSocketPacket packet) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (getSendingPacketQueue()) {
					if (self.getSendingPacketQueue().contains(packet)) {
						self.getSendingPacketQueue().remove(packet);
						self.onSendPacketCancel(packet);
					}
				}
			}
		}).start();
	}

	/**
	 * Created lazily and cleared by the DisconnectionThread itself at the end of its run, so each
	 * disconnect uses a new Thread.
	 */
	public DisconnectionThread getDisconnectionThread() {
		if (this.disconnectionThread == null) {
			this.disconnectionThread = new DisconnectionThread();
		}
		return this.disconnectionThread;
	}

	public LTSocketClient setDisconnectionThread(DisconnectionThread disconnectionThread) {
		this.disconnectionThread = disconnectionThread;
		return self;
	}

	public LTSocketClient setSocketInputReader(InputStreamReader socketInputReader) {
		this.socketInputReader = socketInputReader;
		return self;
	}

	public DisconnectionThread disconnectionThread;
	public InputStreamReader socketInputReader;
	public TimeoutChecker mTimeoutChecker;
	public UIHandler uiHandler;

	/**
	 * Bound to the main looper; this class only posts Runnables through it.
	 */
	public UIHandler getUiHandler() {
		if (uiHandler == null) {
			uiHandler = new UIHandler(self);
		}
		return uiHandler;
	}

	@Override
	public void onNotification(Element root) {
		if (getSocketClientDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onNotification(self, root);
			}
		}
	}

	@Override
	public void onResponse(Element root) {
		if (getSocketClientDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onResponse(self, root);
			}
		}
	}

	@Override
	public void onLastReceiveData() {
		self.setLastReceiveMessageTime(System.currentTimeMillis());
	}

	@Override
	public void onHeartBeat(final LTHBType type) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getUiHandler().post(new Runnable() {
				@Override
				public void run() {
					self.onHeartBeat(type);
				}
			});
			return;
		}
		if (getSocketClientDelegates().size() > 0) {
			ArrayList<LTSocketDataListener> delegates = (ArrayList<LTSocketDataListener>) getSocketDataDelegates().clone();
			for (int i = 0, len = delegates.size(); i < len; i++) {
				LTSocketDataListener delegate = delegates.get(i);
				delegate.onHeartBeat(type);
			}
		}
	}

	/**
	 * Builds a TLS context whose only trust decision is the custom manager below, anchored on the
	 * CA certificate read from the app asset ca.crt. The stream is closed in finally even when
	 * parsing the certificate fails. It needs the AndroidOpenSSL provider; without it getInstance
	 * throws NoSuchProviderException, which getRunningSocket passes on.
	 */
	private SSLSocketFactory getSSLSocketFactory() throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException, IllegalArgumentException, NoSuchProviderException {
		CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

		InputStream caInput = new BufferedInputStream(BoxStoreHolder.getContext().getAssets().open("ca.crt"));
		Certificate ca;
		try {
			ca = certificateFactory.generateCertificate(caInput);
		} finally {
			caInput.close();
		}

		SSLContext context = SSLContext.getInstance("TLS", "AndroidOpenSSL");
		final Certificate finalCa = ca;
		context.init(null, new TrustManager[]{new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

			}

			// every certificate of the server chain must be signed by the bundled CA
			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				// checkValidity throws when a certificate is expired or not yet valid; each of the
				// verify failures is wrapped in CertificateException so the handshake aborts with
				// one exception type.
				for (X509Certificate cert : chain) {
					cert.checkValidity();
					try {
						cert.verify(((X509Certificate) finalCa).getPublicKey());
					} catch (NoSuchAlgorithmException e) {
						throw new CertificateException(e);
					} catch (InvalidKeyException e) {
						throw new CertificateException(e);
					} catch (NoSuchProviderException e) {
						throw new CertificateException(e);
					} catch (SignatureException e) {
						throw new CertificateException(e);
					}
				}
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				// An empty issuer list is returned, so no client certificate is offered during the
				// handshake.
				return new X509Certificate[0];
			}
		}}, null);

		return context.getSocketFactory();

	}

	/**
	 * ConnectionThread sets CONNECTED_FAILED for ConnectException, CONNECTED_TIMEOUT for
	 * SocketTimeoutException and OTHER otherwise; ReceiveThread sets ABORT when the parser failure
	 * wraps an SSLException, READ_ERROR for other parser failures and OTHER for anything else.
	 */
	public enum LTDisconnectType {
		CONNECTION_CONNECTED_FAILED,
		CONNECTION_CONNECTED_TIMEOUT,
		CONNECTION_ABORT,
		CONNECTION_READ_ERROR,
		CONNECTION_KICK,
		CONNECTION_SELF_QUIT,
		CONNECTION_OTHER,
		CONNECTION_CONNECT_WITH_DISCONNECT,
	}

	/**
	 * Timer for one request packet; on expiry it marks the request as timed out, reports it, and
	 * clears the current sending packet.
	 */
	public class TimeoutChecker {
		public LTSocketPacket packet;
		public Disposable disposable;

		public TimeoutChecker(LTSocketPacket packet) {
			this.packet = packet;
		}

		/**
		 * Packets that are not LTRequestPacket get no timer. The timer runs on the shared
		 * executor, and its Disposable is kept in onSubscribe so stop can cancel it before it
		 * fires.
		 */
		public void start() {
			if (!(packet instanceof LTRequestPacket)) {
				return;
			}
			LTRequestPacket request = (LTRequestPacket) this.packet;
			Observable.timer(request.getTimeOutSeconds(), TimeUnit.SECONDS)
					.subscribeOn(Schedulers.from(LTThreadExecutor.EXECUTOR))
					.subscribe(new LTSimpleObserver<Long>() {
						@Override
						public void onSubscribe(Disposable d) {
							super.onSubscribe(d);
							disposable = d;
						}

						@Override
						public void onNext(Long aLong) {
							super.onNext(aLong);
							request.setTimeout(true);

							self.onSendPacketTimeout(packet);
							self.setSendingPacket(null);
						}
					});
		}

		/**
		 * Safe to call repeatedly or before the timer was subscribed, since a null or already
		 * disposed handle is skipped.
		 */
		public void stop() {
			if (disposable != null && !disposable.isDisposed()) {
				disposable.dispose();
			}
		}
	}

	/**
	 * Logs every chunk the XML parser reads from the socket, as text or as <EOF> for a
	 * non-positive count, and returns the count unchanged.
	 */
	public static class MonitoredInputStreamReader extends InputStreamReader {

		public MonitoredInputStreamReader(InputStream in, String enc) throws UnsupportedEncodingException {
			super(in, enc);
		}

		@Override
		public int read(char[] cbuf, int offset, int length) throws IOException {
			int read = super.read(cbuf, offset, length);
			LTLogUtil.i(TAG, "MonitoredInputStreamReader.read: %d => %s", read, read > 0 ? new String(cbuf, offset, read) : "<EOF>");
			return read;
		}
	}

	/**
	 * Stops when the state leaves Connected or the thread is interrupted. Any exception ends the
	 * loop after recording a disconnect type and starting a disconnect.
	 */
	public class ReceiveThread extends Thread {
		private ReceiveThread() {
		}

		@Override
		public void run() {
			super.run();
			while (true) {
				try {
					if (!self.isConnected()) {
						break;
					}

					if (self.getSocketInputReader() == null) {
						break;
					}

					if (Thread.interrupted()) {
						return;
					}
					// The same element handler is reused for every parse, with this client set as
					// its delegate. The read call blocks for the life of the connection; if it
					// returns normally while still connected, the loop starts a new parse on the
					// same reader.
					LTElementHandler handler = getSocketConfigure().getLtElementHandler();
					handler.setElementDelegate(self);
					SAXReader impl = new SAXReader();
					impl.setEncoding(getSocketConfigure().getCharsetName());
					impl.setDefaultHandler(handler);
					impl.read(self.getSocketInputReader());
				} catch (Exception e) {
					e.printStackTrace();
					LTLogUtil.e(TAG, e.getMessage(), e);
					// dom4j wraps stream errors in DocumentException, so the nested cause tells a
					// TLS failure apart from other read errors.
					if (e instanceof DocumentException) {
						Throwable cause = ((DocumentException) e).getNestedException();
						if (cause instanceof SSLException) {
							setDisconnectType(LTDisconnectType.CONNECTION_ABORT);
						} else {
							setDisconnectType(LTDisconnectType.CONNECTION_READ_ERROR);
						}
					} else {
						setDisconnectType(LTDisconnectType.CONNECTION_OTHER);
					}

					self.disconnect();
					break;
				}
			}
		}
	}

	/**
	 * Takes packets one at a time from the queue and writes each in chunks. A write failure
	 * reports that packet as failed and moves on to the next; it does not disconnect.
	 */
	public class SendThread extends Thread {

		@Override
		public void run() {
			super.run();

			LTSocketPacket packet = null;
			try {
				while (true) {

					if (!self.isConnected()) {
						return;
					}

					if (Thread.interrupted()) {
						return;
					}

					// take blocks until a packet arrives; an interrupt from DisconnectionThread
					// throws InterruptedException here, which ends the loop.
					packet = self.getSendingPacketQueue().take();
					self.setSendingPacket(packet);
					self.setLastSendMessageTime(System.currentTimeMillis());

					byte[] packetData = packet.getData();
					int dataLength;
					// A packet with null or empty data is reported as cancelled and never written.
					if (packetData != null && (dataLength = packetData.length) > 0) {

						self.onSendPacketBegin(packet);
						self.onSendingPacketInProgress(packet, 0, dataLength);
						try {
							LTLogUtil.i(TAG, "send message: %s", new String(packetData, getSocketConfigure().getCharsetName()));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						try {
							// 设定分段发送
							int currentDataLength = self.getRunningSocket().getSendBufferSize();
							if (getSocketConfigure().isSendSegmentEnabled()) {
								int segmentSendLength = getSocketConfigure().getSendSegmentLength();
								currentDataLength = Math.min(currentDataLength, segmentSendLength);
							}

							int dataDealLength = 0;
							while (dataDealLength < dataLength) {
								int nextDealLength = Math.min(dataDealLength + currentDataLength, dataLength);

								self.getRunningSocket().getOutputStream().write(packetData, dataDealLength, nextDealLength - dataDealLength);
								self.getRunningSocket().getOutputStream().flush();
								self.setLastSendMessageTime(System.currentTimeMillis());

								dataDealLength = nextDealLength;
								self.onSendingPacketInProgress(packet, dataDealLength, dataLength);
							}
							self.onSendPacketSuccess(packet);
							self.setSendingPacket(null);
							self.setLastSendMessageTime(NoSendingTime);
						} catch (Exception e) {
							e.printStackTrace();
							// The packet is read back from the field because the timeout checker
							// may already have cleared it; then no failure is reported for it.
							if (self.getSendingPacket() != null) {
								self.onSendPacketFailed(self.getSendingPacket());
								self.setSendingPacket(null);
							}
						}
					} else {
						self.onSendPacketCancel(packet);
						self.setSendingPacket(null);
					}
				}
			} catch (InterruptedException ignored) {

			}

			// Reached after an interrupt: a packet taken but not finished is reported as failed.
			if (self.getSendingPacket() != null) {
				self.onSendPacketFailed(self.getSendingPacket());
				self.setSendingPacket(null);
			}
		}


	}

	/**
	 * Holds the client only through a WeakReference; handleMessage adds nothing to Handler's
	 * default behaviour.
	 */
	public static class UIHandler extends Handler {

		public WeakReference<LTSocketClient> referenceSocketClient;

		public UIHandler(@NonNull LTSocketClient socketClient) {
			super(Looper.getMainLooper());
			referenceSocketClient = new WeakReference<LTSocketClient>(socketClient);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}

	public enum State {
		Disconnected,
		Connecting,
		Connected,
	}

	/**
	 * Tears a connection down in a fixed order: stop the connect attempt, close the socket so
	 * blocked reads and writes fail, interrupt the workers, reset state, then cancel pending work
	 * and notify listeners. The state is set to Disconnected before queued packets are drained, so
	 * enqueueNewPacket stops adding to the queue being emptied.
	 */
	public class DisconnectionThread extends Thread {
		private DisconnectionThread() {
		}

		@Override
		public void run() {
			super.run();
			// Uses getConnectionThread, which waits for mLock, so this step waits until a connect
			// attempt that holds the lock returns.
			if (self.connectionThread != null) {
				self.getConnectionThread().interrupt();
				self.setConnectionThread(null);
			}

			try {
				// A socket that was never created is created here by the lazy getter and then
				// closed. The streams are closed before the socket, and the field is cleared in
				// finally, so the next connect builds a new socket.
				if (!self.getRunningSocket().isClosed() || self.isConnecting()) {
					try {
						self.getRunningSocket().getOutputStream().close();
						self.getRunningSocket().getInputStream().close();
					} finally {
						try {
							self.getRunningSocket().close();
						} catch (Exception e) {
							e.printStackTrace();
						}
						self.setRunningSocket(null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				self.setRunningSocket(null);
			}

			if (self.sendThread != null) {
				self.getSendThread().interrupt();
				self.setSendThread(null);
			}
			if (self.receiveThread != null) {
				self.getReceiveThread().interrupt();
				self.setReceiveThread(null);
			}

			self.setDisconnecting(false);
			self.setState(LTSocketClient.State.Disconnected);
			self.setSocketInputReader(null);

			// The pending request timer is cancelled so a timeout cannot be reported after the
			// disconnect.
			if (mTimeoutChecker != null) {
				mTimeoutChecker.stop();
				mTimeoutChecker = null;
			}

			// The packet being written when the socket closed is reported as cancelled here; if
			// the send thread reaches its own cleanup first it is reported as failed instead.
			if (self.getSendingPacket() != null) {
				self.onSendPacketCancel(self.getSendingPacket());
				self.setSendingPacket(null);
			}

			LTSocketPacket packet;
			// Every packet still queued is reported as cancelled, so no sendPacket call is left
			// without an outcome.
			while ((packet = self.getSendingPacketQueue().poll()) != null) {
				self.onSendPacketCancel(packet);
			}
			self.setDisconnectionThread(null);
			self.onDisconnected();
		}
	}

	/**
	 * Runs one connection attempt under mLock. Interrupt checks before connecting and after the
	 * handshake let a concurrent disconnect abort it; any exception is mapped to a disconnect type
	 * and followed by disconnect(), which resets the state to Disconnected.
	 */
	public class ConnectionThread extends Thread {
		private ConnectionThread() {
		}

		@Override
		public void run() {
			super.run();
			synchronized (mLock) {
				// Written directly, bypassing the setter's rule that keeps a quit or kick, so each
				// attempt starts with no recorded cause.
				self.disconnectType = null;
				if (self.isConnected()) {
					return;
				}
				try {
					LTSocketClientAddress address = self.address;
					if (Thread.interrupted()) {
						return;
					}
					// Blocks for up to the address's connection timeout; for a TLS socket the
					// handshake is started explicitly so certificate errors surface here.
					self.getRunningSocket().connect(address.getInetSocketAddress(), address.getConnectionTimeout());
					if (self.getRunningSocket() instanceof SSLSocket) {
						SSLSocket sslSocket = (SSLSocket) self.getRunningSocket();
						sslSocket.startHandshake();
						// The trust manager checks only the certificate chain, so the host name is
						// checked separately with the platform's default HTTPS verifier against
						// the session.
						if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(address.getInetSocketAddress().getHostString(), sslSocket.getSession())) {
							throw new SSLPeerUnverifiedException("hostname mismatch");
						}
					}
					if (Thread.interrupted()) {
						return;
					}
					// Timestamps are reset so heartbeat and idle checks measure from the moment of
					// connecting, and clearing the thread reference lets the next connect create a
					// new thread.
					self.setState(LTSocketClient.State.Connected);
					self.setLastSendHeartBeatMessageTime(System.currentTimeMillis());
					self.setLastReceiveMessageTime(System.currentTimeMillis());
					self.setLastSendMessageTime(NoSendingTime);

					self.setSendingPacket(null);
					self.setConnectionThread(null);
					LTLogUtil.d(TAG, "connected call back");
					self.onConnected();
				} catch (Exception e) {
					e.printStackTrace();
					if (e instanceof ConnectException) {
						setDisconnectType(LTDisconnectType.CONNECTION_CONNECTED_FAILED);
					} else if (e instanceof SocketTimeoutException) {
						setDisconnectType(LTDisconnectType.CONNECTION_CONNECTED_TIMEOUT);
					} else {
						setDisconnectType(LTDisconnectType.CONNECTION_OTHER);
					}
					self.disconnect();
				}
			}
		}
	}
}
