/*
 * Stand-in for the portal's server (https://service.example/jmportal/ and the other hosts the app's
 * HttpUtils URLs name). A small working replacement on the JDK's HTTP server: it keeps the portal's
 * data in JSON files (stubs/server/data) and computes each answer from that data and the request's
 * parameters, in the JSON shape the app's models and parsers read. Not the product's server.
 */
package portal.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One dispatcher: a request is routed by the last two segments of its path ("interfaces/first.do",
 * "user/grlogin.do", ...), whatever host or prefix the app wrote, or by the folder of a served file
 * ("pics", "files", "heads", "download", "share"). GET query parameters, POST form fields and
 * multipart fields (with their files) all end up in one parameter map.
 */
public final class PortalServer {

    /** One endpoint: answers a JsonElement (sent as JSON) or a {@link Raw} body. */
    interface Handler {
        Object answer(Req q) throws Exception;
    }

    /** A non-JSON answer: a picture, a file, an HTML page or an error status. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(String page) {
            return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request as the handlers see it. */
    static final class Req {
        String method;
        String path;
        /** http://host:port/jmportal/ of this server, as the client reached it; replaces {base}. */
        String base;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        /** The trimmed parameter, "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The last path segment, e.g. "x.png" of /jmportal/pics/x.png. */
        String file() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final PortalData data;
    private final Map<String, Handler> routes = new HashMap<>();

    private PortalServer(HttpServer http, PortalData data) {
        this.http = http;
        this.data = data;
        new ContentAnswers(data).routes(routes);
        new UserAnswers(data).routes(routes);
        new ServiceAnswers(data).routes(routes);
        new Media(data).routes(routes);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static PortalServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        PortalServer server = new PortalServer(http, new PortalData(dataDir));
        http.start();
        return server;
    }

    public static PortalServer start(int port, String dataDir) throws IOException {
        return start(port, new File(dataDir));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Standalone: {@code port [dataDir]}; the data dir defaults to stubs/server/data. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String dir = args.length > 1 ? args[1] : "stubs/server/data";
        PortalServer server = start(port, dir);
        System.out.println("Portal server stand-in on http://127.0.0.1:" + server.port() + "/jmportal/ (data " + dir + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        String base = "";
        try {
            Req q = read(ex);
            base = q.base;
            Handler h = route(q.path);
            if (h == null) {
                out = new Raw(404, "application/json; charset=utf-8",
                        "{\"success\":false,\"result\":false,\"message\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (data) {
                    out = h.answer(q);
                }
            }
        } catch (Exception e) {
            out = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw;
        if (out instanceof JsonElement) {
            String json = GSON.toJson((JsonElement) out).replace("{base}", base);
            raw = new Raw(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else {
            raw = (Raw) out;
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private Handler route(String path) {
        String[] seg = path.replaceAll("^/+|/+$", "").split("/+");
        if (seg.length == 0 || seg[0].isEmpty()) {
            return null;
        }
        String dir = seg.length > 1 ? seg[seg.length - 2] : "";
        Handler h = routes.get(dir + "/" + seg[seg.length - 1]);
        return h != null ? h : routes.get(dir);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        q.base = "http://" + host + "/jmportal/";
        form(ex.getRequestURI().getRawQuery(), q);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1), q);
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), q);
        }
        return q;
    }

    private static void form(String raw, Req q) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req q) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, mark, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] part = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = name.matcher(head);
            if (n.find()) {
                if (fileName.matcher(head).find()) {
                    q.files.put(n.group(1), part);
                } else {
                    q.params.put(n.group(1), new String(part, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
