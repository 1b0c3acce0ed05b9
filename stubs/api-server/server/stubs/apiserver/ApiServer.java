// Stand-in for the app's API server, which is not served here: a small working replacement
// (JDK com.sun.net.httpserver only) that keeps its state in files of a data folder.
package stubs.apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class ApiServer {

    /** Route classes, each in its own file; one line per area (loaded by name, public no-arg constructor). */
    public static final String[] ROUTES = {
        "stubs.apiserver.AccountRoutes",
        "stubs.apiserver.AppRoutes",
        "stubs.apiserver.ClassRoutes",
        "stubs.apiserver.UmsRoutes",
        "stubs.apiserver.HwRoutes",
        "stubs.apiserver.WebRoutes",
    };

    /** A route class registers its paths with {@link #on}. */
    public interface Route {
        void register(ApiServer server);
    }

    public interface Handler {
        Response handle(Req req) throws Exception;
    }

    /** One request: query and url-encoded form parameters merged, headers, cookies and the raw body. */
    public static class Req {
        public String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        public Map<String, List<String>> headers;
        public byte[] body = new byte[0];

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            List<String> v = headers == null ? null : headers.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
    }

    public static class Response {
        public int status = 200;
        public String contentType = "application/json; charset=utf-8";
        public byte[] body = new byte[0];
        public final Map<String, List<String>> headers = new LinkedHashMap<>();

        public Response header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }

        public Response cookie(String name, String value) {
            return header("Set-Cookie", name + "=" + value + "; Path=/");
        }
    }

    public static Response json(Object value) {
        return text(toJson(value), "application/json; charset=utf-8");
    }

    public static Response text(String s, String contentType) {
        Response r = new Response();
        r.contentType = contentType;
        r.body = s.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    public static Response file(File f, String contentType) throws IOException {
        Response r = new Response();
        r.contentType = contentType;
        r.body = Files.readAllBytes(f.toPath());
        return r;
    }

    public static Response status(int code, String message) {
        Response r = text(message, "text/plain; charset=utf-8");
        r.status = code;
        return r;
    }

    /** Ordered map for JSON objects: map("a", 1, "b", "x"). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    public static String toJson(Object v) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, v);
        return sb.toString();
    }

    private static void writeJson(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection || v instanceof Object[]) {
            Collection<?> c = v instanceof Collection ? (Collection<?>) v : java.util.Arrays.asList((Object[]) v);
            sb.append('[');
            boolean first = true;
            for (Object o : c) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, o);
            }
            sb.append(']');
        } else {
            String s = v.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            sb.append('"');
        }
    }

    private final File dataDir;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final TreeMap<String, Handler> prefixes = new TreeMap<>();
    private HttpServer http;
    private PrintStream log;

    /** @param dataDir folder for the server's state (created if missing); null = a fresh temporary folder */
    public ApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir != null ? dataDir : Files.createTempDirectory("apiserver").toFile();
        this.dataDir.mkdirs();
        for (String name : ROUTES) {
            try {
                ((Route) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route " + name, e);
            }
        }
    }

    /** Serves path exactly (leading '/' optional); a path ending in '/' also serves everything under it. */
    public synchronized void on(String path, Handler h) {
        if (!path.startsWith("/")) path = "/" + path;
        if (path.endsWith("/")) prefixes.put(path, h);
        else exact.put(path, h);
    }

    public File dataDir() {
        return dataDir;
    }

    /** A file in the data folder (its parent folders are created). */
    public File data(String name) {
        File f = new File(dataDir, name);
        f.getParentFile().mkdirs();
        return f;
    }

    public synchronized Properties load(String name) {
        Properties p = new Properties();
        File f = data(name);
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    public synchronized void store(String name, Properties p) {
        try (OutputStream out = new FileOutputStream(data(name))) {
            p.store(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a line to the server's log (server.log in the data folder, and stderr). */
    public synchronized void log(String line) {
        if (log == null) {
            try {
                log = new PrintStream(new FileOutputStream(data("server.log"), true), true, "UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        log.println(line);
        System.err.println("[api-server] " + line);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port" (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
        if (log != null) log.close();
        log = null;
    }

    private Handler find(String path) {
        synchronized (this) {
            Handler h = exact.get(path);
            if (h != null) return h;
            for (Map.Entry<String, Handler> e : prefixes.descendingMap().entrySet()) {
                if (path.startsWith(e.getKey())) return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Response res;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath().replaceAll("//+", "/");
            req.headers = ex.getRequestHeaders();
            req.body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            String ct = req.header("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
            }
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String line : cookies) {
                    for (String c : line.split(";")) {
                        int i = c.indexOf('=');
                        if (i > 0) req.cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
                    }
                }
            }
            log(req.method + " " + req.path + " " + req.params.keySet());
            Handler h = find(req.path);
            res = h == null ? status(404, "no route " + req.path) : h.handle(req);
        } catch (Exception e) {
            log("error: " + e);
            res = status(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        for (Map.Entry<String, List<String>> e : res.headers.entrySet()) {
            for (String v : e.getValue()) ex.getResponseHeaders().add(e.getKey(), v);
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            // HEAD: the length of what GET would send, and no body
            ex.getResponseHeaders().set("Content-Length", String.valueOf(res.body.length));
            ex.sendResponseHeaders(res.status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Runs alone: java stubs.apiserver.ApiServer [port] [dataDir] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer s = new ApiServer(args.length > 1 ? new File(args[1]) : new File("api-server-data"));
        System.out.println("api-server on " + "http://127.0.0.1:" + s.start(port) + " data " + s.dataDir().getAbsolutePath());
        Thread.currentThread().join();
    }
}
