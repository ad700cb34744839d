// Stands in for the app's backend (https://api.example and https://admin.example): every endpoint
// the app calls, answered from in-memory state (users, tokens, codes, favourites, history, danmaku,
// sign-ins, tasks, coins, unlocks, sessions, logs) and the catalogue in catalogue.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

final class Backend {
    private static final long DAY = 86_400_000L;
    private static final DateTimeFormatter VIP_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject cat;
    private final JsonObject rules;
    private final Clock clock;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> deviceOwner = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Record> records = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> danmaku = new HashMap<>();
    private final Map<String, Integer> plays = new HashMap<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final Map<String, Integer> keywords = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private int nextId = 100001;

    static final class User {
        final String id;
        String nickname, avatarUrl = "", gender = "", birthday = "", phone, salt, passwordHash, deviceBrand, channel, subChannel;
        String riskStatus = "0";
        int goldCoin, grade;
        long vipUntil;
        boolean allUnlocked;
        final Set<String> unlocked = new HashSet<>(), bought = new HashSet<>(), claims = new HashSet<>();
        final Map<String, Map<String, Object>> history = new LinkedHashMap<>(), favourites = new LinkedHashMap<>();
        final TreeSet<LocalDate> signed = new TreeSet<>();
        final Map<String, Integer> counts = new HashMap<>();
        final List<String> games = new ArrayList<>();

        User(String id) {
            this.id = id;
            nickname = "番友" + id;
        }

        int count(String key) {
            return counts.getOrDefault(key, 0);
        }

        int add(String key, int n) {
            return counts.merge(key, n, Integer::sum);
        }
    }

    private record Token(String userId, long expiresAt) {
    }

    private record Code(String code, long sentAt, long expiresAt) {
    }

    private static final class Record {
        final String userId, kind;
        final long start;
        long end;

        Record(String userId, String kind, long start) {
            this.userId = userId;
            this.kind = kind;
            this.start = start;
        }
    }

