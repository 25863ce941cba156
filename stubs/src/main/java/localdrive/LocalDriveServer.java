/*
 * Serves Drive v3 calls from a loopback HttpServer: handle unzips gzip bodies and checks the
 * bearer token, then sends batch requests to batch, which replays each part through call, and
 * sends other requests straight to call. call and the resumable sessions it starts share the file
 * map and one id counter under the instance lock. Unlike Drive, files live only in memory for this
 * object's life.
 */
package localdrive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Google Drive v3 REST service, served on loopback (127.0.0.1, a free port): the
 * calls a Drive client makes on its app-data folder. files list (spaces=appDataFolder), create
 * (metadata, multipart, media or resumable upload), get (metadata or alt=media, also under
 * download/, with Range), update (PATCH, also as POST with X-HTTP-Method-Override, with or without new content), delete,
 * a batch of these (multipart/mixed), and about?fields=storageQuota. Every call needs a bearer
 * token (in a batch, each part); gzip request bodies are read. Files are kept in memory; ids are
 * "file-1", "file-2", ...
 */
public final class LocalDriveServer implements Closeable {
    /** A file held by the server. */
    public static final class StoredFile {
        public final String id;
        public String name;
        public String description;
        public List<String> parents = new ArrayList<>();
        public byte[] content = new byte[0];
        public long modifiedTime = System.currentTimeMillis();

        StoredFile(String id) {
            this.id = id;
        }
    }

    private static final Pattern FILE = Pattern.compile("/drive/v3/files/([^/]+)");
    private static final Pattern REQUEST_LINE = Pattern.compile("^(GET|POST|PUT|PATCH|DELETE) (\\S+) HTTP/1\\.1$", Pattern.MULTILINE);
    /**
     * The quota limit is fixed at 15 GiB here, while the real service reports each account's own
     * limit.
     */
    private static final long LIMIT = 15L * 1024 * 1024 * 1024;

    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Resumable upload sessions by upload id: the file being written and its bytes so far. */
    private final Map<String, Object[]> uploads = new HashMap<>();
    private final HttpServer server;
    private int nextId = 1;

    public LocalDriveServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL a Drive client is pointed at, e.g. http://127.0.0.1:40123/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The files held now, by id. */
    public synchronized Map<String, StoredFile> files() {
        return new LinkedHashMap<>(files);
    }

