package stub.server;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Stand-in for the chat server, which can't be had: the socket side of
 * the chat protocol on loopback, TLS 1.2 with the test certificate signed by the CA the app ships
 * (stubs/resources/tls). Back-to-back XML elements each way; requests are answered by seq.
 * Handles login (password check, "logged in elsewhere" 20009, kick of the old session when the
 * client insists), time sync, presence, send (a unique increasing server timestamp, delivery to
 * every online receiver), offline counts, history, read marks, config (silence), receipts,
 * withdraw, a discussion's sync, heartbeat and logout; and the notices it sends (system pushes,
 * discussion changes). Data is kept in memory; users and discussion members come from
 * the backend's store through Directory. Beside it, the file socket (plain TCP) keeps the
 * attachments of picture, voice, video, file and location messages: "upload" stores one under
 * its name, "dl_from" sends it back.
 */
public class ChatServer {
    /** Who may log in and who is in a discussion: the backend's users and groups. */
    public interface Directory {
        /** The user's id when idOrAccount and password name a user, else null. */
        String check(String idOrAccount, String password);

        /** The member ids of a discussion (group). */
        List<String> members(String discussId);

        /** A discussion's name and its owner's id, or null when there is none. */
        String[] discuss(String discussId);
    }

    /** One stored chat message, in the shape receivers get it. */
    static class Stored {
        final long ts;
        final String chatType;  // chat, group, discuss
        final String from;      // user id
        final String to;        // user id (chat) or discuss id
        final Element element;

        Stored(long ts, String chatType, String from, String to, Element element) {
            this.ts = ts;
            this.chatType = chatType;
            this.from = from;
            this.to = to;
            this.element = element;
        }
    }

