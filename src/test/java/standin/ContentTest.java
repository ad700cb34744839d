package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;

/** Source-site pages, favourites, history and danmaku of the backend stand-in. */
public class ContentTest {
    private final Client c;
    private final String token;

    public ContentTest() throws Exception {
        c = new Client();
        token = c.login("box-a");
    }

    @After
    public void close() {
        c.close();
    }

    /** What the app posts: Base64.DEFAULT (76-char lines) of the gzip-compressed UTF-8 page. */
    private static String posted(byte[] page) throws Exception {
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(page);
        }
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(gz.toByteArray()) + "\n";
    }

    @Test
    public void sitePagesRoundTripThroughThePostedHtml() throws Exception {
        JsonArray sources = c.post(token, "/api/searchFor/sourceSiteList", "homeId", "0", "searchKeyword", "星海").getAsJsonArray("data");
        assertTrue(sources.get(0).getAsJsonObject().get("unlocked").getAsBoolean());
        assertFalse(sources.get(1).getAsJsonObject().get("unlocked").getAsBoolean());
        byte[] search = c.get(sources.get(0).getAsJsonObject().get("searchUrl").getAsString()
                .replace("#{title}", URLEncoder.encode("星海", StandardCharsets.UTF_8))); // OkHttp percent-encodes it

        JsonArray results = c.post(token, "/api/searchFor/searchList", "html", posted(search), "searchKeyword", "星海", "sourceId", "1")
                .getAsJsonObject("data").getAsJsonArray("results");
        assertEquals(2, results.size());
        JsonObject first = results.get(0).getAsJsonObject();
        assertEquals("星海旅人", first.get("name").getAsString());
        assertEquals("全12集", first.getAsJsonObject("info").get("update_status").getAsString());
        String link = first.get("detail_link").getAsString();

        c.post(token, "/api/video/addCollect", "sourceId", "1", "sourceUrl", link, "sourceTitle", "星海旅人");
        JsonObject details = c.post(token, "/api/searchFor/searchEpisodes", "html", posted(c.get(link)), "sourceId", "1",
                "sourceUrl", link, "sourceTitle", "星海旅人").getAsJsonObject("data");
        assertTrue(details.get("collect").getAsBoolean());
        JsonArray episodes = details.getAsJsonArray("sources").get(0).getAsJsonObject().getAsJsonArray("episodes");
        assertEquals(12, episodes.size());

        String play = episodes.get(2).getAsJsonObject().get("url").getAsString();
        String media = c.post(token, "/api/searchFor/searchPlay", "html", posted(c.get(play)), "sourceId", "1", "url", play).get("data").getAsString();
        assertTrue(new String(c.get(media), StandardCharsets.UTF_8).startsWith("#EXTM3U"));
        assertEquals(0, c.post(token, "/api/searchFor/searchList", "html", posted("<html></html>".getBytes(StandardCharsets.UTF_8)),
                "searchKeyword", "x", "sourceId", "1").getAsJsonObject("data").getAsJsonArray("results").size());
        assertEquals("星海", c.post(token, "/api/browser/hotSearch").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsString());
    }

    @Test
    public void favouritesToggleAndGoByJoinedUrls() throws Exception {
        assertEquals("true", c.post(token, "/api/video/addCollect", "sourceUrl", "u1").get("data").getAsString());
        assertEquals("false", c.post(token, "/api/video/addCollect", "sourceUrl", "u1").get("data").getAsString());
        for (String url : new String[]{"u1", "u2", "u3"}) c.post(token, "/api/video/addCollect", "sourceUrl", url);
        JsonObject list = c.post(token, "/api/video/favoriteList", "pageNo", 1, "pageSize", 12).getAsJsonObject("data");
        assertEquals(3, list.get("total").getAsInt());
        assertEquals("u3", list.getAsJsonArray("list").get(0).getAsJsonObject().get("sourceUrl").getAsString());

        c.post(token, "/api/video/deleteFavorites", "sourceUrl", "u1---u3");
        list = c.post(token, "/api/video/favoriteList", "pageNo", 1, "pageSize", 12).getAsJsonObject("data");
        assertEquals(1, list.get("total").getAsInt());
        assertEquals("u2", list.getAsJsonArray("list").get(0).getAsJsonObject().get("sourceUrl").getAsString());
    }

    @Test
    public void historyIsUpsertedByUrlNewestFirst() throws Exception {
        c.post(token, "/api/video/endPlay", "sourceUrl", "u1", "sourceEisodese", "第1集");
        c.post(token, "/api/video/endPlay", "sourceUrl", "u2", "sourceEisodese", "第1集");
        c.post(token, "/api/video/endPlay", "sourceUrl", "u1", "sourceEisodese", "第3集");
        JsonObject list = c.post(token, "/api/video/historicalRecords", "pageNo", 1, "pageSize", 1).getAsJsonObject("data");
        assertEquals(2, list.get("total").getAsInt());
        assertEquals(1, list.getAsJsonArray("list").size());
        assertEquals("第3集", list.getAsJsonArray("list").get(0).getAsJsonObject().get("sourceEisodese").getAsString());

        c.post(token, "/api/video/multipleChoiceDeleteHistory", "val", "u1");
        assertEquals(1, c.post(token, "/api/video/historicalRecords", "pageNo", 1, "pageSize", 10).getAsJsonObject("data").get("total").getAsInt());
        c.post(token, "/api/video/clearHistoricalData");
        assertEquals(0, c.post(token, "/api/video/historicalRecords", "pageNo", 1, "pageSize", 10).getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void danmakuAreKeptPerKeywordAndTimeWindow() throws Exception {
        c.post(token, "/api/bullet/sendBulletComments", "searchKeyword", "k1", "time", "5", "content", "a", "color", "#FF0000");
        c.post(token, "/api/bullet/sendBulletComments", "searchKeyword", "k1", "time", "12", "content", "b", "color", "#FFFFFF");
        c.post(token, "/api/bullet/sendBulletComments", "searchKeyword", "k2", "time", "6", "content", "c", "color", "#FFFFFF");
        JsonArray window = c.post(token, "/api/bullet/searchForBulletComments", "searchKeyword", "k1", "openTime", 0, "closeTime", 10).getAsJsonArray("data");
        assertEquals(1, window.size());
        assertEquals("a", window.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(5, window.get(0).getAsJsonObject().get("time").getAsInt());
    }
}
