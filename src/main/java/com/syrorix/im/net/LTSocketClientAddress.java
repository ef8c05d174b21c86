package com.syrorix.im.net;

import java.net.InetSocketAddress;

/**
 * A chat server address: host, port (kept as text, as the server hands it out) and the connect
 * timeout in milliseconds; main marks the address to try first.
 */
public class LTSocketClientAddress {
    public static final int DEFAULT_CONNECTION_TIMEOUT = 15 * 1000;

    public String remoteIP;
    public String remotePort;
    public int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
    public boolean main;

    public LTSocketClientAddress() {
    }

    public LTSocketClientAddress(String remoteIP, int remotePort) {
        this.remoteIP = remoteIP;
        this.remotePort = String.valueOf(remotePort);
    }

    public LTSocketClientAddress(String remoteIP, int remotePort, int connectionTimeout) {
        this(remoteIP, remotePort);
        this.connectionTimeout = connectionTimeout;
    }

    /**
     * Throws when no host or no valid port is set.
     */
    public void checkValidation() {
        if (remoteIP == null || remoteIP.isEmpty()) {
            throw new IllegalArgumentException("no remote ip");
        }
        int port = Integer.parseInt(remotePort);
        if (port <= 0 || port > 65535) {
            throw new IllegalArgumentException("bad remote port " + remotePort);
        }
    }

    public InetSocketAddress getInetSocketAddress() {
        return new InetSocketAddress(remoteIP, Integer.parseInt(remotePort));
    }

    public String getRemoteIP() {
        return remoteIP;
    }

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }
}
