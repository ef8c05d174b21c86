/*
 * Connects an Android client to a RabbitMQ broker, declares a per-user queue and four exchanges
 * named after pkgName, and consumes from that queue. consumer() runs connect, createChannel and
 * declareExchangeAndQueue in that order on a background thread, and the last step calls
 * startConsuming. Broker callbacks are turned into Message codes 1000 to 1003 and posted through
 * the WeakReferenceHandler to handleMessage, which calls the OnMessageListener. Outgoing messages
 * enter messageQueue through send() and are published by a single worker thread. The channel,
 * connection, deptId and groupIds fields are shared by the consumer callbacks, the worker and the
 * bind methods.
 */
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

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.MessageProperties;
import com.rabbitmq.client.RecoveryDelayHandler;
import com.rabbitmq.client.ShutdownSignalException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class RabbitMQManager implements WeakReferenceHandler.Callback {

    public String tag = RabbitMQManager.class.getSimpleName();
    /**
     * Holds the shared instance, which getInstance creates on its first call.
     */
    public static RabbitMQManager instance;

    /**
     * Used only as the path segment after host and port in the reacquire URL.
     */
    public String contextPath = null;
    public String userName = "YOUR_MQ_USER";
    public String password = "YOUR_MQ_PASSWORD";
    public String virtualHost = "/";
    /**
     * Name of the declared queue, the routing key of its direct binding, the user_id header on
     * acknowledgements and the last segment of the reacquire URL.
     */
    public String queueName = "";

    public String host = null;
    public int port = 5672;

    /**
     * restHost and restPort are read only by reacquire, not by the AMQP connection.
     */
    public String restHost = null;
    public int restPort = 8080;

    /**
     * One channel serves consuming, worker publishing and all queue binds; createChannel replaces
     * it.
     */
    public Channel channel = null;
    public Connection connection = null;

    public OnMessageListener messageListener = null;
    public WeakReferenceHandler handler = null;

    /**
     * Set true by startConsuming and false by dispose; the worker loop checks it before each take.
     */
    public AtomicBoolean running = new AtomicBoolean(false);
    private volatile Thread worker = null;
    /**
     * Unbounded FIFO: send appends at the tail and the worker takes from the head.
     */
    public BlockingDeque<MqMessage> messageQueue = new LinkedBlockingDeque<>();

    public String pkgName = null;
    /**
     * The single department routing key currently bound to the dept topic exchange, or null when
     * none is bound.
     */
    public String deptId = null;
    /**
     * Group routing keys currently bound to the group topic exchange; a key is added or removed
     * only after its bind or unbind call returns without an exception.
     */
    public Set<String> groupIds = new HashSet<>();
    /**
     * Passed to ConnectionFactory.setRequestedHeartbeat, which takes seconds, so it applies only
     * to connections made afterwards.
     */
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
     * Needs an open channel and a declared queue. Registers a consumer with manual
     * acknowledgement, then starts the worker that publishes queued messages.
     */
    public final void startConsuming() {
        DefaultConsumer consumer = new DefaultConsumer(channel) {
            @Override
            public void handleConsumeOk(String consumerTag) {
                super.handleConsumeOk(consumerTag);

                Message msg = new Message();
                // Code 1001 reaches the listener's onConsumeOk through handleMessage.
                msg.what = 1001;
                handler.sendMessage(msg);

                try {
                    // Asks the REST server to resend messages once the consumer is registered; any
                    // throwable is only logged, so registration is not affected.
                    reacquire();
                } catch (Throwable err) {
                    err.printStackTrace();
                }
            }

            @Override
            public void handleDelivery(String consumerTag,
                                       Envelope envelope,
                                       AMQP.BasicProperties properties,
                                       byte[] body) throws IOException {

                AMQP.BasicProperties ackProperties;
                // Each acknowledgement carries a fresh seq, this client's queueName as user_id and
                // the delivered message's id as msg_id.
                HashMap<String, Object> headers = new HashMap<>();
                // Every delivery gets a fresh random seq, plus user_id set to queueName and msg_id
                // taken from the incoming properties.getMessageId().
                headers.put("seq", UUID.randomUUID().toString());
                headers.put("user_id", queueName);
                headers.put("msg_id", properties.getMessageId());
                AMQP.BasicProperties.Builder propertiesBuilder = new AMQP.BasicProperties.Builder();
                propertiesBuilder.headers(headers);
                // Delivery mode and content encoding are copied from the TEXT_PLAIN preset.
                propertiesBuilder.deliveryMode(MessageProperties.TEXT_PLAIN.getDeliveryMode());
                propertiesBuilder.contentEncoding(MessageProperties.TEXT_PLAIN.getContentEncoding());
                propertiesBuilder.timestamp(new Date());
                ackProperties = propertiesBuilder.build();

                // Publishes an empty body to the "acknowledge" exchange with routing key
                // "acknowledge"; only the headers carry information.
                channel.basicPublish("acknowledge",
                                "acknowledge",
                                ackProperties,
                                null);

                // multiple=false acknowledges only this delivery tag. basicConsume uses autoAck
                // false, so without this the broker keeps the message unacknowledged; it runs
                // before the body check, so empty deliveries are acknowledged too.
                channel.basicAck(envelope.getDeliveryTag(), false);

                // Empty or null bodies are acknowledged but never passed to the listener.
                if (body != null && body.length > 0) {
                    // Decodes the body with the platform default charset.
                    String msg = new String(body);
                    MqMessage mqMessage = new MqMessage.Builder().properties(properties).body(msg).build();
                    Message message = new Message();
                    message.what = 1000;
                    message.obj = mqMessage;
                    // Code 1000 makes handleMessage pass the wrapped message to onReceive.
                    handler.sendMessage(message);
                }
            }

            @Override
            public void handleShutdownSignal(String consumerTag, ShutdownSignalException sig) {
                super.handleShutdownSignal(consumerTag, sig);

                Message msg = new Message();
                // Code 1002 maps to onShutdownSignal, raised when the channel or connection shuts
                // down.
                msg.what = 1002;
                handler.sendMessage(msg);
            }

            @Override
            public void handleRecoverOk(String consumerTag) {
                super.handleRecoverOk(consumerTag);

                Message msg = new Message();
                // Code 1003 maps to onRecoverOk, raised after automatic recovery re-registers this
                // consumer.
                msg.what = 1003;
                handler.sendMessage(msg);
            }
        };

        try {
            // autoAck false pairs with the basicAck in handleDelivery; if this call throws, the
            // error is only logged and the worker below still starts.
            channel.basicConsume(queueName, false, consumer);
        } catch (Exception err) {
            err.printStackTrace();
        }

        running.set(true);

        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                MqMessage message = null;
                // takeFirst blocks until a message arrives, so running is only rechecked after
                // each message. An interrupt, as sent by dispose, ends the loop.
                while (running.get()) {
                    message = null;
                    try {
                        message = messageQueue.takeFirst();
                    } catch (InterruptedException err) {
                        err.printStackTrace();
                        break;
                    }
                    // send already drops empty bodies; this check also covers anything put into
                    // messageQueue directly.
                    if (message == null || TextUtils.isEmpty(message.getBody())) {
                        continue;
                    }
                    AMQP.BasicProperties ackProperties = message.getProperties();
                    // A non-empty routing key means a normal publish to the message's own exchange
                    // with its own properties.
                    if (!TextUtils.isEmpty(message.getRoutingKey())) {
                        //routingKey长度不为0, 主动发送消息
                        try {
                            channel.basicPublish(message.getExchange(),
                                    message.getRoutingKey(),
                                    ackProperties,
                                    message.getBody().getBytes());
                        } catch (Exception err) {
                            // A send failure is logged and the failed message is not retried; the
                            // worker keeps running for later messages.
                            err.printStackTrace();
                        }
                    } else {
                        // Without a routing key the message is sent as a reply, which needs
                        // properties carrying both contentType and replyTo; otherwise it is
                        // dropped with nothing logged.
                        if (ackProperties != null) {
                            String contentType = ackProperties.getContentType();
                            String replyTo = ackProperties.getReplyTo();
                            if (!TextUtils.isEmpty(contentType)
                                    && !TextUtils.isEmpty(replyTo)) {
                                AMQP.BasicProperties responseProperties;
                                AMQP.BasicProperties.Builder propertiesBuilder = new AMQP.BasicProperties.Builder();
                                propertiesBuilder.deliveryMode(MessageProperties.TEXT_PLAIN.getDeliveryMode());
                                propertiesBuilder.contentEncoding(MessageProperties.TEXT_PLAIN.getContentEncoding());
                                propertiesBuilder.timestamp(new Date());
                                propertiesBuilder.contentType(contentType);
                                responseProperties = propertiesBuilder.build();
                                try {
                                    // The default exchange "" routes by queue name, so replyTo
                                    // names the target queue directly.
                                    channel.basicPublish("",
                                            replyTo,
                                            responseProperties,
                                            message.getBody().getBytes());
                                } catch (Exception err) {
                                    err.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
        worker.start();
    }

    /**
     * Keeps at most one department binding. Example: with "d1" bound, bindDept("d2") unbinds d1
     * from <pkgName>.dept.topic, binds d2 and stores "d2"; bindDept("d2") again does nothing, and
     * null or "" unbinds d1. If the new bind throws, deptId stays null after the unbind.
     */
    public void bindDept(String deptId) {
        if (!TextUtils.isEmpty(deptId)) {
            if (!deptId.equals(this.deptId)) {
                unbindDept(this.deptId);

                try {
                    channel.queueBind(queueName,
                            String.format(Locale.CHINA, "%s.dept.topic", pkgName),
                            deptId);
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
        // Acts only when the argument equals the currently bound id, so passing a stale or unknown
        // id does nothing.
        if (!TextUtils.isEmpty(deptId) && deptId.equals(this.deptId)) {
            try {
                channel.queueUnbind(queueName,
                        String.format(Locale.CHINA, "%s.dept.topic", pkgName),
                        deptId);
                this.deptId = null;
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Makes the bound groups match the argument. Example: with {a, b} bound, bindGroups({b, c})
     * binds c, skips b, then unbinds a, leaving {b, c}; a null or empty set unbinds every group.
     */
    public void bindGroups(Set<String> groupIds) {
        if (groupIds != null && groupIds.size() > 0) {
            for (String groupId : groupIds) {
                if (!this.groupIds.contains(groupId)) {
                    try {
                        channel.queueBind(queueName,
                                String.format(Locale.CHINA, "%s.group.topic", pkgName),
                                groupId);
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
        // Only a group recorded in groupIds is unbound.
        if (!TextUtils.isEmpty(groupId) && this.groupIds != null && this.groupIds.contains(groupId)) {
            try {
                channel.queueUnbind(queueName,
                        String.format(Locale.CHINA, "%s.group.topic", pkgName),
                        groupId);
                this.groupIds.remove(groupId);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Blocks the calling thread. On any exception it sleeps 30 seconds and calls itself again, so
     * it returns only after newConnection succeeds, then reports whether that connection is open.
     */
    public boolean connect() {
        try {
            ConnectionFactory connectionFactory = new ConnectionFactory();
            connectionFactory.setHost(host);
            connectionFactory.setPort(port);
            connectionFactory.setUsername(userName);
            connectionFactory.setPassword(password);
            connectionFactory.setVirtualHost(virtualHost);
            //连接失败重连
            connectionFactory.setAutomaticRecoveryEnabled(true);
            //连接超时
            connectionFactory.setConnectionTimeout(30 * 1000);
            //重连间隔
            connectionFactory.setRecoveryDelayHandler(new RecoveryDelayHandler.ExponentialBackoffDelayHandler());
            //读取超时
            connectionFactory.setNetworkRecoveryInterval(60 * 1000);
            connectionFactory.setTopologyRecoveryEnabled(true);
            connectionFactory.setRequestedHeartbeat(requestedHeartbeat); //心跳间隔=requestedHeartbeat

            connection = connectionFactory.newConnection();
            return connection.isOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An interrupt ends the wait early but the retry still follows.
            Thread.sleep(30 * 1000);
        } catch (InterruptedException err1) {
            err1.printStackTrace();
        }
        return connect();
    }

    /**
     * Runs the connection steps on a new thread because connect can block indefinitely. Nothing
     * happens if already connected; an open connection is reused and only a new channel is
     * created.
     */
    public void consumer() {
        new Thread() {
            @Override
            public void run() {
                if (!isConnected()) {
                    if ((connection != null && connection.isOpen()) || connect()) {
                        if (createChannel()) {
                            declareExchangeAndQueue();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Returns false when there is no connection or channel creation throws; on success the channel
     * field is replaced.
     */
    public boolean createChannel() {
        boolean result = false;
        try {
            if (null != connection) {
                channel = connection.createChannel();
                result = channel != null && channel.isOpen();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return result;
    }

    /**
     * Declares the queue durable, not exclusive and auto-deleted, then four durable exchanges. The
     * direct binding uses queueName as key, so only messages to <pkgName>.direct with that key
     * arrive; the fanout binding's key is ignored. startConsuming runs only if every earlier call
     * succeeded.
     */
    public void declareExchangeAndQueue() {
        try {
            if (channel != null) {
                channel.queueDeclare(queueName,
                        true,
                        false,
                        true,
                        null);
                channel.exchangeDeclare(String.format(Locale.CHINA, "%s.direct", pkgName), "direct", true);
                channel.exchangeDeclare(String.format(Locale.CHINA, "%s.dept.topic", pkgName), "topic", true);
                channel.exchangeDeclare(String.format(Locale.CHINA, "%s.group.topic", pkgName), "topic", true);
                channel.exchangeDeclare(String.format(Locale.CHINA, "%s.fanout", pkgName), "fanout", true);
                channel.queueBind(queueName,
                        String.format(Locale.CHINA, "%s.direct", pkgName),
                        queueName);

                channel.queueBind(queueName,
                        String.format(Locale.CHINA, "%s.fanout", pkgName),
                        "");

                startConsuming();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void dispose() {
        // Cleared first and the worker interrupted so it exits; the fields are nulled only
        // when the close calls return normally.
        running.set(false);
        // The interrupt wakes the worker out of takeFirst, which ends its loop.
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        try {
            if (channel != null && channel.isOpen()) {
                channel.close();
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

    public Channel getChannel() {
        return channel;
    }

    /**
     * True only when both the channel and its connection are non-null and open.
     */
    public boolean isConnected() {
        return channel != null
                && connection != null
                && channel.isOpen()
                && connection.isOpen();
    }

    /**
     * Runs on the handler's thread and maps the codes posted by the consumer callbacks to listener
     * calls.
     */
    @Override
    public void handleMessage(Activity activity, Message msg) {
        switch (msg.what) {
            case 1000: {
                // Exceptions thrown by onReceive are caught and logged so the handler keeps
                // working.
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
                if (messageListener != null) {
                    messageListener.onRecoverOk();
                }
                break;
            }
        }
    }

    /**
     * Callbacks reached only through handleMessage, not directly from the broker threads.
     */
    public interface OnMessageListener {
        public void onReceive(MqMessage msg);

        public void onConsumeOk();

        public void onShutdownSignal();

        public void onRecoverOk();
    }

    public void setMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Sends a GET whose response body is ignored; errors are logged. Example: restPort 8080,
     * contextPath "app" and queueName "u1" give a URL ending in
     * ":8080/app/api/message/reacquire/user/u1".
     */
    public void reacquire() {
        String url = String.format(Locale.CHINA, "http://%s:%d/%s/api/message/reacquire/user/%s", restHost, restPort, contextPath, queueName);

        // Both subscription and delivery run on the io scheduler, so the caller is not blocked.
        RetrofitClient.getInstance()._get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody subBasicHttpResponse) {
                    }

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

    /**
     * Returns the field itself, so changes to it alter what bindGroups and unbindGroup treat as
     * bound.
     */
    public Set<String> getGroupIds() {
        return groupIds;
    }

    public void setRequestedHeartbeat(int requestedHeartbeat) {
        this.requestedHeartbeat = requestedHeartbeat;
    }

    /**
     * Null messages and empty bodies are dropped. The deque is unbounded, so putLast does not wait
     * for space; queued messages are published only once startConsuming has started the worker.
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