    /** An application error: answered with HTTP 200 and this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    Backend(JsonObject catalogue, Clock clock) {
        this.cat = catalogue;
        this.rules = catalogue.getAsJsonObject("rules");
        this.clock = clock;
    }

    static JsonObject catalogue() throws IOException {
        try (Reader r = new InputStreamReader(Backend.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    JsonObject catalogueData() {
        return cat;
    }

    /** The reply envelope {code, message, executeTime, data} for an API path. */
    synchronized Map<String, Object> api(String path, Map<String, String> headers, JsonObject body, byte[] upload) {
        long t0 = System.currentTimeMillis();
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data = route(path, headers, body, upload);
            reply.put("code", 200);
            reply.put("message", "ok");
            reply.put("data", data);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("message", f.getMessage());
        } catch (RuntimeException e) {
            log("error at " + path + ": " + e);
            reply.put("code", 500);
            reply.put("message", "服务器错误: " + e);
        }
        reply.put("executeTime", System.currentTimeMillis() - t0);
        return reply;
    }

    private Object route(String path, Map<String, String> h, JsonObject b, byte[] upload) {
        switch (path) {
            // ---- system and config ----
            case "/api/system/getAllConfiguration":
                return cat.get("config");
            case "/api/system/loadingInitialSystemInfo":
                return cat.get("systemInfo");
            case "/api/system/loadAdvertisementConfiguration":
                return cat.getAsJsonObject("config").get("advertisement");
            case "/api/system/getHighLowValueConfig": {
                JsonElement v = cat.getAsJsonObject("highLowValue").get(or(str(b, "key"), ""));
                if (v == null) throw new Fail(404, "没有该配置");
                return v;
            }
            case "/api/system/versionUpdate": {
                JsonObject v = cat.getAsJsonObject("version").deepCopy();
                int code = Sites.parse(str(b, "versionCode"), Integer.MAX_VALUE);
                if (code < v.get("minVersionCode").getAsInt()) v.addProperty("forceUpdate", true);
                return code < v.get("versionCode").getAsInt() ? v : null;
            }
            case "/api/system/openApp":
                return open(me(h), "app");
            case "/api/system/closeApp":
                close(me(h), str(b, "recordsId"));
                return "true";
            case "/api/system/errorLog":
                log("error log from user " + userId(h) + ": " + b);
                return "true";
            case "/api/user/frequentlyAskedQuestions": {
                JsonElement v = cat.getAsJsonObject("faq").get(or(str(b, "types"), "0"));
                return v != null ? v : cat.getAsJsonObject("faq").get("0");
            }
            // ---- login and user ----
            case "/api/login/new/login":
                return deviceLogin(h, b);
            case "/api/user/loginValidAndUmid":
                return map("valid", user(h) != null, "initUmid", rules.get("umInit").getAsBoolean());
            case "/api/user/findUserInfo":
                return info(me(h));
            case "/api/user/changeUserNickname": {
                User u = me(h);
                u.nickname = or(str(b, "newNickName"), u.nickname);
                u.gender = or(str(b, "gender"), u.gender);
                u.birthday = or(str(b, "birthday"), u.birthday);
                return "true";
            }
            case "/api/user/uploadProfilePicture":
                return avatar(me(h), upload);
            case "/api/user/checkPhoneNumberBoundByOtherAccount": {
                User owner = byPhone(str(b, "phoneNumber")), u = me(h);
                return map("deviceBrand", owner != null && owner != u ? or(owner.deviceBrand, "未知设备") : null);
            }
            case "/api/user/obtainVerificationCode":
                return sendCode(phone(str(b, "phoneNumber")));
            case "/api/user/bindPhone":
                return bindPhone(me(h), phone(str(b, "phoneNumber")), str(b, "password"), str(b, "code"));
            case "/api/user/unbindPhoneNumber": {
                User u = me(h);
                if (u.phone == null) throw new Fail(400, "未绑定手机号");
                takeCode(u.phone, str(b, "code"));
                u.phone = null;
                u.passwordHash = null;
                return "true";
            }
            case "/api/user/passwordLogin": {
                String token = token(h);
                User u = byPhone(str(b, "phone"));
                if (u == null || u.passwordHash == null || !u.passwordHash.equals(hash(u.salt, str(b, "password")))) {
                    throw new Fail(400, "手机号或密码错误");
                }
                repoint(token, u);
                return "true";
            }
            case "/api/user/verificationCodeLogin":
                return codeLogin(token(h), phone(str(b, "phone")), str(b, "code"));
            case "/api/user/determineWhetherTheVideoCanBePlayed": {
                User u = me(h);
                return map("bool", canPlay(u), "played", String.valueOf(u.count("plays" + today())), "max", String.valueOf(maxPlays(u)));
            }
            case "/api/user/unlockSource": {
                User u = me(h);
                String sid = str(b, "sourceId");
                if (sid == null) u.allUnlocked = true;
                else if (Sites.find(cat.getAsJsonArray("sources"), sid) == null) throw new Fail(404, "来源不存在");
                else u.unlocked.add(sid);
                return "true";
            }
            // ---- catalogue ----
            case "/api/video/videoHomePage":
            case "/api/video/videoHomePageDongMan":
                return cat.get("categories");
            case "/api/video/videoHome":
            case "/api/video/videoHomeDongMan":
                return home(str(b, "videoType"));
            case "/api/anime/filterCriteria":
            case "/api/video/filterCriteria":
                return criteria(str(b, "selectTitle"));
            case "/api/video/pageFilteringResources":
                return filter(b);
            case "/api/anime/animeRankings":
                return rankings(b);
            case "/api/anime/randomRecommendation": {
                List<JsonObject> all = titles();
                Collections.shuffle(all, random);
                List<Map<String, Object>> out = new ArrayList<>();
                for (JsonObject t : all.subList(0, Math.min(3, all.size()))) out.add(item(t));
                return out;
            }
            case "/api/anime/requestFan":
                log("求番 from user " + me(h).id + ": " + need(b, "moviesTitle"));
                return "true";
            case "/api/browser/hotSearch":
                return map("list", hot());
            case "/api/browser/searchURL":
                return map("url", cat.get("searchEngine").getAsString());
            // ---- source sites: pages posted back as Base64 of compressed HTML ----
            case "/api/searchFor/sourceSiteList":
                return sources(user(h));
            case "/api/searchFor/searchList": {
                List<Map<String, Object>> results = Sites.results(html(b));
                String sid = str(b, "sourceId"), kw = or(str(b, "searchKeyword"), "").trim();
                searches.merge(sid, 1, Integer::sum);
                searches.merge(sid + "@" + today(), 1, Integer::sum);
                if (!results.isEmpty() && !kw.isEmpty()) keywords.merge(kw, 1, Integer::sum);
                return map("results", results);
            }
            case "/api/searchFor/searchEpisodes": {
                Map<String, Object> d = Sites.details(html(b));
                if (d == null) throw new Fail(404, "未解析到剧集");
                User u = user(h);
                String url = or(str(b, "sourceUrl"), "");
                d.put("detail_link", url);
                d.put("collect", u != null && u.favourites.containsKey(url));
                return d;
            }
            case "/api/searchFor/searchPlay": {
                String url = Sites.playUrl(html(b));
                if (url == null) throw new Fail(404, "未解析到播放地址");
                return url;
            }
            // ---- playback, history, favourites ----
            case "/api/video/openPlay": {
                User u = me(h);
                if (!canPlay(u)) throw new Fail(510, "暂无播放权限");
                u.add("plays" + today(), 1);
                return open(u, "play");
            }
            case "/api/video/endPlay": {
                User u = me(h);
                Record r = records.get(or(str(b, "recordsId"), ""));
                if (r != null && r.kind.equals("play") && r.userId.equals(u.id) && r.end == 0) {
                    r.end = now();
                    u.add("watch" + LocalDate.ofInstant(java.time.Instant.ofEpochMilli(r.start), clock.getZone()), (int) (r.end - r.start));
                }
                Map<String, Object> entry = entry(b);
                u.history.remove(entry.get("sourceUrl"));
                u.history.put((String) entry.get("sourceUrl"), entry);
                String title = str(b, "sourceTitle");
                if (title != null) {
                    plays.merge(title, 1, Integer::sum);
                    plays.merge(title + "@" + today(), 1, Integer::sum);
                }
                return "true";
            }
            case "/api/video/historicalRecords":
                return page(me(h).history, b);
            case "/api/video/clearHistoricalData":
                me(h).history.clear();
                return "true";
            case "/api/video/multipleChoiceDeleteHistory":
                return remove(me(h).history, str(b, "val"));
            case "/api/video/favoriteList":
                return page(me(h).favourites, b);
            case "/api/video/addCollect": {
                User u = me(h);
                Map<String, Object> entry = entry(b);
                if (u.favourites.remove(entry.get("sourceUrl")) != null) return "false";
                u.favourites.put((String) entry.get("sourceUrl"), entry);
                return "true";
            }
            case "/api/video/deleteFavorites":
                return remove(me(h).favourites, str(b, "sourceUrl"));
            case "/api/video/buyVideos": {
                User u = me(h);
                String url = need(b, "url");
                if (u.bought.contains(url)) return "true";
                pay(u, rules.get("videoPrice").getAsInt());
                u.bought.add(url);
                return "true";
            }
            // ---- danmaku ----
            case "/api/bullet/sendBulletComments": {
                User u = me(h);
                int time = Sites.parse(need(b, "time"), -1);
                String content = need(b, "content").trim();
                if (time < 0 || content.isEmpty()) throw new Fail(400, "弹幕内容或时间无效");
                Map<String, Object> d = map("time", time, "content", content, "color", or(str(b, "color"), "#FFFFFF"), "userId", u.id);
                danmaku.computeIfAbsent(need(b, "searchKeyword"), k -> new ArrayList<>()).add(d);
                return "true";
            }
            case "/api/bullet/searchForBulletComments": {
                int from = Sites.parse(str(b, "openTime"), 0), to = Sites.parse(str(b, "closeTime"), 0);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> d : danmaku.getOrDefault(or(str(b, "searchKeyword"), ""), List.of())) {
                    int t = (int) d.get("time");
                    if (t >= from && t < to) out.add(map("time", t, "content", d.get("content"), "color", d.get("color")));
                }
                out.sort(Comparator.comparingInt(d -> (int) d.get("time")));
                return out;
            }
            // ---- tasks, sign-in, coins ----
            case "/api/task/queryRecords":
                return taskRecords(me(h));
            case "/api/task/signIn":
                return signIn(me(h), or(str(b, "dates"), ""));
            case "/api/task/canASupplementarySignatureBeObtained":
                return String.valueOf(canMakeUp(me(h)));
            case "/api/task/rewardList":
                return cat.get("rewardTiers");
            case "/api/task/collectingTasks":
                return claim(me(h), or(str(b, "types"), ""));
            // ---- VIP and ads ----
            case "/api/vip/memberPriceData":
                return cat.get("vipPackages");
            case "/api/vip/purchaseMembership": {
                User u = me(h);
                JsonObject pkg = Sites.find(cat.getAsJsonArray("vipPackages"), or(str(b, "packageId"), ""));
                if (pkg == null) throw new Fail(404, "套餐不存在");
                pay(u, pkg.get("goldCoin").getAsInt());
                u.vipUntil = Math.max(now(), u.vipUntil) + pkg.get("days").getAsInt() * DAY;
                return vipTime(u);
            }
            case "/api/vip/giftMembership":
                // counted only: watching the main dialog's ads grants no VIP here
                return String.valueOf(me(h).add("gifts" + today(), 1));
            case "/api/AD/incentiveCallback":
                // each completed reward ad adds one free play for today
                return String.valueOf(me(h).add("ads" + today(), 1));
            case "/api/AD/getAdGrouping":
                return map("grouping", cat.get("adGrouping"));
            case "/api/AD/oneAd":
                return cat.get("oneAd");
            case "/api/AD/adCallback":
            case "/api/AD/syncAdRecord":
                log("ad record from user " + userId(h) + " at " + path + ": " + b);
                return "true";
            // ---- games ----
            case "/api/game/gameHome": {
                JsonArray games = cat.getAsJsonArray("games");
                return map("top", games.get(0), "home", List.of(map("selected", "推荐", "list", games)));
            }
            case "/api/game/iveBeenPlayingRecently": {
                List<JsonObject> out = new ArrayList<>();
                for (String id : new LinkedHashSet<>(reversed(me(h).games))) out.add(Sites.find(cat.getAsJsonArray("games"), id));
                return out;
            }
            case "/api/game/gameStartRecording": {
                User u = me(h);
                String id = or(str(b, "gameId"), "");
                if (Sites.find(cat.getAsJsonArray("games"), id) == null) throw new Fail(404, "游戏不存在");
                u.games.add(id);
                return map("recordsId", open(u, "game"));
            }
            case "/api/game/gameEndRecord":
                close(me(h), str(b, "recordsId"));
                return "true";
            // ---- admin.example ----
            case "/api/risk/getStatus":
                return risk(h, or(str(b, "boxId"), ""));
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    // ---- users and tokens ----

    private Map<String, Object> deviceLogin(Map<String, String> h, JsonObject b) {
        List<String> ids = new ArrayList<>();
        for (String[] k : new String[][]{{"box:", str(b, "boxId"), h.get("boxid")}, {"oaid:", str(b, "oaid"), h.get("oaid")},
                {"umid:", str(b, "umiId"), h.get("umid")}, {"dev:", h.get("deviceid"), h.get("imei")}}) {
            for (int i = 1; i < k.length; i++) if (k[i] != null && !k[i].isEmpty()) ids.add(k[0] + k[i]);
        }
        if (ids.isEmpty()) throw new Fail(400, "缺少设备标识");
        User u = null;
        for (String id : ids) if (u == null && deviceOwner.containsKey(id)) u = users.get(deviceOwner.get(id));
        if (u == null) {
            u = newUser();
            u.channel = or(str(b, "channel"), h.getOrDefault("channel", ""));
            u.subChannel = h.getOrDefault("subchannelid", "");
            for (String id : ids) if (id.startsWith("box:") && risky(id.substring(4))) u.riskStatus = "1";
        }
        for (String id : ids) deviceOwner.put(id, u.id);
        u.deviceBrand = or(str(b, "deviceBrand"), h.get("devicebrand"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Token(u.id, now() + rules.get("tokenDays").getAsInt() * DAY));
        return map("token", token, "riskStatus", u.riskStatus, "umInit", rules.get("umInit").getAsBoolean(),
                "channelId", u.channel, "subChannelId", u.subChannel);
    }

    /** The caller's token; 401 when it is unknown or expired. */
    private String token(Map<String, String> h) {
        if (user(h) == null) throw new Fail(401, "登录已失效，请重新打开应用");
        return h.getOrDefault("satoken", "");
    }

    private User me(Map<String, String> h) {
        return users.get(tokens.get(token(h)).userId());
    }

    /** The user of the caller's token, or null when it is unknown or expired. */
    private User user(Map<String, String> h) {
        Token t = tokens.get(h.getOrDefault("satoken", ""));
        return t == null || t.expiresAt() <= now() ? null : users.get(t.userId());
    }

    private String userId(Map<String, String> h) {
        User u = user(h);
        return u == null ? "-" : u.id;
    }

    private Map<String, Object> info(User u) {
        boolean vip = u.vipUntil > now();
        return map("id", u.id, "showUserId", u.id, "nickname", u.nickname, "avatarUrl", u.avatarUrl, "gender", u.gender,
                "birthday", u.birthday, "phone", or(u.phone, ""), "goldCoin", String.valueOf(u.goldCoin), "grade", u.grade,
                "riskStatus", u.riskStatus, "isVip", vip, "vipTime", vip ? vipTime(u) : "");
    }

    private String vipTime(User u) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(u.vipUntil), clock.getZone()).format(VIP_TIME);
    }

    synchronized byte[] avatarBytes(String id) {
        return avatars.get(id);
    }

    private String avatar(User u, byte[] file) {
        if (file == null || file.length == 0) throw new Fail(400, "缺少图片文件");
        if (file.length > 1 << 20) throw new Fail(400, "图片不能超过1M");
        if (imageType(file) == null) throw new Fail(400, "不支持的图片格式");
        String id = u.id + "-" + UUID.randomUUID().toString().substring(0, 8);
        avatars.put(id, file);
        u.avatarUrl = Sites.HOST + "/files/avatar/" + id;
        return u.avatarUrl;
    }

    /** PNG, JPEG, GIF or WebP by the first bytes (the uploaded part's file name has no usable extension); null for others. */
    static String imageType(byte[] file) {
        String head = new String(file, 0, Math.min(12, file.length), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") ? "image/png" : head.startsWith("\u00FF\u00D8\u00FF") ? "image/jpeg"
                : head.startsWith("GIF8") ? "image/gif" : head.matches("(?s)RIFF....WEBP") ? "image/webp" : null;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    private static String phone(String p) {
        if (p == null || !p.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return p;
    }

    private String sendCode(String phone) {
        Code c = codes.get(phone);
        long wait = c == null ? 0 : c.sentAt() + rules.get("codeResendSeconds").getAsInt() * 1000L - now();
        if (wait > 0) throw new Fail(500, "验证码已发送，请" + (wait + 999) / 1000 + "秒后再试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, now(), now() + rules.get("codeTtlSeconds").getAsInt() * 1000L));
        log("验证码 " + phone + ": " + code);
        return "true";
    }

    private void takeCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || c.expiresAt() <= now() || !c.code().equals(code)) throw new Fail(400, "验证码错误或已过期");
        codes.remove(phone);
    }

    private String bindPhone(User u, String phone, String password, String code) {
        if (u.phone != null) throw new Fail(400, "该账号已绑定手机号");
        if (byPhone(phone) != null) throw new Fail(400, "该手机号已被其他账号绑定");
        if (password == null || password.length() < 6) throw new Fail(400, "密码至少6位");
        takeCode(phone, code);
        u.phone = phone;
        u.salt = UUID.randomUUID().toString();
        u.passwordHash = hash(u.salt, password);
        return "true";
    }

    private String codeLogin(String token, String phone, String code) {
        takeCode(phone, code);
        User u = byPhone(phone), current = users.get(tokens.get(token).userId());
        if (u == null && current.phone == null) u = current;
        if (u == null) u = newUser();
        u.phone = phone;
        repoint(token, u);
        return "true";
    }

    private User newUser() {
        User u = new User(String.valueOf(nextId++));
        users.put(u.id, u);
        return u;
    }

    /** Points the caller's token at another user; it keeps its expiry. */
    private void repoint(String token, User u) {
        tokens.put(token, new Token(u.id, tokens.get(token).expiresAt()));
    }

    private static String hash(String salt, String password) {
        return hex("SHA-256", salt + ":" + password);
    }

    private static String hex(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> risk(Map<String, String> h, String boxId) {
        String sign = hex("MD5", "boxId=" + boxId + "&stimestamp=" + h.getOrDefault("stimestamp", ""));
        if (!sign.equals(h.get("risksign"))) throw new Fail(403, "签名错误");
        User u = users.get(deviceOwner.get("box:" + boxId));
        return map("riskStatus", u != null ? u.riskStatus : risky(boxId) ? "1" : "0");
    }

    /** A device of the rules' riskyDevices or of -Dstandin.riskyDevices (box ids, comma separated, read at each request). */
    private boolean risky(String boxId) {
        return rules.getAsJsonArray("riskyDevices").contains(new JsonPrimitive(boxId))
                || !boxId.isEmpty() && List.of(System.getProperty("standin.riskyDevices", "").split(",")).contains(boxId);
    }

    // ---- play permission, sessions ----

    private int maxPlays(User u) {
        return rules.get("freePlaysPerDay").getAsInt() + u.count("ads" + today());
    }

    private boolean canPlay(User u) {
        return u.vipUntil > now() || u.count("plays" + today()) < maxPlays(u);
    }

    private String open(User u, String kind) {
        String id = UUID.randomUUID().toString().replace("-", "");
        records.put(id, new Record(u.id, kind, now()));
        return id;
    }

    private void close(User u, String id) {
        Record r = records.get(id == null ? "" : id);
        if (r == null || !r.userId.equals(u.id)) throw new Fail(404, "没有该记录");
        if (r.end == 0) r.end = now();
    }

    private void pay(User u, int price) {
        if (u.goldCoin < price) throw new Fail(400, "金币不足，还差" + (price - u.goldCoin) + "金币");
        u.goldCoin -= price;
    }

    // ---- sign-in and tasks ----

    private int streak(User u) {
        LocalDate d = u.signed.contains(today()) ? today() : today().minusDays(1);
        int n = 0;
        while (u.signed.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private boolean canMakeUp(User u) {
        if (!u.signed.contains(today()) || u.count("makeups" + today()) >= rules.get("makeUpsPerDay").getAsInt()) return false;
        for (LocalDate d = today().withDayOfMonth(1); d.isBefore(today()); d = d.plusDays(1)) if (!u.signed.contains(d)) return true;
        return false;
    }

    private Map<String, Object> signIn(User u, String dates) {
        LocalDate day;
        if (dates.isEmpty()) {
            day = today();
            if (u.signed.contains(day)) throw new Fail(400, "今日已签到");
        } else {
            String[] p = dates.split("-");
            try {
                day = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            } catch (RuntimeException e) {
                throw new Fail(400, "日期格式不正确");
            }
            if (!day.isBefore(today()) || day.getMonth() != today().getMonth() || day.getYear() != today().getYear()) {
                throw new Fail(400, "只能补签本月之前的日期");
            }
            if (u.signed.contains(day)) throw new Fail(400, "该日已签到");
            if (!canMakeUp(u)) throw new Fail(400, "今日已无法补签");
            u.add("makeups" + today(), 1);
        }
        int before = streak(u);
        u.signed.add(day);
        int after = streak(u);
        int coins = 0;
        for (JsonElement e : cat.getAsJsonArray("rewardTiers")) {
            JsonObject tier = e.getAsJsonObject();
            int min = tier.get("minContinuousDays").getAsInt();
            if (after >= min && after <= tier.get("maxContinuousDays").getAsInt()) coins = tier.get("coinReward").getAsInt();
            if (tier.get("isUpgrade").getAsString().equals("1") && before < min && after >= min) u.grade = Math.min(5, u.grade + 1);
        }
        u.goldCoin += coins;
        return map("coinReward", String.valueOf(coins));
    }

    private int watchedMinutes(User u) {
        return u.count("watch" + today()) / 60_000;
    }

    private Map<String, Object> taskRecords(User u) {
        int target = rules.get("watchTargetMinutes").getAsInt();
        int sow = u.claims.contains("时长" + today()) ? 2 : watchedMinutes(u) >= target ? 1 : 0;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = 1; d <= today().lengthOfMonth(); d++) days.add(map("day", d, "signed", u.signed.contains(today().withDayOfMonth(d))));
        return map("continuous", String.valueOf(streak(u)), "toDayBool", u.signed.contains(today()),
                "min", String.valueOf(watchedMinutes(u)), "max", String.valueOf(target), "sow", sow,
                "jiliSow", u.claims.contains("激励" + today()),
                "buQian", map("todayCheckinCount", u.count("makeups" + today())), "list", days);
    }

    private String claim(User u, String type) {
        JsonElement coins = rules.getAsJsonObject("taskCoins").get(type);
        if (coins == null) throw new Fail(400, "未知任务");
        if (u.claims.contains(type + today())) throw new Fail(400, "今日已领取");
        if (type.equals("时长") && watchedMinutes(u) < rules.get("watchTargetMinutes").getAsInt()) throw new Fail(400, "观看时长未达标");
        u.claims.add(type + today());
        u.goldCoin += coins.getAsInt();
        return String.valueOf(coins.getAsInt());
    }

    // ---- catalogue queries ----

    private List<JsonObject> titles() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("titles")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The titles of the category whose title or id is given; all titles for any other value. */
    private List<JsonObject> inCategory(String category) {
        String id = null;
        for (JsonElement e : cat.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("title").getAsString().equals(category) || c.get("id").getAsString().equals(category)) id = c.get("id").getAsString();
        }
        List<JsonObject> out = titles();
        if (id != null) {
            String cid = id;
            out.removeIf(t -> !t.get("category").getAsString().equals(cid));
        }
        return out;
    }

    private static Map<String, Object> item(JsonObject t) {
        return map("id", t.get("id").getAsString(), "title", t.get("title").getAsString(), "imageUrl", Sites.image(t),
                "status", Sites.status(t), "score", t.get("score").getAsString(), "classTitle", t.get("classTitle").getAsString(),
                "address", t.get("address").getAsString(), "year", t.get("year").getAsString());
    }

    private Map<String, Object> home(String videoType) {
        List<JsonObject> list = inCategory(videoType);
        list.sort(Comparator.comparingDouble((JsonObject t) -> t.get("score").getAsDouble()).reversed());
        List<Map<String, Object>> carousel = new ArrayList<>();
        for (JsonObject t : list.subList(0, Math.min(3, list.size()))) {
            carousel.add(map("id", t.get("id").getAsString(), "title", t.get("title").getAsString(), "imageUrl", Sites.image(t),
                    "imageUrlW", Sites.image(t) + "?w=640&h=280"));
        }
        return map("carousel", carousel, "listTop", sections(list, "sections"), "listBottom", sections(list, "bottomSections"));
    }

    private List<Map<String, Object>> sections(List<JsonObject> list, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(key)) {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (JsonElement tag : e.getAsJsonObject().getAsJsonArray("tags")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (JsonObject t : list) if (t.getAsJsonArray("tags").contains(tag)) items.add(item(t));
                if (!items.isEmpty()) tags.add(map("videoTag", tag.getAsString(), "list", items));
            }
            if (!tags.isEmpty()) out.add(map("position", e.getAsJsonObject().get("position").getAsString(), "list", tags));
        }
        return out;
    }

    private Map<String, Object> criteria(String selectTitle) {
        List<Map<String, Object>> pages = new ArrayList<>();
        pages.add(map("id", "0", "title", "动漫"));
        for (JsonElement e : cat.getAsJsonArray("categories")) pages.add(map("id", e.getAsJsonObject().get("id").getAsString(), "title", e.getAsJsonObject().get("title").getAsString()));
        Set<String> classes = new LinkedHashSet<>(List.of("全部")), areas = new LinkedHashSet<>(List.of("全部")), years = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject t : inCategory(selectTitle)) {
            classes.add(t.get("classTitle").getAsString());
            areas.add(t.get("address").getAsString());
            years.add(t.get("year").getAsString());
        }
        List<Map<String, Object>> c = new ArrayList<>(), a = new ArrayList<>(), y = new ArrayList<>(List.of(map("year", "全部")));
        for (String s : classes) c.add(map("classTitle", s));
        for (String s : areas) a.add(map("address", s));
        for (String s : years) y.add(map("year", s));
        return map("pageList", pages, "classList", c, "addList", a, "yearList", y);
    }

    private Map<String, Object> filter(JsonObject b) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : inCategory(or(str(b, "dongman"), ""))) {
            if (matches(t, "classTitle", str(b, "classTitle")) && matches(t, "address", str(b, "address")) && matches(t, "year", str(b, "year"))) out.add(item(t));
        }
        return slice(out, b);
    }

    private static boolean matches(JsonObject t, String key, String want) {
        return want == null || want.isEmpty() || want.equals("全部") || t.get(key).getAsString().equals(want);
    }

    private Map<String, Object> rankings(JsonObject b) {
        boolean todayOnly = "1".equals(str(b, "type"));
        String address = or(str(b, "address"), "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : titles()) {
            if (!address.isEmpty() && !t.get("address").getAsString().equals(address)) continue;
            String name = t.get("title").getAsString();
            Map<String, Object> it = item(t);
            it.put("hot", todayOnly ? plays.getOrDefault(name + "@" + today(), 0) : t.get("plays").getAsInt() + plays.getOrDefault(name, 0));
            out.add(it);
        }
        out.sort(Comparator.comparingInt((Map<String, Object> m) -> (int) m.get("hot")).reversed()
                .thenComparing(m -> Double.parseDouble((String) m.get("score")), Comparator.reverseOrder()));
        return slice(out, b);
    }

    private List<String> hot() {
        List<Map.Entry<String, Integer>> counted = new ArrayList<>(keywords.entrySet());
        counted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        Set<String> out = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : counted) out.add(e.getKey());
        for (JsonElement e : cat.getAsJsonArray("hotSearch")) out.add(e.getAsString());
        return new ArrayList<>(out).subList(0, Math.min(10, out.size()));
    }

    private List<Map<String, Object>> sources(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonArray all = cat.getAsJsonArray("sources");
        for (int i = 0; i < all.size(); i++) {
            String id = all.get(i).getAsJsonObject().get("id").getAsString();
            out.add(map("id", id, "title", all.get(i).getAsJsonObject().get("title").getAsString(),
                    "searchUrl", Sites.HOST + "/site/" + id + "/search?wd=#{title}",
                    "sumNumber", String.valueOf(searches.getOrDefault(id, 0)),
                    "todayNumber", String.valueOf(searches.getOrDefault(id + "@" + today(), 0)),
                    "unlocked", i == 0 || u != null && (u.allUnlocked || u.unlocked.contains(id))));
        }
        return out;
    }

    // ---- per-user lists ----

    private static Map<String, Object> entry(JsonObject b) {
        Map<String, Object> e = new LinkedHashMap<>();
        for (String k : new String[]{"sourceId", "sourceUrl", "sourceTitle", "sourceImg", "sourceIndex", "sourceEisodese"}) e.put(k, or(str(b, k), ""));
        if (((String) e.get("sourceUrl")).isEmpty()) throw new Fail(400, "缺少sourceUrl");
        return e;
    }

    /** Newest first, one page of {total, list}. */
    private static Map<String, Object> page(Map<String, Map<String, Object>> entries, JsonObject b) {
        return slice(reversed(new ArrayList<>(entries.values())), b);
    }

    private static Map<String, Object> slice(List<?> all, JsonObject b) {
        int size = Math.max(1, Sites.parse(str(b, "pageSize"), 12)), no = Math.max(1, Sites.parse(str(b, "pageNo"), 1));
        int from = Math.min(all.size(), (no - 1) * size);
        return map("total", all.size(), "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    /** Removes the entries whose sourceUrls are joined by "---"; data is how many went. */
    private static String remove(Map<String, Map<String, Object>> entries, String joined) {
        int n = 0;
        for (String url : (joined == null ? "" : joined).split("---")) if (!url.isEmpty() && entries.remove(url) != null) n++;
        return String.valueOf(n);
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    // ---- small helpers ----

    private String html(JsonObject b) {
        try {
            return Sites.decode(str(b, "html"));
        } catch (IOException | IllegalArgumentException e) {
            throw new Fail(400, "html无法解码: " + e.getMessage());
        }
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    private long now() {
        return clock.millis();
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b == null ? null : b.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String need(JsonObject b, String key) {
        String v = str(b, key);
        if (v == null) throw new Fail(400, "缺少参数" + key);
        return v;
    }

    private static String or(String v, String fallback) {
        return v == null || v.isEmpty() ? fallback : v;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
