/*
 * Serves the cloud drive routes over rows of the "drive" table and runs a loopback HTTP server
 * that keeps uploaded objects in memory. register starts that server once and writes its address
 * to the system property before mapping the routes. The drive/files route reads the uploaded bytes
 * from the shared objects map to set a row's size, so an object has to be uploaded before its row
 * can be made. The server's worker threads share the uploads and tokens maps with the routes, and
 * any request other than GET must carry a token from drive/sts that has not yet expired.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.server.Store.str;

/**
 * The cloud drive's endpoints (com.syrorix.drive.DriveApi; the school module's folder list under
 * api/drives works on the same rows) and a stand-in for Aliyun OSS, which can't be had. Each user
 * has a space of their own, one per class they teach and one for their school; files and folders
 * are rows of the "drive" table, and a deleted row stays in its space's recycle bin until it is
 * recovered. The OSS stand-in is a second small HTTP server on loopback that keeps the uploaded
 * objects in memory (multipart upload, simple put, ranged get) and accepts only the STS tokens this
 * backend has issued; the app finds it through the system property "edu.oss".
 */
public class DriveRoutes {
    public static final String OSS_PROPERTY = "edu.oss";
    static final long SPACE_TOTAL = 1L << 30;

    /** The OSS stand-in's objects ("bucket/key" to bytes), uploads in progress and issued tokens. */
    static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    static final Map<String, TreeMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    static final Map<String, Long> tokens = new ConcurrentHashMap<>();
    static ServerSocket oss;

