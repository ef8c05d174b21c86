/*
 * Opens client socket channels, with a TLS handshake when the inherited persistent flag is true.
 * It then switches each channel to non-blocking and registers it with one of a fixed set of
 * NioLoop workers, picked in turn. The constructor creates one loop per configured thread count,
 * and each loop starts the first time it is picked. The lock covers picking and registering, and
 * lock/unlock expose it to other code. On an IOException the half-built socket is closed before
 * the exception is rethrown.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLException;

public class PooledSocketFactory extends AbstractChannelFrame {

    public final NioSettings config;
    public final List<NioLoop> channels;
    public final Lock lock = new ReentrantLock();
    public final AtomicLong nextIndex = new AtomicLong();
    public final SslContextFactory sslProvider;

    public PooledSocketFactory(int timeout, NioSettings config, boolean ssl, SslContextFactory sslProvider) throws IOException {
        super(timeout, null, ssl);
        this.config = new NioSettings(config);
        this.sslProvider = sslProvider;
        this.channels = new ArrayList<>(this.config.getThreadCount());
        for (int i = 0; i < this.config.getThreadCount(); i++) {
            this.channels.add(new NioLoop(this, this.config));
        }
    }

    @Override
    public FrameHandler openSocket(ListItem info, String endpoint) throws IOException {
        // The default port depends on the persistent flag, so TLS and plain connections can fall
        // back to different defaults.
        int port = ConnectionDefaults.portOrDefault(info.getPort(), super.persistent);
        SocketChannel socket = null;
        SSLEngine engine = null;
        try {
            final SSLContext context;
            if (super.persistent) {
                context = sslProvider.create(endpoint);
                engine = context.createSSLEngine(info.getHost(), port);
                // Client mode makes this engine start the handshake.
                engine.setUseClientMode(true);
                if (config.getSslEngineConfigurator() != null) {
                    config.getSslEngineConfigurator().configure(engine);
                }
            }
            InetSocketAddress address = new InetSocketAddress(info.getHost(), port);
            socket = SocketChannel.open();
            // The connect and the handshake run in blocking mode. Only after both succeed does the
            // channel switch to non-blocking for the loop.
            socket.configureBlocking(true);
            if (config.getSocketChannelConfigurator() != null) {
                config.getSocketChannelConfigurator().configure(socket);
            }
            socket.connect(address);
            if (super.persistent) {
                engine.beginHandshake();
                /* start negotiation */
                if (!TlsHelper.handshake(socket, engine)) {
                    /* Failed to handshake */
                    throw new SSLException("TLS handshake failed");
                }
            }
            socket.configureBlocking(false);
            lock.lock();
            try {
                // Example: with 4 threads, successive opens get loops 0, 1, 2, 3 and then 0 again.
                final long index = this.nextIndex.getAndIncrement() % this.config.getThreadCount();
                final NioLoop handler = this.channels.get((int) index);
                handler.ensureStarted();
                final NioChannelState channel = new NioChannelState(socket, handler, this.config, engine);
                channel.register();
                return new NioFrameHandler(channel);
            } finally {
                lock.unlock();
            }
        } catch (IOException e) {
            // If the TLS close itself fails, that failure is ignored and the plain close below
            // still runs.
            if (engine != null && socket != null) {
                try {
                    TlsHelper.close(socket, engine);
                } catch (IOException ignore) {
                }
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignore) {
                }
            }
            // The original exception is rethrown after cleanup, so the caller sees the real cause
            // and not a close failure.
            throw e;
        }
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

}
