// Stands in for the app's backend: the "source site" pages that the app fetches (search, details,
// play), the media and images they point at, and the parsing of the pages that the app posts back.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Turns a JSON catalogue of sources, titles and rules into HTML pages for /site/{sid}/search,
 * /detail/{tid} and /play/{tid}/{line}/{ep} paths, returning null for any path, source, title or
 * episode it cannot match. Text is entity-escaped on the way out by esc and unescaped by unesc
 * when the same markup is read back. Posted pages must first go through decode, which reverses
 * Base64 and then gzip, before results, details or playUrl pick fields out with regexes. Those
 * regexes match only the exact tag, class and attribute layout that page writes. For /media and
 * image paths it also builds bytes directly: an HLS playlist of ten-second segments filled with
 * one repeated fixed 144-byte MP3 frame, and a single-colour PNG whose colour comes from the
 * name's hash.
 */
final class Sites {
    static final String HOST = "https://api.example";
    private static final int SEGMENT_SECONDS = 10;

    private Sites() {
    }

    // ---- pages the app fetches (GET <searchUrl>, detail_link, episode url) ----

    /** The page for a /site/... path, or null when there is none. */
    static String page(JsonObject cat, String path, Map<String, String> query) {
        String[] p = path.split("/");
        // /site/{sid}/search | /site/{sid}/detail/{tid} | /site/{sid}/play/{tid}/{line}/{ep}
        if (p.length < 4) return null;
        JsonObject source = find(cat.getAsJsonArray("sources"), p[2]);
        if (source == null) return null;
        String sid = p[2];
        if (p[3].equals("search")) {
            String kw = query.getOrDefault("wd", "").trim().toLowerCase(Locale.ROOT);
            StringBuilder sb = head(source.get("title").getAsString() + " - " + kw).append("<ul class=\"results\">\n");
            for (JsonElement e : cat.getAsJsonArray("titles")) {
                JsonObject t = e.getAsJsonObject();
                if (kw.isEmpty() || !carries(source, t) || !(t.get("title").getAsString().toLowerCase(Locale.ROOT).contains(kw)
                        || t.get("actors").getAsString().toLowerCase(Locale.ROOT).contains(kw))) continue;
                sb.append("<li class=\"result\"><a class=\"link\" href=\"").append(esc(HOST + "/site/" + sid + "/detail/" + t.get("id").getAsString()))
                        .append("\"><img src=\"").append(esc(image(t))).append("\"></a>\n<h3 class=\"name\">").append(esc(t.get("title").getAsString()))
                        .append("</h3><p class=\"actors\">").append(esc(t.get("actors").getAsString()))
                        .append("</p><p class=\"type\">").append(esc(t.get("classTitle").getAsString()))
                        .append("</p><p class=\"status\">").append(esc(status(t))).append("</p></li>\n");
            }
            return sb.append("</ul></body></html>\n").toString();
        }
        JsonObject t = p.length > 4 ? find(cat.getAsJsonArray("titles"), p[4]) : null;
        if (t == null || !carries(source, t)) return null;
        String tid = t.get("id").getAsString();
        if (p[3].equals("detail") && p.length == 5) {
            StringBuilder sb = head(t.get("title").getAsString()).append("<div class=\"detail\"><img class=\"cover\" src=\"").append(esc(image(t)))
                    .append("\">\n<h1 class=\"name\">").append(esc(t.get("title").getAsString())).append("</h1>\n<p class=\"type\">")
                    .append(esc(t.get("classTitle").getAsString())).append("</p><p class=\"score\">").append(esc(t.get("score").getAsString()))
                    .append("</p><p class=\"actors\">").append(esc(t.get("actors").getAsString())).append("</p><p class=\"status\">")
                    .append(esc(status(t))).append("</p>\n<div class=\"description\">").append(esc(t.get("description").getAsString())).append("</div></div>\n");
            JsonArray lines = source.getAsJsonArray("lines");
            for (int l = 0; l < lines.size(); l++) {
                sb.append("<div class=\"line\" data-name=\"").append(esc(lines.get(l).getAsString())).append("\">");
                for (int ep = 1; ep <= t.get("episodes").getAsInt(); ep++) {
                    sb.append("<a class=\"ep\" href=\"").append(esc(HOST + "/site/" + sid + "/play/" + tid + "/" + l + "/" + ep))
                            .append("\">第").append(ep).append("集</a>");
                }
                sb.append("</div>\n");
            }
            return sb.append("</body></html>\n").toString();
        }
        if (p[3].equals("play") && p.length == 7 && episode(t, p[6]) > 0) {
            return head(t.get("title").getAsString() + " 第" + p[6] + "集").append("<div class=\"player\"><video id=\"video\" controls src=\"")
                    .append(esc(HOST + "/media/" + tid + "/" + p[6] + "/index.m3u8")).append("\"></video></div></body></html>\n").toString();
        }
        return null;
    }

    // ---- what the app posts back: Base64 of StringUtils.compressHtml(html) ----

