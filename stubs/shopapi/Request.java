// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: one parsed
// request. Parameters come from the path ({params}), the query string, a form body
// (application/x-www-form-urlencoded), a multipart body (fields and files) or a JSON body.
package shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    /** An uploaded file of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** Path below /api/, without leading slash, e.g. "goodses/12". */
    public final String path;
    public final Headers headers;
    public final byte[] body;
    public final ShopApiServer server;
    Map<String, String> pathParams = Collections.emptyMap();
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();
    private JsonElement json;

    Request(ShopApiServer server, String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body == null ? new byte[0] : body;
        this.query = parseUrlEncoded(rawQuery);
        parseBody();
    }

    // ---- parsing -------------------------------------------------------------------------------------

    static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseBody() {
        if (body.length == 0) return;
        String ct = header("Content-Type");
        String type = ct == null ? "" : ct.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(ct);
        } else if (type.startsWith("application/json") || looksLikeJson()) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                json = null; // handlers see no JSON body and answer with a parameter error
            }
        }
    }

    private boolean looksLikeJson() {
        for (byte b : body) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
            return b == '{' || b == '[';
        }
        return false;
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            readPart(start, end);
            pos = next;
        }
    }

    private int skipCrlf(int i) {
        if (i + 1 < body.length && body[i] == '\r' && body[i + 1] == '\n') return i + 2;
        if (i < body.length && body[i] == '\n') return i + 1;
        return i;
    }

    private void readPart(int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, sep, start);
        if (headerEnd < 0 || headerEnd > end) return;
        String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        byte[] content = new byte[end - (headerEnd + 4)];
        System.arraycopy(body, headerEnd + 4, content, 0, content.length);
        String name = null, filename = null, ctype = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                filename = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                ctype = line.substring(13).trim();
            }
        }
        if (name == null) return;
        if (filename != null) {
            files.add(new Part(name, filename, ctype, content));
        } else {
            form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- access --------------------------------------------------------------------------------------

    public String header(String name) {
        return headers == null ? null : headers.getFirst(name);
    }

    /** First value of a parameter: path, then query, then form/multipart field, then top-level JSON member. */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        List<String> q = query.get(name);
        if (q != null && !q.isEmpty()) return q.get(0);
        List<String> f = form.get(name);
        if (f != null && !f.isEmpty()) return f.get(0);
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** Parameter as int; def when absent; {@link NumberFormatException} (answered as a parameter error) when not a number. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("参数 " + name + " 格式不正确");
        }
    }

    /** A parameter that must be present and non-blank. */
    public String required(String name, String label) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw new BadRequest("请输入" + label);
        return v.trim();
    }

    /** All values of a parameter (query and form), e.g. "ids[]". */
    public List<String> params(String name) {
        List<String> out = new ArrayList<>();
        List<String> q = query.get(name);
        if (q != null) out.addAll(q);
        List<String> f = form.get(name);
        if (f != null) out.addAll(f);
        return out;
    }

    public Map<String, List<String>> query() {
        return Collections.unmodifiableMap(query);
    }

    public Map<String, List<String>> form() {
        return Collections.unmodifiableMap(form);
    }

    public List<Part> files() {
        return Collections.unmodifiableList(files);
    }

    /** The JSON body, or null when the body was not JSON. */
    public JsonElement json() {
        return json;
    }

    public JsonObject jsonObject() {
        if (json == null || !json.isJsonObject()) throw new BadRequest("请求数据格式不正确");
        return json.getAsJsonObject();
    }

    // ---- auth ----------------------------------------------------------------------------------------

    /** Token the app sends in the Authorization header (SortedParamSignInterceptor, update check). */
    public String token() {
        String t = header("Authorization");
        if (t == null) return null;
        t = t.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return t.isEmpty() ? null : t;
    }

    /** The session of the token, or null when the token is missing, unknown or expired. */
    public Auth.Session session() {
        return server.auth().session(token());
    }

    /** The logged-in user, or null. */
    public JsonObject user() {
        Auth.Session s = session();
        if (s == null || s.userId == null) return null;
        return server.store().find("users", s.userId);
    }

    /** The logged-in user; otherwise the handler stops and the app gets the "NO LOGIN" reply. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new NotLoggedIn();
        return u;
    }

    /** Absolute URL of a file the server serves (/files/name), using the address the client called. */
    public String fileUrl(String name) {
        if (name == null || name.isEmpty()) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return baseUrl() + "/files/" + name;
    }

    public String baseUrl() {
        String host = header("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + server.port();
        return "http://" + host;
    }

    /** Thrown by handlers for a bad request; answered with {@link Reply#badParam}. */
    public static final class BadRequest extends RuntimeException {
        public BadRequest(String msg) {
            super(msg);
        }
    }

    /** Thrown by {@link #requireUser}; answered with {@link Reply#noLogin}. */
    public static final class NotLoggedIn extends RuntimeException {
    }
}
