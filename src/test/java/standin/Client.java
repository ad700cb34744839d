package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A stand-in on a free port over plain HTTP, with a clock the test moves (2024-05-10 12:00 in Shanghai). */
class Client extends Clock {
    private Instant now = Instant.parse("2024-05-10T04:00:00Z");
    private final StandinServer server;

    Client() throws IOException {
        server = new StandinServer(new Backend(Backend.catalogue(), this)).listen(new InetSocketAddress("127.0.0.1", 0), null);
    }

    @Override
    public ZoneId getZone() {
        return ZoneId.of("Asia/Shanghai");
    }

    @Override
    public Clock withZone(ZoneId zone) {
        return this;
    }

    @Override
    public Instant instant() {
        return now;
    }

    void later(Duration d) {
        now = now.plus(d);
    }

    void close() {
        server.close();
    }

    /** POSTs {k: v, ...} with the token as satoken; the reply envelope. */
    JsonObject post(String token, String path, Object... kv) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) body.addProperty((String) kv[i], (Number) kv[i + 1]);
            else body.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        c.setRequestProperty("satoken", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A page or file the app would fetch from https://api.example. */
    byte[] get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace("https://api.example", "http://127.0.0.1:" + server.port())).openConnection();
        assertEquals(200, c.getResponseCode());
        return c.getInputStream().readAllBytes();
    }

    String login(String boxId) throws IOException {
        return post("", "/api/login/new/login", "boxId", boxId).getAsJsonObject("data").get("token").getAsString();
    }

    String userId(String token) throws IOException {
        return post(token, "/api/user/findUserInfo").getAsJsonObject("data").get("id").getAsString();
    }

    /** Asks for a code and reads it from the server's log, as a developer would. */
    String code(String token, String phone) throws IOException {
        PrintStream old = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            assertEquals("true", post(token, "/api/user/obtainVerificationCode", "phoneNumber", phone).get("data").getAsString());
        } finally {
            System.setOut(old);
        }
        Matcher m = Pattern.compile("验证码 " + phone + ": (\\d{6})").matcher(log.toString(StandardCharsets.UTF_8));
        assertTrue(m.find());
        return m.group(1);
    }
}