    public static void register(Backend b) {
        startOss();
        b.on("GET", "drive/roots", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String[] space : spaces(req.store, req.get("userId"))) out.add(root(req.store, space));
            return Store.array(out);
        });
        b.on("GET", "drive/business", req -> root(req.store, space(req.store, req.get("businessKey"))));
        b.on("GET", "drive/share-spaces", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String[] space : spaces(req.store, req.get("userId"))) {
                if (!"user".equals(space[1])) out.add(root(req.store, space));
            }
            return Store.array(out);
        });
        b.on("POST", "drive/files/query", req -> {
            JsonObject q = req.json();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : req.store.where("drive", "parentId", str(q, "parentId"))) {
                if (!deleted(row) && ofType(row, str(q, "driveType"))) out.add(row);
            }
            sort(out, str(q, "orderBy"), q.has("desc") && q.get("desc").getAsBoolean());
            return Store.array(out);
        });
        b.on("GET", "drive/search", req -> {
            String name = req.get("name") == null ? "" : req.get("name").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : req.store.where("drive", "businessKey", req.get("businessKey"))) {
                if (!deleted(row) && !isRoot(row) && str(row, "name").toLowerCase(Locale.ROOT).contains(name)
                        && ofType(row, req.get("driveType"))) out.add(row);
            }
            sort(out, "name", false);
            return Store.array(out);
        });
        b.on("POST", "drive/folders", req -> {
            JsonObject body = req.json();
            JsonObject parent = folder(req.store, str(body, "parentId"));
            JsonObject row = item(req.store, parent, checkedName(req.store, parent, str(body, "name"), null), "d", str(body, "createBy"));
            return str(req.store.insert("drive", row), "id");
        });
        b.on("POST", "drive/files", req -> {
            JsonObject body = req.json();
            JsonObject parent = folder(req.store, str(body, "parentId"));
            byte[] data = objects.get(bucketKey(str(body, "objectName")));
            if (data == null) throw new Backend.Fail(400, "no such object in storage");
            JsonObject row = item(req.store, parent, checkedName(req.store, parent, str(body, "name"), null), "f", str(body, "createBy"));
            row.addProperty("size", String.valueOf(data.length));
            row.addProperty("md5", str(body, "md5"));
            row.addProperty("ext", str(body, "ext"));
            row.addProperty("url", str(body, "objectName"));
            return str(req.store.insert("drive", row), "id");
        });
        b.on("PUT", "drive/files/{id}/name", DriveRoutes::rename);
        b.on("DELETE", "drive/files/{id}", DriveRoutes::delete);
        b.on("POST", "drive/files/{id}/move", req -> {
            JsonObject row = existing(req.store, req.get("id"));
            JsonObject target = folder(req.store, req.get("parentId"));
            for (JsonObject f = target; f != null; f = req.store.find("drive", str(f, "parentId"))) {
                if (str(f, "id").equals(str(row, "id"))) throw new Backend.Fail(400, "a folder cannot move into itself");
            }
            if (str(target, "id").equals(str(row, "parentId"))) return str(row, "id");
            row.addProperty("name", checkedName(req.store, target, str(row, "name"), row));
            place(req.store, row, target);
            return str(row, "id");
        });
        b.on("POST", "drive/files/{id}/copy", req -> {
            JsonObject row = existing(req.store, req.get("id"));
            JsonObject target = folder(req.store, req.get("parentId"));
            return str(copy(req.store, row, target, checkedName(req.store, target, str(row, "name"), null)), "id");
        });
        b.on("GET", "drive/recycle", req -> {
            String name = req.get("name") == null ? "" : req.get("name").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : req.store.where("drive", "businessKey", req.get("businessKey"))) {
                if (deleted(row) && str(row, "name").toLowerCase(Locale.ROOT).contains(name)) out.add(row);
            }
            sort(out, "modify_time", true);
            return Store.array(out);
        });
        b.on("POST", "drive/recycle/{id}/recover", req -> {
            JsonObject row = existing(req.store, req.get("id"));
            if (!deleted(row)) throw new Backend.Fail(400, "not in the recycle bin");
            JsonObject parent = req.store.find("drive", str(row, "parentId"));
            if (parent == null || deleted(parent)) {
                row.addProperty("parentId", str(row, "rootId"));
                parent = req.store.find("drive", str(row, "rootId"));
            }
            row.addProperty("name", checkedName(req.store, parent, str(row, "name"), row));
            row.addProperty("deleted", false);
            row.addProperty("modifyTime", now());
            return str(row, "id");
        });
        b.on("GET", "drive/sts", req -> {
            JsonObject o = new JsonObject();
            String token = UUID.randomUUID().toString();
            long expires = System.currentTimeMillis() + 3600_000L;
            tokens.put(token, expires);
            o.addProperty("accessKeyId", "STS." + Long.toHexString(expires));
            o.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("securityToken", token);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            o.addProperty("expiration", iso.format(new Date(expires)));
            return o;
        });
        // the school module's folder list (DriveListActivity through SchoolApiService)
        b.on("GET", "api/drives", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : req.store.where("drive", "parentId", req.get("parentId"))) {
                if (!deleted(row)) out.add(row);
            }
            sort(out, req.get("orderBy"), "desc".equals(req.get("order")));
            return Store.array(out);
        });
        b.on("POST", "api/drives", req -> {
            JsonObject body = req.json();
            JsonObject parent = folder(req.store, str(body, "parentId"));
            String type = "f".equals(str(body, "type")) ? "f" : "d";
            return str(req.store.insert("drive", item(req.store, parent, checkedName(req.store, parent, str(body, "name"), null), type, str(body, "createBy"))), "id");
        });
        b.on("PUT", "api/drives/{id}", DriveRoutes::rename);
        b.on("DELETE", "api/drives/{id}", DriveRoutes::delete);
        b.on("GET", "drive/files/{id}/url", req -> {
            JsonObject row = existing(req.store, req.get("id"));
            if (!"f".equals(str(row, "type"))) throw new Backend.Fail(400, "not a file");
            return System.getProperty(OSS_PROPERTY) + "/" + bucketKey(str(row, "url"));
        });
    }

    static Object rename(Backend.Req req) {
        JsonObject row = existing(req.store, req.get("id"));
        row.addProperty("name", checkedName(req.store, folder(req.store, str(row, "parentId")), req.get("name"), row));
        row.addProperty("modifyTime", now());
        return str(row, "id");
    }

    /** A deleted entry goes to its space's recycle bin. */
    static Object delete(Backend.Req req) {
        JsonObject row = existing(req.store, req.get("id"));
        if (isRoot(row)) throw new Backend.Fail(400, "a space cannot be deleted");
        row.addProperty("deleted", true);
        row.addProperty("modifyTime", now());
        return str(row, "id");
    }

    // ---- spaces and rows ----

    /** The spaces a user may open: [businessKey, businessType, name]. */
    static List<String[]> spaces(Store store, String userId) {
        JsonObject user = store.find("users", userId);
        if (user == null) throw new Backend.Fail(400, "unknown user");
        List<String[]> out = new ArrayList<>();
        out.add(new String[]{userId, "user", str(user, "name")});
        for (JsonObject c : store.where("classes", "teacherId", userId)) out.add(new String[]{str(c, "id"), "class", str(c, "name")});
        JsonObject school = store.find("schools", str(user, "schoolId"));
        if (school != null) out.add(new String[]{str(school, "id"), "school", str(school, "name")});
        return out;
    }

    static String[] space(Store store, String businessKey) {
        JsonObject o;
        if ((o = store.find("users", businessKey)) != null) return new String[]{businessKey, "user", str(o, "name")};
        if ((o = store.find("classes", businessKey)) != null) return new String[]{businessKey, "class", str(o, "name")};
        if ((o = store.find("schools", businessKey)) != null) return new String[]{businessKey, "school", str(o, "name")};
        throw new Backend.Fail(404, "no such space");
    }

    /** The root folder of a space, made on first use; capacity is what its files take now. */
    static synchronized JsonObject root(Store store, String[] space) {
        JsonObject root = null;
        for (JsonObject row : store.where("drive", "businessKey", space[0])) {
            if (isRoot(row)) root = row;
        }
        if (root == null) {
            root = new JsonObject();
            String id = store.nextId();
            root.addProperty("id", id);
            root.addProperty("rootId", id);
            root.addProperty("name", space[2]);
            root.addProperty("type", "d");
            root.addProperty("businessKey", space[0]);
            root.addProperty("businessType", space[1]);
            root.addProperty("total", SPACE_TOTAL);
            root.addProperty("createTime", now());
            root.addProperty("modifyTime", now());
            store.insert("drive", root);
        }
        if (!root.has("total")) root.addProperty("total", SPACE_TOTAL); // a root row put in by the school module's folder list
        long used = 0;
        for (JsonObject row : store.where("drive", "businessKey", space[0])) {
            if ("f".equals(str(row, "type")) && !deleted(row)) used += Long.parseLong(str(row, "size"));
        }
        root.addProperty("capacity", used);
        return root;
    }

    static boolean isRoot(JsonObject row) {
        return str(row, "id").equals(str(row, "rootId"));
    }

    static boolean deleted(JsonObject row) {
        return row.has("deleted") && row.get("deleted").getAsBoolean();
    }

    static JsonObject existing(Store store, String id) {
        JsonObject row = store.find("drive", id);
        if (row == null) throw new Backend.Fail(404, "no such file");
        return row;
    }

    static JsonObject folder(Store store, String id) {
        JsonObject row = existing(store, id);
        if (!"d".equals(str(row, "type")) || deleted(row)) throw new Backend.Fail(400, "not a folder");
        return row;
    }

    /** A name that is not empty and not taken in the folder by another entry. */
    static String checkedName(Store store, JsonObject parent, String name, JsonObject self) {
        if (name == null || name.trim().isEmpty()) throw new Backend.Fail(400, "the name is empty");
        for (JsonObject row : store.where("drive", "parentId", str(parent, "id"))) {
            if (row != self && !deleted(row) && name.equals(str(row, "name"))) throw new Backend.Fail(400, "the name is already used: " + name);
        }
        return name;
    }

    static JsonObject item(Store store, JsonObject parent, String name, String type, String createBy) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("type", type);
        row.addProperty("createBy", createBy);
        JsonObject user = store.find("users", createBy);
        row.addProperty("createByName", user == null ? null : str(user, "name"));
        row.addProperty("createTime", now());
        row.addProperty("modifyTime", now());
        row.addProperty("size", "0");
        place(store, row, parent);
        return row;
    }

    /** Puts a row (and what it holds) under a folder, in that folder's space. */
    static void place(Store store, JsonObject row, JsonObject parent) {
        row.addProperty("parentId", str(parent, "id"));
        for (String f : new String[]{"rootId", "businessKey", "businessType"}) row.addProperty(f, str(parent, f));
        for (JsonObject child : store.where("drive", "parentId", str(row, "id"))) place(store, child, row);
    }

    static JsonObject copy(Store store, JsonObject row, JsonObject parent, String name) {
        JsonObject c = row.deepCopy();
        c.remove("id");
        c.addProperty("name", name);
        c.addProperty("createTime", now());
        c.addProperty("modifyTime", now());
        c.addProperty("parentId", str(parent, "id"));
        for (String f : new String[]{"rootId", "businessKey", "businessType"}) c.addProperty(f, str(parent, f));
        store.insert("drive", c);
        for (JsonObject child : store.where("drive", "parentId", str(row, "id"))) {
            if (!deleted(child)) copy(store, child, c, str(child, "name"));
        }
        return c;
    }

    /** The classify filter: folders only under "all", files by their extension. */
    static boolean ofType(JsonObject row, String type) {
        if (type == null || "all".equals(type)) return true;
        return "f".equals(str(row, "type")) && type.equals(kind(str(row, "ext")));
    }

    static String kind(String ext) {
        String e = ext == null ? "" : ext.toLowerCase(Locale.ROOT).replace(".", "");
        if (e.matches("jpg|jpeg|png|gif|bmp|webp")) return "picture";
        if (e.matches("mp4|3gp|avi|mov|mkv|wmv|flv")) return "video";
        if (e.matches("mp3|wav|aac|amr|m4a|ogg|flac")) return "audio";
        if (e.matches("doc|docx|xls|xlsx|ppt|pptx|pdf|txt|wps|rtf")) return "document";
        return "other";
    }

    /** Folders first, then by name, size or modify time. */
    static void sort(List<JsonObject> rows, String orderBy, boolean desc) {
        Comparator<JsonObject> by;
        if ("size".equals(orderBy)) by = Comparator.comparingLong(r -> Long.parseLong(str(r, "size")));
        else if ("modify_time".equals(orderBy)) by = Comparator.comparing(r -> str(r, "modifyTime"));
        else by = Comparator.comparing(r -> str(r, "name"));
        if (desc) by = by.reversed();
        rows.sort(Comparator.<JsonObject, Boolean>comparing(r -> !"d".equals(str(r, "type"))).thenComparing(by));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- the OSS stand-in ----

    static final String BUCKET = "edu-drive";

    /**
     * The object key of a request path. The app reaches the stand-in as the bucket's own domain
     * (http://localhost:port/key); a path that starts with the bucket name is taken as bucket/key.
     */
    static String bucketKey(String path) {
        return path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
    }

    /**
     * A small HTTP/1.1 server of its own (one request per connection): the OSS client reads
     * response headers by their exact names (ETag), which the JDK's server would rewrite.
     */
    static synchronized void startOss() {
        if (oss != null) return;
        try {
            oss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread acceptor = new Thread(() -> {
            while (!oss.isClosed()) {
                try {
                    Socket socket = oss.accept();
                    Thread worker = new Thread(() -> serveOss(socket), "stub-oss");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-oss-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty(OSS_PROPERTY, "http://localhost:" + oss.getLocalPort());
    }

    static void serveOss(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] requestLine = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (int n = Integer.parseInt(line(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                    all.write(in.readNBytes(n));
                    line(in);
                }
                body = all.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            }
            Map<String, String> responseHeaders = new LinkedHashMap<>();
            int[] status = {200};
            byte[] out = handleOss(requestLine[0], requestLine[1], headers, body, status, responseHeaders);
            StringBuilder head = new StringBuilder("HTTP/1.1 " + status[0] + " " + (status[0] < 300 ? "OK" : "Error") + "\r\n");
            responseHeaders.put("x-oss-request-id", UUID.randomUUID().toString());
            responseHeaders.put("Content-Length", String.valueOf(out.length));
            responseHeaders.put("Connection", "close");
            responseHeaders.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
            OutputStream os = s.getOutputStream();
            os.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(requestLine[0])) os.write(out);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    static byte[] handleOss(String method, String target, Map<String, String> headers, byte[] body, int[] status, Map<String, String> out) {
        out.put("Content-Type", "application/xml");
        try {
            // the target is taken apart by hand: an address endpoint sends paths that start with "//"
            int q = target.indexOf('?');
            String key = bucketKey(URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8).replaceFirst("^/+", ""));
            Map<String, String> query = new HashMap<>();
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            if (!"GET".equals(method)) {
                // Only the security token header is checked here and the request signature is
                // never verified, unlike Aliyun OSS, which refuses a request with a bad signature.
                Long expires = tokens.get(String.valueOf(headers.get("x-oss-security-token")));
                if (expires == null || expires < System.currentTimeMillis()) {
                    status[0] = 403;
                    return error("InvalidSecurityToken", "The security token is not one this server issued or has expired.");
                }
            }
            if ("POST".equals(method) && query.containsKey("uploads")) {
                String uploadId = UUID.randomUUID().toString().replace("-", "");
                uploads.put(uploadId, new TreeMap<>());
                return xml("InitiateMultipartUploadResult", "<Bucket>" + BUCKET + "</Bucket><Key>" + key + "</Key><UploadId>" + uploadId + "</UploadId>");
            }
            if ("PUT".equals(method) && query.containsKey("uploadId")) {
                TreeMap<Integer, byte[]> parts = uploads.get(query.get("uploadId"));
                if (parts == null) {
                    status[0] = 404;
                    return error("NoSuchUpload", "The upload does not exist.");
                }
                parts.put(Integer.parseInt(query.get("partNumber")), body);
                out.put("ETag", "\"" + md5(body) + "\"");
                return new byte[0];
            }
            if ("POST".equals(method) && query.containsKey("uploadId")) {
                TreeMap<Integer, byte[]> parts = uploads.get(query.get("uploadId"));
                if (parts == null) {
                    status[0] = 404;
                    return error("NoSuchUpload", "The upload does not exist.");
                }
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                // Only the PartNumber values in the completion body are read, so the part ETags
                // are not compared and the parts join in the listed order, unlike Aliyun OSS,
                // which rejects a part list whose ETags do not match the uploaded parts.
                Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
                while (m.find()) {
                    byte[] part = parts.get(Integer.parseInt(m.group(1)));
                    if (part == null) throw new IllegalArgumentException("part " + m.group(1) + " was not uploaded");
                    all.write(part);
                }
                uploads.remove(query.get("uploadId"));
                objects.put(key, all.toByteArray());
                // This ETag is the MD5 of the whole joined object, whereas Aliyun OSS gives an
                // object made by multipart upload an ETag that is not the MD5 of its content.
                return xml("CompleteMultipartUploadResult", "<Location>" + System.getProperty(OSS_PROPERTY) + "/" + key + "</Location><Bucket>"
                        + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>\"" + md5(all.toByteArray()) + "\"</ETag>");
            }
            if ("PUT".equals(method)) {
                objects.put(key, body);
                out.put("ETag", "\"" + md5(body) + "\"");
                return new byte[0];
            }
            if ("GET".equals(method)) {
                byte[] data = objects.get(key);
                if (data == null) {
                    status[0] = 404;
                    return error("NoSuchKey", "The object does not exist.");
                }
                out.put("Content-Type", "application/octet-stream");
                Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(headers.getOrDefault("range", ""));
                if (!m.matches()) return data;
                int from = Integer.parseInt(m.group(1));
                int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
                // A start past the end, for example bytes=500- on 100 bytes, gives from 500 and to
                // 99, so the reply is 206 with an empty body. Aliyun OSS answers a range it cannot
                // satisfy with 200 and the whole object.
                status[0] = 206;
                out.put("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
                return from > to ? new byte[0] : Arrays.copyOfRange(data, from, to + 1);
            }
            // DELETE and HEAD also end here with 405, while Aliyun OSS deletes the object for
            // DELETE and answers HEAD with the object's metadata.
            status[0] = 405;
            return error("MethodNotAllowed", method);
        } catch (Exception e) {
            status[0] = 400;
            return error("InvalidArgument", String.valueOf(e.getMessage()));
        }
    }

    static byte[] xml(String root, String inner) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">" + inner + "</" + root + ">").getBytes(StandardCharsets.UTF_8);
    }

    static byte[] error(String code, String message) {
        return xml("Error", "<Code>" + code + "</Code><Message>" + message + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId>");
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
