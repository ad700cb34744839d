package standin;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Test;

/**
 * The stand-in as the app meets it: on 127.0.0.1:443 under the names api.example and admin.example,
 * through the hosts file and trust store that surefire's argLine names.
 */
public class NetworkTest {
    @After
    public void stop() {
        StandinServer.stop();
    }

    private static JsonObject post(String url, String body, String... headers) throws Exception {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null); // javax.net.ssl.trustStore
        SSLContext tls = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setDoOutput(true);
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("jztq", c.getHeaderField("X-Standin"));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void startServesBothHostsAndReusesARunningStandin() throws Exception {
        StandinServer.start();
        // another class loader (as in each Robolectric sandbox) finds port 443 taken and reuses the server
        try (URLClassLoader other = new URLClassLoader(new URL[]{StandinServer.class.getProtectionDomain().getCodeSource().getLocation(),
                Gson.class.getProtectionDomain().getCodeSource().getLocation()}, ClassLoader.getPlatformClassLoader())) {
            other.loadClass("standin.StandinServer").getMethod("start").invoke(null);
        }
        JsonObject config = post("https://api.example/api/system/getAllConfiguration", "{}");
        assertEquals("1", config.getAsJsonObject("data").getAsJsonObject("sys").getAsJsonObject("ad").get("id").getAsString());

        String ts = "1715313600000";
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("boxId=box-a&stimestamp=" + ts).getBytes(StandardCharsets.UTF_8))));
        JsonObject risk = post("https://admin.example/api/risk/getStatus", "{\"boxId\":\"box-a\"}", "stimestamp", ts, "riskSign", sign);
        assertEquals("0", risk.getAsJsonObject("data").get("riskStatus").getAsString());
        assertEquals(403, post("https://admin.example/api/risk/getStatus", "{\"boxId\":\"box-b\"}", "stimestamp", ts, "riskSign", sign)
                .get("code").getAsInt());
    }
}