    final Directory directory;
    volatile String appId;
    final List<Stored> messages = new ArrayList<>();
    /** Each user's read mark: the newest ts its app reports having (after its offline load, on each heartbeat). */
    public final Map<String, Long> readMarks = new HashMap<>();
    final Map<String, String> silence = new HashMap<>();
    final Map<String, Session> online = new ConcurrentHashMap<>();
    /** Messages sent for a receipt, by uuid: each receiver's status (0 unread, 2 read), in member order. */
    final Map<String, Map<String, Integer>> receipts = new ConcurrentHashMap<>();
    /** Each user's system pushes not yet read, by uuid: the text and the time it was pushed. */
    final Map<String, Map<String, String[]>> pushes = new ConcurrentHashMap<>();
    // Timestamps go on increasing across restarts of the server (clients keep the ones they got as
    // their duplicate key), so a new server starts from the clock.
    long lastTs = System.currentTimeMillis() * 1000L;
    private ServerSocket server;
    private ServerSocket fileServer;
    /** Uploaded attachments by name ("<sender IM id>.<guid>.<format>"). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public ChatServer(Directory directory, String appId) {
        this.directory = directory;
        this.appId = appId;
    }

    /** The app id the chat ids carry ("u1@appId"), as the web login names it. */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** Listens on 127.0.0.1 (port 0 picks a free one), with TLS unless tls is false. */
    public ChatServer start(int port, boolean tls) throws Exception {
        AndroidOpenSSLProvider.install();
        if (tls) {
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(keyManagers(), null, null);
            SSLServerSocket s = (SSLServerSocket) context.getServerSocketFactory()
                    .createServerSocket(port, 50, InetAddress.getLoopbackAddress());
            s.setEnabledProtocols(new String[]{"TLSv1.2"});
            server = s;
        } else {
            server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }
        Thread t = new Thread(this::acceptLoop, "stub-chat");
        t.setDaemon(true);
        t.start();
        fileServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread f = new Thread(this::fileLoop, "stub-chat-files");
        f.setDaemon(true);
        f.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public int filePort() {
        return fileServer.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        fileServer.close();
        for (Session s : online.values()) s.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> new Session(socket).run(), "stub-chat-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void fileLoop() {
        while (!fileServer.isClosed()) {
            try {
                Socket socket = fileServer.accept();
                Thread t = new Thread(() -> transfer(socket), "stub-chat-file");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * One transfer: "upload", name length, name, size, the bytes, "end" (answered "ok"); or
     * "dl_from", uid length, uid, name length, name, offset (answered with the size, the bytes
     * from the offset on, and "end"). Lengths are 4 bytes, big-endian.
     */
    void transfer(Socket socket) {
        try (Socket s = socket) {
            java.io.DataInputStream in = new java.io.DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] flag = new byte[6];
            in.readFully(flag);
            if ("upload".equals(new String(flag, StandardCharsets.US_ASCII))) {
                String name = new String(in.readNBytes(in.readInt()), StandardCharsets.UTF_8);
                byte[] data = in.readNBytes(in.readInt());
                in.readNBytes(3); // "end"
                files.put(name, data);
                out.write("ok".getBytes(StandardCharsets.US_ASCII));
            } else {
                in.readByte(); // the seventh byte of "dl_from"
                in.readNBytes(in.readInt()); // the asker's id
                byte[] data = files.get(new String(in.readNBytes(in.readInt()), StandardCharsets.UTF_8));
                int offset = in.readInt();
                java.io.DataOutputStream o = new java.io.DataOutputStream(new java.io.BufferedOutputStream(out));
                o.writeInt(data == null ? 0 : data.length);
                if (data != null) o.write(data, offset, data.length - offset);
                o.write("end".getBytes(StandardCharsets.US_ASCII));
                o.flush();
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    // ------------------------------------------------------------------ one connection

    class Session {
        final Socket socket;
        OutputStream out;
        String user;
        boolean closed;

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                out = socket.getOutputStream();
                InputStream in = new SequenceInputStream(
                        new ByteArrayInputStream("<session>".getBytes(StandardCharsets.UTF_8)), socket.getInputStream());
                SAXReader reader = new SAXReader();
                reader.setDefaultHandler(new org.dom4j.ElementHandler() {
                    @Override
                    public void onStart(org.dom4j.ElementPath path) {
                    }

                    @Override
                    public void onEnd(org.dom4j.ElementPath path) {
                        if (path.size() != 2) return;
                        Element e = path.getCurrent();
                        e.detach();
                        try {
                            handle(e);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                reader.read(in);
            } catch (Exception e) {
                // the client went away
            } finally {
                close();
            }
        }

        synchronized void send(Element e) {
            if (closed) return;
            try {
                out.write(e.asXML().getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException ex) {
                close();
            }
        }

        void close() {
            if (closed) return;
            closed = true;
            if (user != null) online.remove(user, this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void handle(Element root) {
            if ("hbreq".equals(root.getName())) {
                send(DocumentHelper.createElement("hbres"));
                return;
            }
            if (!"message".equals(root.getName()) || root.elements().isEmpty()) return;
            Element body = root.elements().get(0);
            String module = String.valueOf(root.attributeValue("module"));
            if ("notification".equals(root.attributeValue("type"))) {
                return; // presence: nothing to answer
            }
            Element reply = DocumentHelper.createElement("message");
            reply.addAttribute("type", "response");
            reply.addAttribute("seq", root.attributeValue("seq"));
            reply.add(answer(module, body));
            send(reply);
        }

        Element answer(String module, Element body) {
            String name = body.getName();
            if ("login".equals(name)) return login(body);
            if (user == null) return error(name, "10001", "not logged in");
            switch (name) {
                case "timesync": {
                    Element e = DocumentHelper.createElement("timesync");
                    e.addAttribute("to", String.valueOf(System.currentTimeMillis()));
                    return e;
                }
                case "message":
                    return sendMessage(body);
                case "msg": {
                    String type = body.attributeValue("type");
                    if ("offline".equals(type)) return offline(body);
                    if ("history".equals(type)) return history(body);
                    if ("report".equals(type)) {
                        long ts = parseTs(body.attributeValue("ts"));
                        synchronized (ChatServer.this) {
                            readMarks.merge(user, ts, Math::max);
                        }
                    }
                    return DocumentHelper.createElement("msg");
                }
                case "config":
                    return config(body);
                case "msgstatus":
                    return receipt(body);
                case "withdraw":
                    return withdraw(body);
                case "discuss":
                    return "sync".equals(body.attributeValue("type")) ? discuss(body.attributeValue("id")) : DocumentHelper.createElement(name);
                case "logout": {
                    Element e = DocumentHelper.createElement("logout");
                    online.remove(user, this);
                    return e;
                }
                default:
                    // online, badge, silence and anything else: accepted
                    return DocumentHelper.createElement(name);
            }
        }

        Element login(Element body) {
            String id = directory.check(extra(body.attributeValue("id")), body.attributeValue("passwd"));
            if (id == null) return error("login", "20001", "wrong user or password");
            Session old = online.get(id);
            if (old != null && old != this && !old.closed) {
                if (!"true".equals(body.attributeValue("violent"))) {
                    return error("login", "20009", "logged in on another device");
                }
                Element kick = DocumentHelper.createElement("message");
                kick.addAttribute("type", "notification");
                kick.addAttribute("module", "base");
                kick.addElement("kick").addAttribute("content", "logged in on another device");
                old.send(kick);
                old.close();
            }
            user = id;
            online.put(id, this);
            Element e = DocumentHelper.createElement("login");
            e.addElement("modules");
            e.addElement("services");
            e.addElement("parameters");
            return e;
        }

        Element sendMessage(Element body) {
            String chatType = body.attributeValue("type");
            String to = "chat".equals(chatType) ? extra(body.attributeValue("to"))
                    : body.attributeValue("discuss".equals(chatType) ? "id" : "group");
            Element copy = body.createCopy();
            if (copy.attribute("from") != null) copy.remove(copy.attribute("from"));
            Stored m;
            synchronized (ChatServer.this) {
                long ts = ++lastTs;
                copy.addAttribute("from", im(user));
                copy.addAttribute("timestamp", tsText(ts));
                if ("chat".equals(chatType)) copy.addAttribute("to", im(to));
                m = new Stored(ts, chatType, user, to, copy);
                messages.add(m);
            }
            if ("receipt".equals(copy.attributeValue("mode")) && copy.attributeValue("uuid") != null) {
                Map<String, Integer> status = new LinkedHashMap<>();
                for (String receiver : receivers(m)) status.put(receiver, 0);
                receipts.put(copy.attributeValue("uuid"), status);
            }
            for (String receiver : receivers(m)) {
                Session s = online.get(receiver);
                if (s != null) s.send(notification(m.element.createCopy()));
            }
            Element e = DocumentHelper.createElement("message");
            e.addAttribute("timestamp", tsText(m.ts));
            return e;
        }

        /** Per conversation, how many messages this user got after the asked (or reported) ts. */
        Element offline(Element body) {
            long since = body.attributeValue("ts") != null ? parseTs(body.attributeValue("ts")) - 1
                    : readMarks.getOrDefault(user, 0L);
            Map<String, Integer> counts = new LinkedHashMap<>();
            long now;
            synchronized (ChatServer.this) {
                // the server's clock: what is stored is before it, what is sent later after it
                // (the client asks from it, plus one, at its next login)
                now = ++lastTs;
                for (Stored m : messages) {
                    if (m.ts <= since || m.from.equals(user) || !receivers(m).contains(user)) continue;
                    String key = ("chat".equals(m.chatType) ? "user" : m.chatType) + "\n"
                            + ("chat".equals(m.chatType) ? im(m.from) : m.to);
                    counts.merge(key, 1, Integer::sum);
                }
            }
            Element e = DocumentHelper.createElement("msg");
            // a history before "now" includes the newest message
            e.addAttribute("tsnow", tsText(now));
            for (Map.Entry<String, Integer> c : counts.entrySet()) {
                String[] k = c.getKey().split("\n");
                Element item = e.addElement("item");
                item.addAttribute("ftype", k[0]);
                item.addAttribute("from", k[1]);
                item.addAttribute("count", String.valueOf(c.getValue()));
            }
            return e;
        }

        /** One conversation's messages before (backward) or after (forward) ts, ts itself excluded. */
        Element history(Element body) {
            String ftype = body.attributeValue("ftype");
            String peer = "user".equals(ftype) ? extra(body.attributeValue("from")) : body.attributeValue("from");
            long ts = parseTs(body.attributeValue("ts"));
            boolean forward = "forward".equals(body.attributeValue("sd"));
            int number = Integer.parseInt(String.valueOf(body.attributeValue("number", "20")));
            List<Stored> found = new ArrayList<>();
            synchronized (ChatServer.this) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Stored m = messages.get(i);
                    boolean inChat = "user".equals(ftype)
                            ? "chat".equals(m.chatType) && (m.from.equals(user) && m.to.equals(peer) || m.from.equals(peer) && m.to.equals(user))
                            : ftype.equals(m.chatType) && m.to.equals(peer);
                    if (!inChat || (forward ? m.ts <= ts : m.ts >= ts)) continue;
                    found.add(m);
                }
            }
            if (forward) java.util.Collections.reverse(found);
            Element e = DocumentHelper.createElement("msg");
            for (Stored m : found.subList(0, Math.min(number, found.size()))) e.add(m.element.createCopy());
            return e;
        }

        Element config(Element body) {
            Element silenceIn = body.element("conf3") == null ? null : body.element("conf3").element("silence");
            synchronized (ChatServer.this) {
                if ("set".equals(body.attributeValue("type")) && silenceIn != null) {
                    silence.put(user, silenceIn.getText());
                }
                Element e = DocumentHelper.createElement("config");
                e.addAttribute("type", "get");
                e.addElement("conf3").addElement("silence").setText(silence.getOrDefault(user, ""));
                return e;
            }
        }

        /** A read receipt: tells the original sender who read which message. */
        Element receipt(Element body) {
            String to = extra(body.attributeValue("to"));
            Map<String, Integer> status = receipts.get(String.valueOf(body.attributeValue("messageid")));
            if (status != null && status.containsKey(user)) status.put(user, (int) parseTs(body.attributeValue("status")));
            Session s = online.get(to);
            if (s != null) {
                Element n = DocumentHelper.createElement("msgstatus");
                n.addAttribute("messageid", body.attributeValue("messageid"));
                n.addAttribute("from", im(user));
                n.addAttribute("status", body.attributeValue("status"));
                s.send(notification(n));
            }
            return DocumentHelper.createElement("msgstatus");
        }

        /** One discussion as it is now: its name, owner and members (none when it is gone). */
        Element discuss(String id) {
            Element e = DocumentHelper.createElement("discuss");
            e.addAttribute("id", id);
            String[] d = directory.discuss(id);
            if (d == null) return e;
            e.addAttribute("name", d[0]);
            e.addAttribute("creator", im(d[1]));
            for (String member : directory.members(id)) e.addElement("item").addAttribute("id", im(member));
            return e;
        }

        /** Takes back one of the user's own messages and tells the other side. */
        Element withdraw(Element body) {
            long ts = parseTs(body.attributeValue("timestamp"));
            Stored gone = null;
            synchronized (ChatServer.this) {
                for (Stored m : messages) {
                    if (m.ts == ts && m.from.equals(user)) gone = m;
                }
                if (gone != null) messages.remove(gone);
            }
            Element e = DocumentHelper.createElement("withdraw");
            e.addAttribute("from", body.attributeValue("from"));
            e.addAttribute("to", body.attributeValue("to"));
            e.addAttribute("type", body.attributeValue("type"));
            e.addAttribute("timestamp", body.attributeValue("timestamp"));
            if (gone != null) {
                e.addAttribute("id", gone.to);
                for (String receiver : receivers(gone)) {
                    Session s = online.get(receiver);
                    if (s != null) s.send(notification(e.createCopy()));
                }
            }
            return e;
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Everyone but the sender: the peer of a one-to-one chat, or the members of the group. */
    List<String> receivers(Stored m) {
        List<String> r = new ArrayList<>();
        if ("chat".equals(m.chatType)) {
            r.add(m.to);
        } else {
            for (String member : directory.members(m.to)) if (!member.equals(m.from)) r.add(member);
        }
        return r;
    }

    /**
     * A system push: kept for the user until the user's app reads it (pushstateset), and sent at once
     * to a user who is online as the "externalpush" notice whose text is uuid:base64(package):base64(json),
     * as the app's push manager reads it. A user who is offline gets it from the offline query (pushes).
     */
    public void push(String userId, String pkg, String json) {
        String uuid = java.util.UUID.randomUUID().toString();
        pushes.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).put(uuid, new String[]{json, String.valueOf(System.currentTimeMillis())});
        Base64.Encoder b64 = Base64.getEncoder();
        notice(userId, "externalpush", uuid + ":" + b64.encodeToString(pkg.getBytes(StandardCharsets.UTF_8)) + ":"
                + b64.encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** A notice to a user who is online: its event (which the app routes it by) and its text. */
    public void notice(String userId, String event, String text) {
        Session s = online.get(userId);
        if (s == null) return;
        Element notice = DocumentHelper.createElement("notice");
        notice.addAttribute("event", event);
        notice.addElement("undefined").setText(text);
        s.send(notification(notice));
    }

    /** The user's unread pushes, oldest first, as the web API lists them (LTPushEntity: push uuid and content, pushtime, to). */
    public List<Map<String, Object>> pushes(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        pushes.getOrDefault(userId, Map.of()).forEach((uuid, p) -> list.add(Map.of("push", Map.of("uuid", uuid, "content", p[0]),
                "pushtime", p[1], "state", 0, "to", userId)));
        list.sort((a, b) -> ((String) a.get("pushtime")).compareTo((String) b.get("pushtime")));
        return list;
    }

    /** The user's app has read this push. */
    public void pushRead(String userId, String uuid) {
        pushes.getOrDefault(userId, new ConcurrentHashMap<>()).remove(uuid);
    }

    /** The receipt state of these messages (uuids), as the web API lists it: messageId, statusSet of userId (IM id) and status. */
    public List<Map<String, Object>> receiptStatus(List<String> uuids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String uuid : uuids) {
            Map<String, Integer> status = receipts.get(uuid);
            if (status == null) continue;
            List<Map<String, Object>> set = new ArrayList<>();
            status.forEach((id, st) -> set.add(Map.of("userId", im(id), "status", st)));
            list.add(Map.of("messageId", uuid, "statusSet", set));
        }
        return list;
    }

    static Element notification(Element child) {
        Element n = DocumentHelper.createElement("message");
        n.addAttribute("type", "notification");
        n.addAttribute("module", "MID_IM");
        n.add(child);
        return n;
    }

    static Element error(String name, String code, String msg) {
        Element e = DocumentHelper.createElement(name);
        e.addAttribute("errcode", code);
        e.addAttribute("errmsg", msg);
        return e;
    }

    /** "u1@app/phone" -> "u1" */
    String extra(String imId) {
        if (imId == null) return null;
        int slash = imId.indexOf('/');
        String id = slash < 0 ? imId : imId.substring(0, slash);
        return id.endsWith("@" + appId) ? id.substring(0, id.length() - appId.length() - 1) : id;
    }

    String im(String id) {
        return appId == null || appId.isEmpty() ? id : id + "@" + appId;
    }

    static long parseTs(String ts) {
        try {
            return Long.parseLong(ts.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** Timestamps go out as 29 digits, zero-padded, as the client stores them. */
    static String tsText(long ts) {
        String s = String.valueOf(ts);
        return "0".repeat(29 - s.length()) + s;
    }

    // ------------------------------------------------------------------ TLS

    private static javax.net.ssl.KeyManager[] keyManagers() throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(resource("tls/server.crt")));
        String pem = new String(resource("tls/server.key"), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PrivateKey key = KeyFactory.getInstance(cert.getPublicKey().getAlgorithm())
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("server", key, new char[0], new Certificate[]{cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, new char[0]);
        return kmf.getKeyManagers();
    }

    /** A file of stubs/resources, from the class path or the source tree. */
    static byte[] resource(String name) throws IOException {
        try (InputStream in = ChatServer.class.getClassLoader().getResourceAsStream(name)) {
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toByteArray();
            }
        }
        File file = new File("stubs/resources/" + name);
        return Files.readAllBytes((file.exists() ? file : new File("../stubs/resources/" + name)).toPath());
    }
}