    /** Adds a file to the app-data folder, as another device's upload would; returns its id. */
    public synchronized String add(String name, String description, byte[] content) {
        StoredFile file = newFile();
        file.name = name;
        file.description = description;
        file.parents.add("appDataFolder");
        file.content = content;
        return file.id;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private StoredFile newFile() {
        // Ids are sequential "file-N" and share their counter with upload ids, whereas Drive gives
        // opaque random ids.
        StoredFile file = new StoredFile("file-" + nextId++);
        files.put(file.id, file);
        return file;
    }

    /** A response: status, content type, headers and body. */
    private static final class Reply {
        int status;
        String type = "application/json; charset=UTF-8";
        Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        Reply(int status, String json) {
            this.status = status;
            if (json != null) {
                body = json.getBytes(StandardCharsets.UTF_8);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        Reply reply;
        // A batch carries the token in each of its parts rather than on the batch request.
        boolean batch = exchange.getRequestURI().getPath().startsWith("/batch/");
        if (!batch && !authorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply = error(401, "Login Required");
        } else {
            String method = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (method == null) {
                method = exchange.getRequestMethod();
            }
            try {
                if (batch) {
                    reply = batch(new String(body, StandardCharsets.ISO_8859_1));
                } else {
                    reply = call(method, exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(),
                            exchange.getRequestHeaders().getFirst("Content-Type"),
                            exchange.getRequestHeaders().getFirst("Content-Range"),
                            exchange.getRequestHeaders().getFirst("Range"), body);
                }
            } catch (JSONException | RuntimeException e) {
                reply = error(400, String.valueOf(e.getMessage()));
            }
        }
        if (reply.body.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private synchronized Reply call(String method, String path, String rawQuery, String contentType,
                                    String contentRange, String range, byte[] body) throws JSONException {
        Map<String, String> query = query(rawQuery);
        boolean upload = path.startsWith("/upload/");
        if (upload || path.startsWith("/download/")) {
            path = path.substring(path.indexOf('/', 1));
        }
        if (path.equals("/drive/v3/about") && method.equals("GET")) {
            long usage = 0;
            for (StoredFile file : files.values()) {
                usage += file.content.length;
            }
            // The fields parameter is ignored, storageQuota is always returned and trash usage is
            // fixed at "0"; Drive requires fields on about and answers only with those.
            return new Reply(200, new JSONObject().put("kind", "drive#about").put("storageQuota", new JSONObject()
                    .put("limit", String.valueOf(LIMIT)).put("usage", String.valueOf(usage))
                    .put("usageInDrive", String.valueOf(usage)).put("usageInDriveTrash", "0")).toString());
        }
        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            JSONArray list = new JSONArray();
            String space = query.getOrDefault("spaces", "drive");
            for (StoredFile file : files.values()) {
                // Only spaces is read. q, orderBy and page tokens are ignored and every matching
                // file comes back in one page, unlike Drive, which filters by q and pages its
                // results.
                if (file.parents.contains("appDataFolder") == space.contains("appDataFolder")) {
                    list.put(json(file));
                }
            }
            return new Reply(200, new JSONObject().put("kind", "drive#fileList").put("files", list).toString());
        }
        if (upload && query.containsKey("upload_id")) {
            return resumable(null, query.get("upload_id"), path, contentRange, body);
        }
        Matcher one = FILE.matcher(path);
        boolean create = path.equals("/drive/v3/files") && method.equals("POST");
        if (!create && !(one.matches() && files.containsKey(one.group(1)))) {
            return error(404, "File not found: " + path);
        }
        StoredFile file = create ? null : files.get(one.group(1));
        if (method.equals("GET")) {
            if ("media".equals(query.get("alt"))) {
                return media(file, range);
            }
            return new Reply(200, json(file).toString());
        }
        if (method.equals("DELETE")) {
            files.remove(file.id);
            return new Reply(204, null);
        }
        if (!create && !method.equals("PATCH") && !method.equals("PUT")) {
            return error(405, method + " " + path);
        }
        String uploadType = upload ? query.getOrDefault("uploadType", "media") : "";
        if (uploadType.equals("resumable")) {
            return resumable(file, query.get("upload_id"), path, contentRange, body);
        }
        byte[] content = null;
        JSONObject metadata = null;
        if (uploadType.equals("multipart")) {
            List<byte[]> parts = multipart(contentType, body);
            metadata = new JSONObject(new String(parts.get(0), StandardCharsets.UTF_8));
            content = parts.get(1);
        } else if (uploadType.equals("media")) {
            content = body;
        } else if (body.length > 0) {
            metadata = new JSONObject(new String(body, StandardCharsets.UTF_8));
        }
        if (file == null) {
            file = newFile();
        }
        apply(file, metadata, content);
        return new Reply(200, json(file).toString());
    }

    /** Starts a resumable upload (returns its session URL) or takes a chunk of a started one. */
    private Reply resumable(StoredFile file, String uploadId, String path, String contentRange, byte[] body) throws JSONException {
        if (uploadId == null) {
            String id = "upload-" + nextId++;
            JSONObject metadata = body.length > 0 ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : null;
            uploads.put(id, new Object[]{file, metadata, new ByteArrayOutputStream()});
            Reply reply = new Reply(200, null);
            reply.headers.put("Location", rootUrl() + "upload" + path + "?uploadType=resumable&upload_id=" + id);
            return reply;
        }
        Object[] session = uploads.get(uploadId);
        if (session == null) {
            return error(404, "No upload " + uploadId);
        }
        ByteArrayOutputStream received = (ByteArrayOutputStream) session[2];
        received.write(body, 0, body.length);
        // "bytes 0-99/1000" or "bytes */1000"; more to come while the total is not reached.
        if (contentRange != null && contentRange.contains("/") && !contentRange.endsWith("/*")) {
            long total = Long.parseLong(contentRange.substring(contentRange.indexOf('/') + 1));
            if (received.size() < total) {
                Reply more = new Reply(308, null);
                more.headers.put("Range", "bytes=0-" + (received.size() - 1));
                return more;
            }
        }
        uploads.remove(uploadId);
        StoredFile target = session[0] != null ? (StoredFile) session[0] : newFile();
        apply(target, (JSONObject) session[1], received.toByteArray());
        return new Reply(200, json(target).toString());
    }

    private static void apply(StoredFile file, JSONObject metadata, byte[] content) throws JSONException {
        if (metadata != null) {
            if (metadata.has("name")) {
                file.name = metadata.getString("name");
            }
            if (metadata.has("description")) {
                file.description = metadata.getString("description");
            }
            JSONArray parents = metadata.optJSONArray("parents");
            for (int i = 0; parents != null && i < parents.length(); i++) {
                file.parents.add(parents.getString(i));
            }
        }
        if (content != null) {
            file.content = content;
        }
        // modifiedTime always takes the server's clock, even when the metadata sets it, whereas
        // Drive lets a client set modifiedTime.
        file.modifiedTime = System.currentTimeMillis();
    }

    private static Reply media(StoredFile file, String range) {
        Reply reply = new Reply(200, null);
        reply.type = "application/octet-stream";
        byte[] content = file.content;
        Matcher bytes = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (bytes != null && bytes.matches() && content.length > 0) {
            int from = Integer.parseInt(bytes.group(1));
            int to = bytes.group(2).isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(bytes.group(2)), content.length - 1);
            reply.status = 206;
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            content = Arrays.copyOfRange(content, from, to + 1);
        }
        reply.body = content;
        return reply;
    }

    /** Runs each request of a multipart/mixed batch and answers them in order. */
    private Reply batch(String body) throws JSONException {
        StringBuilder out = new StringBuilder();
        String boundary = "batch_localdrive";
        Matcher request = REQUEST_LINE.matcher(body);
        int n = 0;
        while (request.find()) {
            int end = body.indexOf("\r\n\r\n", request.end());
            String auth = null;
            for (String header : body.substring(request.end(), end < 0 ? body.length() : end).split("\r\n")) {
                if (header.toLowerCase(Locale.ROOT).startsWith("authorization:")) {
                    auth = header.substring(header.indexOf(':') + 1).trim();
                }
            }
            Reply reply = authorized(auth) ? null : error(401, "Login Required");
            String url = request.group(2).replaceFirst("^https?://[^/]+", "");
            int q = url.indexOf('?');
            // Parts run with no body or content type, so a batched create or update carries no
            // metadata; Drive batches carry each part's body.
            reply = reply != null ? reply : call(request.group(1), q < 0 ? url : url.substring(0, q), q < 0 ? null : url.substring(q + 1),
                    null, null, null, new byte[0]);
            out.append("--").append(boundary).append("\r\nContent-Type: application/http\r\nContent-ID: response-")
                    .append(++n).append("\r\n\r\nHTTP/1.1 ").append(reply.status).append(" OK\r\nContent-Type: ")
                    .append(reply.type).append("\r\nContent-Length: ").append(reply.body.length).append("\r\n\r\n")
                    .append(new String(reply.body, StandardCharsets.ISO_8859_1)).append("\r\n");
        }
        out.append("--").append(boundary).append("--\r\n");
        Reply reply = new Reply(200, null);
        reply.type = "multipart/mixed; boundary=" + boundary;
        reply.body = out.toString().getBytes(StandardCharsets.ISO_8859_1);
        return reply;
    }

    /** The bodies of the parts of a multipart/related request. */
    private static List<byte[]> multipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<byte[]> parts = new ArrayList<>();
        for (String part : text.split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start >= 0) {
                String content = part.substring(start + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                parts.add(content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    /**
     * Every reply carries this fixed set of fields, whatever fields the request names, and no
     * mimeType; Drive returns only the requested fields.
     */
    private static JSONObject json(StoredFile file) throws JSONException {
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject json = new JSONObject().put("kind", "drive#file").put("id", file.id).put("name", file.name)
                .put("size", String.valueOf(file.content.length)).put("parents", new JSONArray(file.parents))
                .put("modifiedTime", rfc3339.format(new Date(file.modifiedTime)));
        if (file.description != null) {
            json.put("description", file.description);
        }
        return json;
    }

    /**
     * Any non-empty bearer token passes, whereas Drive rejects tokens it did not issue or that
     * have expired.
     */
    private static boolean authorized(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") && authorization.length() > 7;
    }

    private static Reply error(int code, String message) {
        try {
            return new Reply(code, new JSONObject().put("error", new JSONObject().put("code", code)
                    .put("message", message).put("errors", new JSONArray().put(new JSONObject()
                            .put("domain", "global").put("reason", code == 404 ? "notFound" : "error")
                            .put("message", message)))).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
