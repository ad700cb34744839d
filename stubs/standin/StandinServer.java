// Stands in for the app's backend: an HTTPS server on 127.0.0.1:443 (or -Dstandin.ip) that answers the names
// api.example and admin.example (a hosts file points them here) with Backend's API, the source
// site pages, media and images of Sites, and the uploaded avatars.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.time.Clock;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Every request runs on a daemon thread pool through one root context, which sets the X-Standin
 * mark header, reads the whole body and picks the reply by path prefix. A null result from Backend
 * or Sites becomes a 404 with no body, and HEAD gets headers only. API calls pass Backend a JSON
 * object body, or the multipart part named file, with the query parameters written over the body's
 * fields. A body that is not JSON gets a code 400 map rather than an HTTP error. When port 443 is
 * already bound, start() leaves running null and succeeds only if api.example answers with the
 * mark under the same key.
 */
public final class StandinServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final String MARK = "X-Standin";
    /** The loopback address of -Dstandin.ip (the hosts file's), 127.0.0.1 by default. */
    private static final String IP = System.getProperty("standin.ip", "127.0.0.1");
    private static StandinServer running;

    private final Backend backend;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService threads;

    StandinServer(Backend backend) {
        this.backend = backend;
    }

    /**
     * Starts the stand-in on -Dstandin.ip (127.0.0.1):443 with the key of -Dstandin.keystore (default
     * target/standin/server.p12), or reuses the stand-in that already answers there (another class
     * loader or JVM). The TLS context comes from Conscrypt when it is installed (Robolectric), so
     * call this from a test's @Before rather than from static code.
     */
    public static synchronized void start() throws IOException {
        if (running != null) return;
        SSLContext tls = tls(Path.of(System.getProperty("standin.keystore", "target/standin/server.p12")));
        try {
            running = new StandinServer(new Backend(Backend.catalogue(), Clock.systemDefaultZone()))
                    .listen(new InetSocketAddress(IP, 443), tls);
        } catch (BindException e) {
            if (!answers(tls)) throw new IOException(IP + ":443 is taken by something that is not the stand-in", e);
        }
    }

    /** Stops the server that start() began in this class loader, if any. */
    public static synchronized void stop() {
        if (running != null) running.close();
        running = null;
    }

    public static void main(String[] args) throws Exception {
        start();
        if (running == null) {
            Backend.log("a stand-in already answers on " + IP + ":443");
            return;
        }
        Backend.log("listening on https://" + IP + ":443 for api.example and admin.example");
        new CountDownLatch(1).await();
    }

    StandinServer listen(InetSocketAddress address, SSLContext tls) throws IOException {
        if (tls != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(threads);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    int port() {
        return server.getAddress().getPort();
    }

    void close() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            ex.getResponseHeaders().set(MARK, "jztq");
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/api/")) {
                send(ex, "application/json;charset=utf-8", gson.toJson(api(ex, path, query, in)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/site/")) {
                String page = Sites.page(backend.catalogueData(), path, query);
                send(ex, "text/html;charset=utf-8", page == null ? null : page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                send(ex, path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "audio/mpeg", Sites.media(backend.catalogueData(), path));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, "image/png", Sites.png(path.substring(5), query));
            } else if (path.startsWith("/files/avatar/")) {
                byte[] img = backend.avatarBytes(path.substring(14));
                send(ex, img == null ? "text/plain" : Backend.imageType(img), img);
            } else {
                send(ex, "text/plain", null);
            }
        }
    }

    private Map<String, Object> api(HttpExchange ex, String path, Map<String, String> query, byte[] in) {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
        }
        String type = headers.getOrDefault("content-type", "");
        JsonObject body = new JsonObject();
        byte[] upload = null;
        if (type.startsWith("multipart/form-data")) {
            upload = part(in, type, "file");
        } else if (in.length > 0) {
            try {
                JsonElement json = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (json.isJsonObject()) body = json.getAsJsonObject();
            } catch (JsonParseException e) {
                return Backend.map("code", 400, "message", "请求体不是JSON", "data", null);
            }
        }
        query.forEach(body::addProperty);
        return backend.api(path, headers, body, upload);
    }

    /** HTTP 200 with the bytes, or 404 when there are none. */
    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        int code = bytes == null ? 404 : 200;
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || bytes == null || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes != null) ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) out.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The content of the multipart part with this name, or null. */
    private static byte[] part(byte[] body, String contentType, String name) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) return null;
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (at >= 0) {
            int headEnd = indexOf(body, blank, at);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) return null;
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            if (Pattern.compile("(?i)content-disposition:[^\r\n]*;\\s*name=\"" + Pattern.quote(name) + "\"").matcher(head).find()) {
                return Arrays.copyOfRange(body, headEnd + 4, next);
            }
            at = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static SSLContext tls(Path keystore) throws IOException {
        try (InputStream in = Files.newInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(ks, PASSWORD);
            TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trust.init(ks);
            // in a JVM where Robolectric installed Conscrypt, the JDK's own TLS engine fails
            SSLContext tls = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
            tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot read the stand-in's key store " + keystore, e);
        } catch (IOException e) {
            throw new IOException("cannot read the stand-in's key store " + keystore + " (mvn generate-test-resources makes it)", e);
        }
    }

    /** Whether the stand-in (known by its mark header and its key) answers at api.example. */
    private static boolean answers(SSLContext tls) {
        try {
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://api.example/").openConnection();
            c.setSSLSocketFactory(tls.getSocketFactory());
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            c.getResponseCode();
            return "jztq".equals(c.getHeaderField(MARK));
        } catch (IOException e) {
            return false;
        }
    }
}
