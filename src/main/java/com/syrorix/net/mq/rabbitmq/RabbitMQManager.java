package com.syrorix.net.mq.rabbitmq;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.MqMessage;
import com.syrorix.util.WeakReferenceHandler;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ConnectionConfig;
import unnamed.Envelope;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import unnamed.MessageConsumer;
import unnamed.MessageProperties;
import io.reactivex.Observer;
import unnamed.Request;
import retrofit2.Call;
import unnamed.RequestPresets;
import unnamed.RetryDelay;
import unnamed.ShutdownSignal;

public class RabbitMQManager implements WeakReferenceHandler.Callback {

    public String tag = RabbitMQManager.class.getSimpleName();
    public static RabbitMQManager instance;

    public String contextPath = null;
    public String userName = "YOUR_MQ_USER";
    public String password = "YOUR_MQ_PASSWORD";
    public String virtualHost = "/";
    public String queueName = "";

    public String host = null;
    public int port = 5672;

    public String restHost = null;
    public int restPort = 8080;

    public Request channel = null;
    public Call connection = null;

    public OnMessageListener messageListener = null;
    public WeakReferenceHandler handler = null;

    public AtomicBoolean running = new AtomicBoolean(false);
    public BlockingDeque<MqMessage> messageQueue = new LinkedBlockingDeque<>();

    public String pkgName = null;
    public String deptId = null;
    public Set<String> groupIds = new HashSet<>();
    public int requestedHeartbeat = 60;

    public RabbitMQManager() {
        handler = new WeakReferenceHandler(this);
    }

    public static RabbitMQManager getInstance() {
        if (instance == null) {
            instance = new RabbitMQManager();
        }
        return instance;
    }