    /** The posted "html": Base64 (line breaks allowed) of the gzip-compressed UTF-8 page. */
    static String decode(String b64) throws IOException {
        byte[] b = Base64.getMimeDecoder().decode(b64 == null ? "" : b64);
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(b))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Search results: name, detail_link, img_url and info {actors, type, update_status}. */
    static List<Map<String, Object>> results(String html) {
        List<Map<String, Object>> out = new ArrayList<>();
        Matcher m = Pattern.compile("<li class=\"result\">(.*?)</li>", Pattern.DOTALL).matcher(html);
        while (m.find()) {
            String item = m.group(1);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("actors", text(item, "p", "actors"));
            info.put("type", text(item, "p", "type"));
            info.put("update_status", text(item, "p", "status"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("name", text(item, "h3", "name"));
            r.put("detail_link", attr(item, "<a class=\"link\" href=\""));
            r.put("img_url", attr(item, "<img src=\""));
            r.put("info", info);
            if (r.get("name") != null && r.get("detail_link") != null) out.add(r);
        }
        return out;
    }

    /** A details page: name, img_url, info and sources [{source, episodes [{number, url}]}]; null if it is none. */
    static Map<String, Object> details(String html) {
        String name = text(html, "h1", "name");
        if (name == null) return null;
        Map<String, Object> info = new LinkedHashMap<>();
        for (String k : new String[]{"type", "score", "actors"}) info.put(k, text(html, "p", k));
        info.put("update_status", text(html, "p", "status"));
        info.put("description", text(html, "div", "description"));
        List<Map<String, Object>> sources = new ArrayList<>();
        Matcher line = Pattern.compile("<div class=\"line\" data-name=\"([^\"]*)\">(.*?)</div>", Pattern.DOTALL).matcher(html);
        while (line.find()) {
            List<Map<String, Object>> episodes = new ArrayList<>();
            Matcher ep = Pattern.compile("<a class=\"ep\" href=\"([^\"]*)\">(.*?)</a>").matcher(line.group(2));
            while (ep.find()) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("number", unesc(ep.group(2)));
                e.put("url", unesc(ep.group(1)));
                episodes.add(e);
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("source", unesc(line.group(1)));
            s.put("episodes", episodes);
            sources.add(s);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", name);
        d.put("img_url", attr(html, "<img class=\"cover\" src=\""));
        d.put("info", info);
        d.put("sources", sources);
        return d;
    }

    /** The media URL of a play page, or null. */
    static String playUrl(String html) {
        Matcher m = Pattern.compile("<video\\b[^>]*\\ssrc=\"([^\"]+)\"").matcher(html);
        return m.find() ? unesc(m.group(1)) : null;
    }

    // ---- media: an HLS playlist of silent MP3 segments per episode (the player plays non-mp4 URLs as HLS) ----

    /** The bytes for /media/{tid}/{ep}/index.m3u8 or /media/{tid}/{ep}/seg{n}.mp3, or null. */
    static byte[] media(JsonObject cat, String path) {
        String[] p = path.split("/");
        if (p.length != 5) return null;
        JsonObject t = find(cat.getAsJsonArray("titles"), p[2]);
        if (t == null || episode(t, p[3]) < 1) return null;
        int seconds = cat.getAsJsonObject("rules").get("episodeSeconds").getAsInt();
        int segments = (seconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
        if (p[4].equals("index.m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < segments; i++) sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(i).append(".mp3\n");
            return sb.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("seg(\\d+)\\.mp3").matcher(p[4]);
        if (!m.matches() || Integer.parseInt(m.group(1)) >= segments) return null;
        // MPEG-1 Layer III, 32 kbit/s, 32 kHz, mono: 144-byte frames of 1152 samples; zero side info is silence
        byte[] frame = new byte[144];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x18;
        frame[3] = (byte) 0xC0;
        int frames = SEGMENT_SECONDS * 32000 / 1152;
        ByteBuffer out = ByteBuffer.allocate(frames * frame.length);
        for (int i = 0; i < frames; i++) out.put(frame);
        return out.array();
    }

    /** A solid PNG (w x h from the query, default 240 x 320) in a colour taken from the name. */
    static byte[] png(String name, Map<String, String> query) throws IOException {
        int w = Math.min(2048, Math.max(1, parse(query.get("w"), 240)));
        int h = Math.min(2048, Math.max(1, parse(query.get("h"), 320)));
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    // ---- catalogue helpers shared with Backend ----

    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static String image(JsonObject title) {
        return HOST + "/img/t" + title.get("id").getAsString() + ".png";
    }

    static String status(JsonObject title) {
        int n = title.get("episodes").getAsInt();
        return title.get("finished").getAsBoolean() ? "全" + n + "集" : "更新至第" + n + "集";
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean carries(JsonObject source, JsonObject title) {
        JsonArray only = source.getAsJsonArray("categories");
        return only == null || only.contains(title.get("category"));
    }

    private static int episode(JsonObject title, String ep) {
        int n = parse(ep, 0);
        return n <= title.get("episodes").getAsInt() ? n : 0;
    }

    private static StringBuilder head(String title) {
        return new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>").append(esc(title)).append("</title></head><body>\n");
    }

    private static String text(String html, String tag, String cls) {
        Matcher m = Pattern.compile("<" + tag + " class=\"" + cls + "\">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(html);
        return m.find() ? unesc(m.group(1)) : null;
    }

    private static String attr(String html, String prefix) {
        int i = html.indexOf(prefix);
        if (i < 0) return null;
        int end = html.indexOf('"', i + prefix.length());
        return end < 0 ? null : unesc(html.substring(i + prefix.length(), end));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
