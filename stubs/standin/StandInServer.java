// Stand-in for the app's ad server and article server, which cannot be had here (not served by any registry).
// Plain JDK only. Run: java stubs/standin/StandInServer.java [port] [dataDir]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints:
 *   POST /req/v2/&lt;adId&gt;                         ad response from data/ad.json, or {"code": 204, ...}
 *   GET  /external/jijiaban/&lt;key&gt;/20?pageindex=N&amp;pagesize=M   page N of data/articles.json
 *   GET  /img/&lt;name&gt;                           the PNG data/img/&lt;name&gt;, or 404
 *   GET  /track/&lt;type&gt;, /article/&lt;n&gt;, others   200 with a tiny body
 * Every request path (with query) is kept in hits, in arrival order.
 * Data files: ad.json is {"adid": "...", "response": {...}} with "response" as the last key;
 * articles.json is a JSON array with one article object per line. "http://HOST" in both is
 * replaced by this server's address.
 */
public class StandInServer {

    private static final Pattern AD_ID = Pattern.compile("\"adid\"\\s*:\\s*\"([^\"]*)\"");

    /** Request paths with query, in arrival order. */
    public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    /** Body of the last ad request. */
    public volatile String lastAdRequestBody;
    /** While a test holds this lock, ad answers wait (a slow ad server). */
    public final ReentrantLock adGate = new ReentrantLock();

    private final int port;
    private final File dataDir;
    private HttpServer server;

    public StandInServer(int port, File dataDir) {
        this.port = port;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        StandInServer s = new StandInServer(port, data);
        s.start();
        System.out.println("stand-in server on 127.0.0.1:" + s.getPort() + ", data " + data);
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    // Stops outside the lock: a request still being served may call getPort, which takes it.
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The bound port (the ephemeral one when started with port 0). */
    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : port;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String full = ex.getRequestURI().getRawPath() + (query != null ? "?" + query : "");
        hits.add(full);
        System.out.println(method + " " + full);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);

        if ("POST".equals(method) && path.startsWith("/req/v2/")) {
            lastAdRequestBody = body;
            adGate.lock();
            adGate.unlock();
            send(ex, 200, "application/json", adAnswer(path.substring("/req/v2/".length())));
        } else if (!"GET".equals(method)) {
            send(ex, 404, "text/plain", "not found");
        } else if (path.startsWith("/external/jijiaban/")) {
            int index = intParam(query, "pageindex", 1);
            int size = intParam(query, "pagesize", 20);
            send(ex, 200, "application/json", articlePage(index, size));
        } else if (path.startsWith("/article/")) {
            String n = path.substring("/article/".length());
            send(ex, 200, "text/html", "<html><body><h1>Article " + n + "</h1></body></html>");
        } else if (path.startsWith("/img/")) {
            File image = new File(dataDir, path.substring(1));
            if (image.isFile()) {
                send(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(ex, 404, "text/plain", "no image");
            }
        } else {
            send(ex, 200, "text/plain", "ok");
        }
    }

    // The response object of ad.json when the id matches, else the no-ad answer.
    private String adAnswer(String adId) throws IOException {
        String text = read("ad.json");
        Matcher m = AD_ID.matcher(text);
        if (!m.find() || !m.group(1).equals(adId)) {
            return "{\"code\": 204, \"msg\": \"no ad\"}";
        }
        int key = text.indexOf("\"response\"");
        int start = text.indexOf('{', key);
        int end = text.lastIndexOf('}');
        return withHost(text.substring(start, end).trim());
    }

    // Page `index` (1-based) of `size` articles; out of range gives an empty list.
    private String articlePage(int index, int size) throws IOException {
        List<String> all = new ArrayList<>();
        for (String line : read("articles.json").split("\n")) {
            String t = line.trim();
            if (t.endsWith(",")) {
                t = t.substring(0, t.length() - 1);
            }
            if (t.startsWith("{")) {
                all.add(t);
            }
        }
        List<String> page = new ArrayList<>();
        if (index >= 1 && size >= 1) {
            long from = (long) (index - 1) * size;
            for (long k = from; k < from + size && k < all.size(); k++) {
                page.add(all.get((int) k));
            }
        }
        return withHost("{\"IsSuccess\": true, \"Message\": \"ok\", \"Data\": ["
                + String.join(",", page) + "]}");
    }

    private String withHost(String s) {
        return s.replace("http://HOST", "http://127.0.0.1:" + getPort());
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static int intParam(String query, String name, int fallback) {
        if (query == null) {
            return fallback;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                try {
                    return Integer.parseInt(kv[1].trim());
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