    /**
     * Registers a consumer on queueName and starts a worker thread that drains messageQueue. Both
     * are set up on every call and nothing here clears an earlier worker.
     */
    public final void startConsuming() {
        MessageConsumer consumer = new MessageConsumer(channel) {
            @Override
            public void handleConsumeOk(String consumerTag) {
                super.handleConsumeOk(consumerTag);

                Message msg = new Message();
                msg.what = 1001;
                handler.sendMessage(msg);

                // The reacquire request runs after consume-ok; anything it throws synchronously is
                // printed and never reaches the consumer.
                try {
                    reacquire();
                } catch (Throwable err) {
                    err.printStackTrace();
                }
            }

            @Override
            public void handleDelivery(String consumerTag,
                                       Envelope envelope,
                                       MessageProperties properties,
                                       byte[] body) throws IOException {

                MessageProperties ackProperties;
                HashMap<String, Object> headers = new HashMap<>();
                // Every delivery gets a fresh random seq, plus user_id set to queueName and msg_id
                // taken from the incoming properties.i().
                headers.put("seq", UUID.randomUUID().toString());
                headers.put("user_id", queueName);
                headers.put("msg_id", properties.i());
                MessageProperties.Builder propertiesBuilder = new MessageProperties.Builder();
                propertiesBuilder.e(headers);
                propertiesBuilder.d(RequestPresets.textPlainPreset.h());
                propertiesBuilder.b(RequestPresets.textPlainPreset.f());
                propertiesBuilder.f(new Date());
                ackProperties = propertiesBuilder.a();

                channel.R("acknowledge",
                                "acknowledge",
                                ackProperties,
                                null);

                channel.q(envelope.a(), false);

                // Null or empty bodies are not forwarded, so the listener never sees them.
                if (body != null && body.length > 0) {
                    // Decodes with the platform default charset, and the worker encodes outgoing
                    // bodies the same way.
                    String msg = new String(body);
                    MqMessage mqMessage = new MqMessage.Builder().properties(properties).body(msg).build();
                    Message message = new Message();
                    message.what = 1000;
                    message.obj = mqMessage;
                    // Handing off through handler keeps onReceive inside handleMessage rather than
                    // on the consumer thread; the what codes 1000 to 1003 must match the switch
                    // there.
                    handler.sendMessage(message);
                }
            }

            @Override
            public void handleShutdownSignal(String consumerTag, ShutdownSignal sig) {
                super.handleShutdownSignal(consumerTag, sig);

                Message msg = new Message();
                msg.what = 1002;
                handler.sendMessage(msg);
            }

            @Override
            public void handleRecoverOk(String consumerTag) {
                super.handleRecoverOk(consumerTag);

                Message msg = new Message();
                msg.what = 1003;
                handler.sendMessage(msg);
                messageListener.onRecoverOk();
            }
        };

        try {
            channel.U(queueName, false, consumer);
        } catch (Exception err) {
            err.printStackTrace();
        }

        running.set(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                MqMessage message = null;
                // takeFirst blocks until a message arrives, so running is only rechecked after
                // each message or interrupt. An interrupt leaves message null and the loop simply
                // continues.
                while (running.get()) {
                    message = null;
                    try {
                        message = messageQueue.takeFirst();
                    } catch (InterruptedException err) {
                        err.printStackTrace();
                    }
                    if (message == null || TextUtils.isEmpty(message.getBody())) {
                        continue;
                    }
                    MessageProperties ackProperties = message.getProperties();
                    if (!TextUtils.isEmpty(message.getRoutingKey())) {
                        //routingKey长度不为0, 主动发送消息
                        try {
                            channel.R(message.getExchange(),
                                    message.getRoutingKey(),
                                    ackProperties,
                                    message.getBody().getBytes());
                        } catch (Exception err) {
                            // Any send failure ends the worker: running is cleared so the while
                            // check exits, and the failed message is not retried.
                            err.printStackTrace();
                            if (!running.get()) {
                                break;
                            } else {
                                running.set(false);
                            }
                        }
                    } else {
                        // Only messages whose properties carry both contentType and replyTo go out
                        // by this path; the rest are dropped silently.
                        if (ackProperties != null) {
                            String contentType = ackProperties.g();
                            String replyTo = ackProperties.j();
                            if (!TextUtils.isEmpty(contentType)
                                    && !TextUtils.isEmpty(replyTo)) {
                                MessageProperties responseProperties;
                                MessageProperties.Builder propertiesBuilder = new MessageProperties.Builder();
                                propertiesBuilder.d(RequestPresets.textPlainPreset.h());
                                propertiesBuilder.b(RequestPresets.textPlainPreset.f());
                                propertiesBuilder.f(new Date());
                                propertiesBuilder.c(contentType);
                                responseProperties = propertiesBuilder.a();
                                try {
                                    // Uses an empty exchange with replyTo as the key, and builds
                                    // fresh properties instead of reusing the incoming ones.
                                    channel.R("",
                                            replyTo,
                                            responseProperties,
                                            message.getBody().getBytes());
                                } catch (Exception err) {
                                    err.printStackTrace();
                                    if (!running.get()) {
                                        break;
                                    } else {
                                        running.set(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Only one dept is tracked at a time. The previous one is unbound first, the same id is a
     * no-op, and an empty id just unbinds the current one.
     */
    public void bindDept(String deptId) {
        if (!TextUtils.isEmpty(deptId)) {
            if (!deptId.equals(this.deptId)) {
                unbindDept(this.deptId);

                try {
                    // The exchange name is pkgName plus a suffix and the id is the key. For
                    // example, pkgName "p" and deptId "7" give "p.dept.topic" with key "7".
                    channel.T(queueName,
                            String.format(Locale.CHINA, "%s.dept.topic", pkgName),
                            deptId);
                    // Recorded only after the call succeeds, so a failure leaves deptId null
                    // because of the earlier unbind.
                    this.deptId = deptId;
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        } else {
            unbindDept(this.deptId);
        }
    }

    public final void unbindDept(String deptId) {
        // Acts only when the argument equals the tracked deptId; any other id is ignored.
        if (!TextUtils.isEmpty(deptId) && deptId.equals(this.deptId)) {
            try {
                channel.i0(queueName,
                        String.format(Locale.CHINA, "%s.dept.topic", pkgName),
                        deptId);
                this.deptId = null;
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Syncs the tracked set to the argument. New ids are added first, then tracked ids missing
     * from the argument are removed. Null or empty unbinds all.
     */
    public void bindGroups(Set<String> groupIds) {
        if (groupIds != null && groupIds.size() > 0) {
            for (String groupId : groupIds) {
                if (!this.groupIds.contains(groupId)) {
                    try {
                        channel.T(queueName,
                                String.format(Locale.CHINA, "%s.group.topic", pkgName),
                                groupId);
                        // Added only on success, so a failed id is tried again on the next call.
                        this.groupIds.add(groupId);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            //删除已绑定, 本次未绑定的
            for (String groupId : new HashSet<>(this.groupIds)) {
                if (!groupIds.contains(groupId)) {
                    unbindGroup(groupId);
                }
            }
        } else {
            for (String groupId : new HashSet<>(this.groupIds)) {
                unbindGroup(groupId);
            }
        }
    }

    public final void unbindGroup(String groupId) {
        if (!TextUtils.isEmpty(groupId) && this.groupIds != null && this.groupIds.contains(groupId)) {
            try {
                channel.i0(queueName,
                        String.format(Locale.CHINA, "%s.group.topic", pkgName),
                        groupId);
                this.groupIds.remove(groupId);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Blocks until the factory call succeeds, retrying every 30 s by recursion. It returns false
     * only when the new connection reports closed, which is why consumer() calls it off the
     * caller's thread.
     */
    public boolean connect() {
        try {
            ConnectionConfig connectionFactory = new ConnectionConfig();
            connectionFactory.u(host);
            connectionFactory.x(port);
            connectionFactory.E(userName);
            connectionFactory.w(password);
            connectionFactory.G(virtualHost);
            //连接失败重连
            connectionFactory.s(true);
            //连接超时
            connectionFactory.t(30 * 1000);
            //重连间隔
            connectionFactory.y(new RetryDelay.TableDelay());
            //读取超时
            connectionFactory.v(60 * 1000);
            connectionFactory.A(true);
            connectionFactory.z(requestedHeartbeat); //心跳间隔=requestedHeartbeat

            connection = connectionFactory.l();
            return connection.isOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Thread.sleep(30 * 1000);
        } catch (InterruptedException err1) {
            err1.printStackTrace();
        }
        return connect();
    }

    public void consumer() {
        new Thread() {
            @Override
            public void run() {
                // Does nothing when already connected, and each step runs only if the one before
                // succeeded.
                if (!isConnected()) {
                    if (connect()) {
                        if (createChannel()) {
                            declareExchangeAndQueue();
                        }
                    }
                }
            }
        }.start();
    }

    public boolean createChannel() {
        boolean result = false;
        try {
            if (null != connection) {
                channel = connection.v();
                result = channel != null && channel.isOpen();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return result;
    }

    /**
     * Any exception here skips startConsuming, so no messages are consumed until this runs again.
     */
    public void declareExchangeAndQueue() {
        try {
            if (channel != null) {
                channel.P(queueName,
                        true,
                        false,
                        true,
                        null);
                channel.Y(String.format(Locale.CHINA, "%s.direct", pkgName), "direct", true);
                channel.Y(String.format(Locale.CHINA, "%s.dept.topic", pkgName), "topic", true);
                channel.Y(String.format(Locale.CHINA, "%s.group.topic", pkgName), "topic", true);
                channel.Y(String.format(Locale.CHINA, "%s.fanout", pkgName), "fanout", true);
                // The direct exchange is paired with queueName itself as the key, and the fanout
                // with an empty key.
                channel.T(queueName,
                        String.format(Locale.CHINA, "%s.direct", pkgName),
                        queueName);

                channel.T(queueName,
                        String.format(Locale.CHINA, "%s.fanout", pkgName),
                        "");

                startConsuming();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void dispose() {
        // Cleared first so the worker exits after its current take; the fields are nulled only
        // when the close calls return normally.
        running.set(false);
        try {
            if (channel != null && channel.isOpen()) {
                channel.e();
                channel = null;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        try {
            if (connection != null && connection.isOpen()) {
                connection.close();
                connection = null;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public Request getChannel() {
        return channel;
    }

    public boolean isConnected() {
        // All four checks are needed. An open connection with a closed channel still counts as
        // disconnected.
        return channel != null
                && connection != null
                && channel.isOpen()
                && connection.isOpen();
    }

    @Override
    public void handleMessage(Activity activity, Message msg) {
        switch (msg.what) {
            case 1000: {
                // Listener exceptions are caught so one bad message does not escape handleMessage.
                if (messageListener != null && msg.obj != null && msg.obj instanceof MqMessage) {
                    try {
                        messageListener.onReceive((MqMessage) msg.obj);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
                break;
            }

            case 1001: {
                messageListener.onConsumeOk();
                break;
            }

            case 1002: {
                messageListener.onShutdownSignal();
                break;
            }

            case 1003: {
                messageListener.onRecoverOk();
                break;
            }
        }
    }

    public interface OnMessageListener {
        public void onReceive(MqMessage msg);

        public void onConsumeOk();

        public void onShutdownSignal();

        public void onRecoverOk();
    }

    public void setMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void reacquire() {
        String url = String.format(Locale.CHINA, "http://%s:%d/%s/api/message/reacquire/user/%s", restHost, restPort, contextPath, queueName);

        RetrofitClient.getInstance()._get(url)
                .subscribeOn(Schedulers.io())
                .C(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody subBasicHttpResponse) {
                    }

                    // The response body is ignored; errors are only printed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.password = passWord;
    }

    public void setVirtualHost(String virtualHost) {
        this.virtualHost = virtualHost;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setRestHost(String restHost) {
        this.restHost = restHost;
    }

    public void setRestPort(int restPort) {
        this.restPort = restPort;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getDeptId() {
        return deptId;
    }

    public Set<String> getGroupIds() {
        // Returns the live tracked set, so changes made by the caller affect what bindGroups and
        // unbindGroup compare against.
        return groupIds;
    }

    public void setRequestedHeartbeat(int requestedHeartbeat) {
        this.requestedHeartbeat = requestedHeartbeat;
    }

    /**
     * Empty bodies are rejected here as well as in the worker. putLast on this unbounded deque
     * does not wait for space.
     */
    public synchronized void send(MqMessage msg) {
        if (msg != null && !TextUtils.isEmpty(msg.getBody())) {
            try {
                messageQueue.putLast(msg);
            } catch (InterruptedException err) {
                err.printStackTrace();
            }
        }
    }
}
