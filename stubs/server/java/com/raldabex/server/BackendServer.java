// Stand-in replacement for the app's backend (the app API, passport and pay hosts can't be had here).
// One HTTP server answers the 54 calls of the app's Retrofit interfaces from its own state (Store), and
// serves the images and APK files that the catalogue's URLs name. Protocol as the app's: the form field
// apiParams is AES/CBC (key SHA-256 of "default_secret", zero IV) + Base64 of a JSON map; the answer is
// {code, message, data} encrypted the same way. PKCS7 and PKCS5 padding are the same for AES, and a plain
// JVM only has the latter, so the crypto is done here rather than through the app's AesCipher.
package com.raldabex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static com.raldabex.server.Store.arr;
import static com.raldabex.server.Store.has;
import static com.raldabex.server.Store.num;
import static com.raldabex.server.Store.objs;
import static com.raldabex.server.Store.s;

public class BackendServer {

    /** The sample catalogue that ships with the server. */
    public static final String SAMPLE_CATALOGUE = "stubs/server/catalogue.json";

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with code 1 and this message, which the app shows. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    public final String baseUrl;
    public volatile Store store;

    private BackendServer(int port, String catalogueJson) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(catalogueJson, baseUrl);
        routes();
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.out.println("[backend] serving on " + baseUrl);
    }

    /** Starts the server on the port (0 = a free one) with the catalogue file's JSON. */
    public static BackendServer start(int port, String catalogueFile) throws IOException {
        return new BackendServer(port, new String(Files.readAllBytes(Paths.get(catalogueFile)), StandardCharsets.UTF_8));
    }

    /** Starts over from the catalogue file: its items, its users, no other state. */
    public void reset(String catalogueFile) throws IOException {
        Store fresh = new Store(new String(Files.readAllBytes(Paths.get(catalogueFile)), StandardCharsets.UTF_8), baseUrl);
        synchronized (store) {
            store = fresh;
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Start command: java ... com.raldabex.server.BackendServer [port] [catalogue.json] */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : SAMPLE_CATALOGUE);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- protocol

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest("default_secret".getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return c;
    }

    static String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    static String encrypt(String json) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/apk/")) {
                apk(ex, path);
            } else if (path.startsWith("/page/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/up/") && store.uploads.containsKey(path.substring(4))) {
                send(ex, 200, "image/png", store.uploads.get(path.substring(4)));
            } else if (path.equals("/qiniu") || path.equals("/")) {
                send(ex, 200, "application/json", upload(body).getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(path.substring(1))) {
                send(ex, 200, "text/plain", encrypt(answer(path.substring(1), body)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String path, byte[] body) throws Exception {
        JsonObject params = new JsonObject();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("apiParams") && eq < pair.length() - 1)
                params = new JsonParser().parse(decrypt(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"))).getAsJsonObject();
        }
        JsonObject out = new JsonObject();
        try {
            Object data;
            synchronized (store) {
                if (store.users.containsKey(s(params, "uid")) && s(params, "imei") != null) store.devices.put(s(params, "imei"), s(params, "uid"));
                data = routes.get(path).handle(new Req(params));
            }
            out.addProperty("code", 0);
            out.addProperty("message", "ok");
            out.add("data", new Gson().toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("code", 1);
            out.addProperty("message", f.getMessage());
        }
        System.out.println("[backend] " + path + " " + params.keySet() + " -> " + out.get("code"));
        return out.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A stand-in APK file (64 KB, its text names it); a "Range: bytes=N-" request gets the rest from N. */
    private static void apk(HttpExchange ex, String path) throws IOException {
        byte[] file = new byte[64 * 1024];
        byte[] text = ("stand-in apk " + path + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, file, 0, text.length);
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only the start N of the Range header is read, so "bytes=100-199" gets every byte from
        // 100 to the end, where HTTP range rules serve only 100 to 199; a suffix range such as
        // "bytes=-500" does not match and gets the whole file, where HTTP sends the last 500
        // bytes.
        int from = range != null && range.matches("bytes=\\d+-.*") ? Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")) : 0;
        // A start at or past the 65536-byte size also falls through to a 200 with the whole file,
        // where HTTP answers such an unsatisfiable range with 416.
        if (from > 0 && from < file.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(206, file.length - from);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file, from, file.length - from);
            }
        } else {
            send(ex, 200, "application/vnd.android.package-archive", file);
        }
    }

    /** A small PNG of two bands (a picture has more than one colour: the banner takes a gradient of them), its colours taken from the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xff) / 255f;
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, Color.HSBtoRGB(y < 24 ? hue : hue + 0.5f, 0.5f, 0.85f));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A Qiniu-style form upload: keeps the file under its "key" field (a part may carry headers, as the SDK's carry Content-Length) and answers {key, hash}. */
    private String upload(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"key\"(?:\r\n[^\r]+)*\r\n\r\n([^\r]*)").matcher(text);
        // With no key field the upload is filed under a fresh id from the store, whereas Qiniu
        // then uses the file's own hash as its key.
        String key = m.find() ? m.group(1) : store.newId("upload");
        int file = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\""));
        int end = text.lastIndexOf("\r\n--");
        // When the multipart file part can't be found, the whole request body is kept as the file
        // instead of the upload being refused as Qiniu would.
        store.uploads.put(key, file > 0 && end > file ? text.substring(file + 4, end).getBytes(StandardCharsets.ISO_8859_1) : body);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        // The hash here is the hex of the key string's hashCode, not a hash of the file's bytes as
        // Qiniu returns, so two different files sent under one key get the same hash.
        o.addProperty("hash", Integer.toHexString(key.hashCode()));
        return o.toString();
    }

    // ---------------------------------------------------------------- request and views

    class Req {
        final JsonObject p;

        Req(JsonObject p) {
            this.p = p;
        }

        String p(String k) {
            return s(p, k);
        }

        int page() {
            String v = p("pageFlag") != null ? p("pageFlag") : p("page");
            return v == null || !v.matches("\\d+") ? 1 : Math.max(1, Integer.parseInt(v));
        }

        int size(int dflt) {
            String v = p("pageSize");
            return v == null || !v.matches("\\d+") ? dflt : Integer.parseInt(v);
        }

        /** The user of the uid, or, for calls that send none (e.g. GameCoupons/getDetail), the one last seen on this imei. */
        JsonObject user() {
            return store.users.get(p("uid") != null ? p("uid") : store.devices.get(String.valueOf(p("imei"))));
        }

        JsonObject needUser() {
            JsonObject u = p("uid") == null ? null : store.users.get(p("uid"));
            if (u == null) throw new Fail("请先登录");
            return u;
        }

        <T> List<T> page(List<T> items, int dflt) {
            int size = size(dflt), from = (page() - 1) * size;
            return from >= items.size() ? new ArrayList<T>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
        }
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof List) o.add((String) kv[i], new Gson().toJsonTree(v));
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    /** A "yyyy-MM-dd" day as unix seconds, null when it is no such day. */
    static Long seconds(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() / 1000;
        } catch (Exception e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    JsonObject game(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("hasGifts", store.list("gifts").stream().anyMatch(x -> Objects.equals(s(g, "gameGroupId"), s(x, "gameGroupId"))));
        v.addProperty("hasFirstAward", !firstCoupons(s(g, "gameGroupId")).isEmpty());
        return v;
    }

    List<JsonObject> games(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) out.add(game(g));
        return out;
    }

    List<JsonObject> gamesWhere(String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.list("games")) if (flag == null || "true".equals(s(g, flag))) out.add(game(g));
        return out;
    }

    JsonObject needGame(String id) {
        JsonObject g = store.game(id);
        if (g == null) throw new Fail("游戏不存在");
        return g;
    }

    /** Codes of a gift handed out so far (by the users' records). */
    List<String> handedOut(String giftId) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : store.users.values())
            for (JsonObject t : objs(arr(u, "gifts"))) if (giftId.equals(s(t, "giftId")) && "1".equals(s(t, "tab"))) out.add(s(t, "giftCode"));
        return out;
    }

    JsonObject taken(JsonObject u, String giftId) {
        if (u != null) for (JsonObject t : objs(arr(u, "gifts"))) if (giftId.equals(s(t, "giftId"))) return t;
        return null;
    }

    /** A gift as the user sees it: 1 can be taken, 2 taken (with its code), 3 only a shared code, 5 none. */
    JsonObject gift(JsonObject gift, JsonObject u) {
        JsonObject v = gift.deepCopy(), g = store.game(s(gift, "gameGroupId")), t = taken(u, s(gift, "giftId"));
        v.remove("codes");
        int left = arr(gift, "codes").size(), out = handedOut(s(gift, "giftId")).size();
        v.addProperty("state", t != null ? 2 : left > 0 ? 1 : out > 0 ? 3 : 5);
        if (t != null) v.addProperty("giftCode", s(t, "giftCode"));
        v.addProperty("receiveds", "已领：" + out + "个");
        v.addProperty("stateMsg", left > 0 ? "剩余" + left + "个" : "已领完");
        if (g != null) v.add("gameName", g.get("gameName"));
        if (g != null) v.add("gameIcon", g.get("gameIcon"));
        if (g != null) v.add("gamePackage", g.get("gamePackage"));
        return v;
    }

    List<JsonObject> gifts(List<JsonObject> list, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) out.add(gift(g, u));
        return out;
    }

    List<JsonObject> giftsOf(String gameGroupId, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.list("gifts")) if (gameGroupId == null || gameGroupId.equals(s(g, "gameGroupId"))) out.add(gift(g, u));
        return out;
    }

    int sold(String couponId) {
        int n = 0;
        for (JsonObject u : store.users.values()) for (JsonObject c : objs(arr(u, "coupons"))) if (couponId.equals(s(c, "couponId"))) n++;
        return n;
    }

    JsonObject owned(JsonObject u, String couponId) {
        if (u != null) for (JsonObject c : objs(arr(u, "coupons"))) if (couponId.equals(s(c, "couponId"))) return c;
        return null;
    }

    /** A coupon as the user sees it: hasBought "1" once the user holds it, residue what is left. */
    JsonObject coupon(JsonObject c, JsonObject u) {
        JsonObject v = c.deepCopy(), g = store.game(s(c, "gameGroupId"));
        v.addProperty("hasBought", owned(u, s(c, "couponId")) != null ? "1" : "0");
        v.addProperty("residue", "" + Math.max(0, (int) num(c, "total") - sold(s(c, "couponId"))));
        if (g != null) v.add("gameName", g.get("gameName"));
        if (g != null) v.add("gameIcon", g.get("gameIcon"));
        if (g != null) v.add("gamePackage", g.get("gamePackage"));
        return v;
    }

    List<JsonObject> couponsWhere(String gameGroupId, String type, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("coupons"))
            if ((gameGroupId == null || gameGroupId.equals(s(c, "gameGroupId"))) && (type == null || "0".equals(type) || type.equals(s(c, "couponType"))))
                out.add(coupon(c, u));
        return out;
    }

    List<JsonObject> firstCoupons(String gameGroupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("coupons")) if ("2".equals(s(c, "couponType")) && (gameGroupId == null || gameGroupId.equals(s(c, "gameGroupId")))) out.add(c);
        return out;
    }

    /** Claims a coupon for the user (free ones, or first-charge cards). */
    JsonObject claimCoupon(JsonObject u, String couponId, boolean firstCharge) {
        JsonObject c = store.find("coupons", "couponId", couponId);
        if (c == null) throw new Fail("卡券不存在");
        if (!(firstCharge && "2".equals(s(c, "couponType"))) && (int) num(c, "isFree") != 1) throw new Fail("该卡券需要购买");
        if (owned(u, couponId) != null) throw new Fail("您已领取过该卡券");
        if (sold(couponId) >= num(c, "total")) throw new Fail("卡券已领完");
        arr(u, "coupons").add(o("couponId", couponId, "time", now()));
        return c;
    }

    List<JsonObject> strategies(String gameGroupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.list("strategies")) if (gameGroupId == null || gameGroupId.equals(s(s, "gameGroupId"))) out.add(s);
        out.sort((a, b) -> String.valueOf(s(b, "pubdate")).compareTo(String.valueOf(s(a, "pubdate"))));
        return out;
    }

    List<JsonObject> friends(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.users.values()) if (s(u, "uid").equals(s(f, "inviter"))) out.add(userInfo(f, false));
        return out;
    }

    /** UserInfo of a user; others see no token or phone. */
    JsonObject userInfo(JsonObject u, boolean self) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) if (e.getValue().isJsonPrimitive()) v.add(e.getKey(), e.getValue());
        v.remove("password");
        String phone = s(u, "phone");
        if (phone != null && phone.length() == 11) v.addProperty("hidePhone", phone.substring(0, 3) + "****" + phone.substring(7));
        if (!self) {
            v.remove("token");
            v.remove("phone");
            return v;
        }
        v.addProperty("isRegister", "1");
        v.addProperty("isPwd", s(u, "password") == null || s(u, "password").isEmpty() ? "0" : "1");
        v.addProperty("giftNum", "" + arr(u, "gifts").size());
        v.addProperty("couponNum", "" + arr(u, "coupons").size());
        v.addProperty("orderNum", "" + arr(u, "orders").size());
        v.addProperty("friendNum", "" + friends(u).size());
        v.addProperty("friends", "" + friends(u).size());
        v.addProperty("platform_gold", num(u, "platformGold"));
        return v;
    }

    void gold(JsonObject u, double delta, String tag) {
        u.addProperty("gold", "" + (int) (num(u, "gold") + delta));
        arr(u, "goldLog").add(o("goldTime", now(), "goldTag", tag, "goldType", delta >= 0 ? "获得" : "消耗", "goldValue", (delta >= 0 ? "+" : "") + (int) delta));
    }

    void checkCode(Req r) {
        if (r.p("verify_code") == null || !r.p("verify_code").equals(store.smsCodes.get(r.p("mobile")))) throw new Fail("验证码错误");
    }

    JsonObject login(Req r, JsonObject u) {
        u.addProperty("token", store.newId("tk"));
        if (r.p("imei") != null) store.devices.put(r.p("imei"), s(u, "uid"));
        return userInfo(u, true);
    }

    /** Marks an order paid (a test's own call: the pay stand-ins always answer unpaid) and applies it. */
    public void pay(String orderNo) {
        synchronized (store) {
            for (JsonObject u : store.users.values())
                for (JsonObject order : objs(arr(u, "orders")))
                    if (orderNo.equals(s(order, "orderNo")) && !"paid".equals(s(order, "status"))) {
                        order.addProperty("status", "paid");
                        if (s(order, "couponId") != null) {
                            arr(u, "coupons").add(o("couponId", s(order, "couponId"), "time", now()));
                        } else {
                            double got = num(order, "orderValue") * num(store.obj("charge"), "rate");
                            u.addProperty("platformGold", "" + (num(u, "platformGold") + got));
                            u.addProperty("chargeAmount", money(num(u, "chargeAmount") + num(order, "orderValue")));
                            arr(u, "platformLog").add(o("tab", "0", "time", now(), "detailTag", "充值", "detailType", "充值", "value", "+" + got));
                            arr(u, "platformLog").add(o("tab", "1", "time", now(), "detailTag", "充值", "value", s(order, "orderValue"), "rebate", "0"));
                        }
                    }
        }
    }

    // ---------------------------------------------------------------- the 54 calls

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void routes() {
        String app = "app/", passport = "passport/session/", pay = "pay/Charge/";

        // ---- start, home feed and game lists
        on(app + "AppstartIndex/CheckAppVersion", r -> store.obj("appVersion"));
        on(app + "AppstartIndex/GetAppStartPage", r -> store.list("startPages"));
        on(app + "AppstartIndex/GetHasSaved", r -> o("hasSaved", hasSaved()));
        on(app + "site/index", r -> {
            JsonObject u = r.user(), res = o("pageFlag", r.page(), "recomGames", r.page(gamesWhere("recommend"), 10), "subjectList", new JsonArray());
            if (r.page() > 1) return res;
            List<JsonObject> subjects = new ArrayList<>(), first = new ArrayList<>(), dynamic = new ArrayList<>();
            for (JsonObject s : store.list("subjects")) subjects.add(subject(s));
            double amount = 0;
            for (JsonObject c : firstCoupons(null)) if (owned(u, s(c, "couponId")) == null) {
                first.add(c);
                amount += num(c, "couponValue");
            }
            for (JsonObject x : store.users.values()) if (num(x, "chargeAmount") > 0) {
                JsonObject d = userInfo(x, false);
                d.addProperty("lastTopup", s(d, "hidePhone") + "##充值" + s(x, "chargeAmount") + "元");
                dynamic.add(d);
            }
            List<JsonObject> strategies = strategies(null);
            res.add("subjectList", new Gson().toJsonTree(subjects));
            res.add("indexSlideAd", new Gson().toJsonTree(store.list("banners")));
            res.add("activityList", new Gson().toJsonTree(store.list("icons")));
            res.add("latestGames", new Gson().toJsonTree(gamesWhere("latest")));
            res.add("stategyData", new Gson().toJsonTree(strategies.subList(0, Math.min(3, strategies.size()))));
            res.add("dynamicInfos", new Gson().toJsonTree(dynamic));
            res.addProperty("hasSaved", hasSaved());
            if (!first.isEmpty()) res.add("couponData", o("amount", "￥" + (int) amount, "content", first.size() + "张首充卡待领取"));
            return res;
        });
        on(app + "Game/GetAppGameCategoryList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.page(store.list("categories"), 10)) {
                List<JsonObject> games = categoryGames(s(c, "categoryId"));
                out.add(o("categoryId", s(c, "categoryId"), "categoryTitle", s(c, "categoryTitle"), "categoryType", s(c, "categoryType"),
                        "gameList", games.subList(0, Math.min(4, games.size())), "isShowMore", games.size() > 4));
            }
            return o("gameCategoryList", out);
        });
        on(app + "Game/GetAppGameCategoryDetails", r -> o("gameCategoryDetails", r.page(categoryGames(r.p("categoryId")), 10)));
        on(app + "Game/GetAppSearchGameList", r -> {
            String word = r.p("gameName");
            boolean empty = word == null || word.trim().isEmpty();
            List<JsonObject> found = new ArrayList<>();
            if (!empty)
                for (JsonObject g : gamesWhere(null)) if (String.valueOf(s(g, "gameName")).toLowerCase().contains(word.trim().toLowerCase())) found.add(g);
            List<JsonObject> hot = empty ? gamesWhere("hot") : new ArrayList<>();
            return o("searchWord", hot.isEmpty() ? null : s(hot.get(0), "gameName"), "gameHotSearchList", hot, "gameSearchList", found);
        });
        on(app + "AppstartIndex/GetMyGame", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : String.valueOf(r.p("gamePkgs")).split("[^\\w.]+")) {
                JsonObject g = store.game(id) != null ? store.game(id) : store.find("games", "gamePackage", id);
                if (g != null) out.add(game(g));
            }
            return o("list", r.page(out, 100));
        });
        on(app + "Charge/getUsersChargeTopList", r -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject u : store.users.values()) if (num(u, "chargeAmount") > 0) top.add(userInfo(u, false));
            top.sort((a, b) -> Double.compare(num(b, "chargeAmount"), num(a, "chargeAmount")));
            return o("topList", r.page(top, 20));
        });
        on(app + "Stategy/List", r -> o("stategyData", r.page(strategies(r.p("gameGroupId")), 10)));
        on(app + "gameEvent/list", r -> o("gameEventData", r.page(store.list("events"), 10)));
        on(app + "gameGroup/info", r -> game(needGame(r.p("gameGroupId"))));
        on(app + "gameKf/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject kf : store.list("kf")) if (r.p("type") == null || r.p("type").equals(s(kf, "type"))) out.add(kf(kf, r));
            return o("kfData", r.page(out, 10));
        });
        on(app + "gameKf/mark", r -> {
            // logged out, the booking is kept for the device
            JsonArray booked = r.p("uid") == null ? store.deviceBooked.computeIfAbsent(String.valueOf(r.p("imei")), k -> new JsonArray()) : arr(r.needUser(), "booked");
            if (store.find("kf", "kfId", r.p("kfId")) == null) throw new Fail("预约不存在");
            if (has(booked, "kf" + r.p("kfId"))) throw new Fail("您已预约");
            booked.add("kf" + r.p("kfId"));
            return null;
        });

        // ---- game details, gifts, coupons, subjects
        on(app + "Game/DetailPage", r -> {
            JsonObject u = r.user(), g = needGame(r.p("gameGroupId")), info = game(g);
            String group = s(g, "gameGroupId");
            return o("gameBaseInfo", info, "gold", u == null ? 0 : (int) num(u, "gold"), "gifts", giftsOf(group, u),
                    "coupons", couponsWhere(group, null, u), "stategyData", strategies(group), "screenPics", arr(g, "screenPics"),
                    "introduce", s(g, "introduce"), "aboutGames", related(g),
                    "share", o("icon", s(g, "gameIcon"), "title", s(g, "gameName"), "desp", s(g, "gamebrief"), "url", s(g, "downUrl")));
        });
        on(app + "gameGroup/booked", r -> {
            JsonObject u = r.needUser();
            String key = "game" + s(needGame(r.p("gameGroupId")), "gameGroupId");
            if ("1".equals(r.p("type"))) {
                JsonArray booked = arr(u, "booked"), rest = new JsonArray();
                for (JsonElement e : booked) if (!e.getAsString().equals(key)) rest.add(e);
                if (rest.size() == booked.size()) rest.add(key);
                u.add("booked", rest);
            }
            return o("gameBook", o("status", has(arr(u, "booked"), key) ? "1" : "0"));
        });
        on(app + "Game/GetGameGift", r -> {
            JsonObject u = r.needUser(), gift = store.find("gifts", "giftId", r.p("giftId"));
            if (gift == null) throw new Fail("礼包不存在");
            if (taken(u, s(gift, "giftId")) != null) throw new Fail("您已领取过该礼包");
            String code;
            if ("2".equals(r.p("tab"))) {
                List<String> out = handedOut(s(gift, "giftId"));
                if (out.isEmpty()) throw new Fail("暂无可淘的号");
                Collections.shuffle(out);
                code = out.get(0);
            } else {
                JsonArray codes = arr(gift, "codes");
                if (codes.size() == 0) throw new Fail("礼包已领完");
                double price = num(gift, "giftPrice");
                if (num(u, "gold") < price) throw new Fail("金币不足");
                code = codes.remove(0).getAsString();
                if (price > 0) gold(u, -price, "领取礼包 " + s(gift, "giftName"));
            }
            arr(u, "gifts").add(o("giftId", s(gift, "giftId"), "giftCode", code, "tab", "2".equals(r.p("tab")) ? "2" : "1", "time", now()));
            return o("giftCode", code);
        });
        on(app + "GameGifts/GetAppGameGiftDetail", r -> {
            JsonObject gift = store.find("gifts", "giftId", r.p("giftId"));
            if (gift == null) throw new Fail("礼包不存在");
            return o("gameGiftDetail", gift(gift, r.user()));
        });
        on(app + "Game/GetGameFirstPay", r -> {
            JsonObject c = claimCoupon(r.needUser(), r.p("awardId"), true);
            List<String> out = new ArrayList<>();
            out.add(s(c, "couponName"));
            return out;
        });
        on(app + "GameCoupons/getDetail", r -> {
            JsonObject c = store.find("coupons", "couponId", r.p("couponId")), u = r.user();
            if (c == null) throw new Fail("卡券不存在");
            return o("platformGold", u == null ? "0" : s(u, "platformGold"), "gameCouponDetail", coupon(c, u));
        });
        on(app + "GameCoupons/get", r -> {
            claimCoupon(r.needUser(), r.p("couponId"), false);
            return null;
        });
        on(app + "Game/SubjectDetail", r -> {
            JsonObject s = store.find("subjects", "subjectId", r.p("subjectId"));
            if (s == null) throw new Fail("专题不存在");
            return subject(s);
        });

        // ---- welfare, make, save
        on(app + "GameWelfare/GetNewPage", r -> {
            JsonObject u = r.user();
            List<JsonObject> hot = couponsWhere(null, null, u), played = new ArrayList<>(), giftGames = new ArrayList<>();
            hot.sort((a, b) -> sold(s(b, "couponId")) - sold(s(a, "couponId")));
            for (JsonObject g : store.list("games")) {
                String group = s(g, "gameGroupId");
                boolean mine = false;
                if (u != null) for (JsonObject t : objs(arr(u, "gifts"))) mine |= Objects.equals(group, s(store.find("gifts", "giftId", s(t, "giftId")), "gameGroupId"));
                if (u != null) for (JsonObject c : objs(arr(u, "coupons"))) mine |= Objects.equals(group, s(store.find("coupons", "couponId", s(c, "couponId")), "gameGroupId"));
                if (mine) played.add(game(g));
                if (!giftsOf(group, null).isEmpty()) giftGames.add(game(g));
            }
            return o("hotCoupons", hot.subList(0, Math.min(5, hot.size())), "myPlayGames", played, "giftGames", r.page(giftGames, 9), "coupons", r.page(couponsWhere(null, null, u), 10));
        });
        on(app + "GameWelfare/GetGiftCenter", r -> o("list", r.page(giftsOf(null, r.user()), 10)));
        on(app + "gameCoupons/list", r -> {
            JsonObject u = r.user();
            return o("platformGold", u == null ? 0 : num(u, "platformGold"), "gameCouponsData", r.page(couponsWhere(null, r.p("couponType"), u), 10));
        });
        on(app + "MakeMoney/Index", r -> {
            JsonObject u = r.user();
            double gains = 0, rebates = 0;
            if (u != null) for (JsonObject l : objs(arr(u, "goldLog"))) gains += Math.max(0, num(l, "goldValue"));
            if (u != null) for (JsonObject l : objs(arr(u, "orders"))) rebates += num(l, "rebate");
            return o("gainsAmount", "" + (int) gains, "rebatesAmount", money(rebates), "entryList", store.list("makeEntries"));
        });
        on(app + "SaveMoney/GetLuxuryFirstPayList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : gamesWhere(null)) if ("true".equals(s(g, "hasFirstAward"))) out.add(g);
            return o("firstAwards", r.page(out, 10));
        });

        // ---- users (passport host)
        on(passport + "getSmsVerifyCode", r -> {
            String phone = r.p("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            if ("3".equals(r.p("type")) && store.userByPhone(phone) == null) throw new Fail("该手机号未注册");
            store.newSmsCode(phone);
            return new JsonObject();
        });
        on(passport + "login", r -> {
            JsonObject u = store.userByPhone(r.p("mobile"));
            if (r.p("token") != null) {
                if (u == null || !r.p("token").equals(s(u, "token"))) throw new Fail("登录已失效，请重新登录");
            } else if (r.p("password") != null) {
                if (u == null) throw new Fail("该手机号未注册");
                if (!r.p("password").equals(s(u, "password"))) throw new Fail("密码错误");
            } else {
                checkCode(r);
                if (u == null) return o("isRegister", "0", "uid", "0", "phone", r.p("mobile"));
            }
            return login(r, u);
        });
        on(passport + "register", r -> {
            checkCode(r);
            if (store.userByPhone(r.p("mobile")) != null) throw new Fail("该手机号已注册");
            if (r.p("password") == null || r.p("password").isEmpty()) throw new Fail("请设置密码");
            return login(r, store.addUser(o("phone", r.p("mobile"), "password", r.p("password"), "nickname", "", "registerTime", now())));
        });
        on(passport + "forgetPassword", r -> {
            checkCode(r);
            JsonObject u = store.userByPhone(r.p("mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            if (r.p("password") == null || r.p("password").isEmpty()) throw new Fail("请输入新密码");
            u.addProperty("password", r.p("password"));
            return login(r, u);
        });
        on(passport + "singleLogin", r -> {
            r.needUser().addProperty("clientId", r.p("client_id"));
            return new ArrayList<String>();
        });

        // ---- the user centre
        on(app + "UsersCenter/getMyPage", r -> {
            JsonObject u = r.needUser();
            int unread = 0;
            for (JsonObject m : objs(arr(u, "messages"))) if (!"1".equals(s(m, "read"))) unread++;
            return o("userInfo", userInfo(u, true), "banner", store.list("myBanners"), "defalutMsg", unread > 0 ? unread + "条新消息" : "");
        });
        on(app + "UsersCenter/GetMyGameOrders", r -> {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject order : latestFirst(arr(r.needUser(), "orders"))) if (!"unpaid".equals(s(order, "status"))) paid.add(order);
            return o("gameOrderList", r.page(paid, 10));
        });
        on(app + "UsersCenter/GetMyGoldLog", r -> o("goldLogList", r.page(latestFirst(arr(r.needUser(), "goldLog")), 10)));
        on(app + "UsersCenter/GetMyPlatformGoldLog", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : latestFirst(arr(r.needUser(), "platformLog"))) if (String.valueOf(r.p("tab")).equals(s(l, "tab"))) out.add(l);
            String name = "1".equals(r.p("tab")) ? "rebateList" : "2".equals(r.p("tab")) ? "friendTopupList" : "details";
            return o(name, r.page(out, 10));
        });
        on(app + "UsersCenter/GetMyfriends", r -> o("inviteFriendList", r.page(friends(r.needUser()), 10)));
        on(app + "UsersCenter/GetMyGifts", r -> {
            JsonObject u = r.needUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : latestFirst(arr(u, "gifts")))
                if (String.valueOf(r.p("tab")).equals(s(t, "tab")) && store.find("gifts", "giftId", s(t, "giftId")) != null)
                    out.add(gift(store.find("gifts", "giftId", s(t, "giftId")), u));
            return o("userGiftList", r.page(out, 10));
        });
        on(app + "UsersCenter/GetNewMyCoupons", r -> {
            JsonObject u = r.needUser();
            List<JsonObject> expiring = new ArrayList<>(), other = new ArrayList<>();
            long soon = System.currentTimeMillis() / 1000 + 7L * 24 * 3600;
            for (JsonObject c : objs(arr(u, "coupons"))) {
                JsonObject coupon = store.find("coupons", "couponId", s(c, "couponId"));
                if (coupon == null) continue;
                JsonObject v = coupon(coupon, u);
                v.addProperty("status", s(c, "status") != null ? s(c, "status") : "1");
                Long end = seconds(s(coupon, "useEndTime"));
                if (end != null) v.addProperty("useEndTime", "" + end);
                (end != null && end <= soon ? expiring : other).add(v);
            }
            // the expiring group comes whole with the first page (the app counts it there); the others are paged
            return o("expireCouponsList", r.page() == 1 ? expiring : null, "otherCouponsList", r.page(other, 10));
        });
        on(app + "UsersCenter/SetNickname", r -> {
            JsonObject u = r.needUser();
            if (r.p("nickname") == null || r.p("nickname").trim().isEmpty()) throw new Fail("昵称不能为空");
            u.addProperty("nickname", r.p("nickname").trim());
            return new ArrayList<String>();
        });
        on(app + "UsersCenter/SetAvatar", r -> {
            JsonObject u = r.needUser();
            String avatar = r.p("avatar");
            if (avatar != null && avatar.startsWith("[")) avatar = baseUrl + "/up/" + s(new JsonParser().parse(avatar).getAsJsonArray().get(0).getAsJsonObject(), "key");
            u.addProperty("avatar", avatar);
            return o("avatar", avatar);  // the app reads a reply (SettingActivity logs it) before it broadcasts the change
        });
        on(app + "UsersCenter/getQiniuUpToken", r -> {
            r.needUser();
            // Qiniu's form (access key, signature, URL-safe Base64 of the put policy), which the SDK parses before it uploads
            String policy = o("scope", "avatar:" + r.p("filekey"), "deadline", System.currentTimeMillis() / 1000 + 3600).toString();
            // The signature part is fixed text, not the HMAC-SHA1 of the encoded policy that a
            // real Qiniu token carries; Qiniu would refuse it, and this server's own upload()
            // never reads the token at all.
            return o("token", "stand-in-ak:stand-in-sign:" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
        });
        on(app + "UsersCenter/ShareReturn", r -> {
            JsonObject u = r.needUser();
            int reward = (int) num(store.cat, "shareReward");
            if (reward > 0) gold(u, reward, "分享有礼");
            return null;
        });
        on(app + "Message/pull", r -> {
            JsonObject u = r.needUser();
            List<JsonObject> out = latestFirst(arr(u, "messages"));
            for (JsonObject m : objs(arr(u, "messages"))) m.addProperty("read", "1");
            return o("list", r.page(out, 10));
        });

        // ---- customer service and feedback
        on(app + "FeedBack/CustomerIndex", r -> {
            JsonObject service = store.obj("service");
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject q : store.list("questions")) if ("true".equals(s(q, "hot"))) hot.add(q);
            return o("qq", s(service, "qq"), "wx", s(service, "wx"), "list", hot, "typeList", store.list("serviceTypes"));
        });
        on(app + "FeedBack/CustomerList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.list("serviceTypes")) {
                List<JsonObject> qs = new ArrayList<>();
                for (JsonObject q : store.list("questions")) if (s(t, "id").equals(s(q, "typeId"))) qs.add(q);
                out.add(o("id", s(t, "id"), "title", s(t, "title"), "image", s(t, "image"), "list", qs));
            }
            return o("list", out);
        });
        on(app + "FeedBack/CustomerDetail", r -> {
            JsonObject q = store.find("questions", "id", r.p("id"));
            if (q == null) throw new Fail("问题不存在");
            return q;
        });
        on(app + "FeedBack/GetPage", r -> {
            JsonObject g = needGame(r.p("gameGroupId"));
            List<String> servers = new ArrayList<>();
            for (JsonObject kf : store.list("kf")) if (s(g, "gameGroupId").equals(s(kf, "gameGroupId")) && s(kf, "serverName") != null) servers.add(s(kf, "serverName"));
            return o("gameName", s(g, "gameName"), "serverList", servers);
        });
        on(app + "FeedBack/Insert", r -> {
            if (r.p("suggestion") == null || r.p("suggestion").trim().isEmpty()) throw new Fail("请填写反馈内容");
            store.feedback.add(r.p.deepCopy());
            return null;
        });

        // ---- pay host
        on(pay + "GetNewPayPage", r -> {
            JsonObject u = r.needUser(), charge = store.obj("charge");
            return o("payData", o("chargeMoney", "", "swGoldCount", s(u, "platformGold"), "rate", num(charge, "rate"),
                    "rateStr", "1元=" + (int) num(charge, "rate") + "平台币", "moneyList", s(charge, "moneyList")));
        });
        on(pay + "getBanGameList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : store.list("games")) if (has(arr(store.obj("charge"), "banGames"), s(g, "gameGroupId"))) out.add(game(g));
            return o("list", out);
        });
        on(pay + "CreateOrder", r -> {
            JsonObject u = r.needUser(), order;
            String no = store.newId(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            if (r.p("couponId") != null) {
                JsonObject c = store.find("coupons", "couponId", r.p("couponId"));
                if (c == null) throw new Fail("卡券不存在");
                if (owned(u, r.p("couponId")) != null) throw new Fail("您已购买过该卡券");
                JsonObject g = store.game(s(c, "gameGroupId"));
                order = o("orderNo", no, "orderName", s(c, "couponName"), "orderValue", money(num(c, "currentPrice")), "couponId", r.p("couponId"),
                        "gameName", s(g, "gameName"), "gameIcon", s(g, "gameIcon"), "firstAwardValue", s(c, "couponValue"));
            } else {
                if (num(r.p, "amount") <= 0) throw new Fail("请输入充值金额");
                order = o("orderNo", no, "orderName", "平台币充值", "orderValue", money(num(r.p, "amount")),
                        "platformGold", "" + (int) (num(r.p, "amount") * num(store.obj("charge"), "rate")));
            }
            order.addProperty("orderTime", now());
            order.addProperty("status", "unpaid");
            order.addProperty("payTab", r.p("tab"));
            arr(u, "orders").add(order);
            // The appid, partnerid and sign are fixed texts, and prepayid is just the order number
            // rather than an id issued by WeChat Pay. The sign is not the signature WeChat Pay
            // computes over the other fields, so no real payment follows; the order stays "unpaid"
            // until pay() is called.
            return o("payData", o("appid", "placeholder_app_id", "partnerid", "placeholder_partner", "prepayid", no, "noncestr", store.newId("n"),
                    "timestamp", "" + System.currentTimeMillis() / 1000, "packageValue", "Sign=WXPay", "sign", "out_trade_no=" + no));
        });
    }

    String hasSaved() {
        double saved = num(store.cat, "savedBase");
        for (JsonObject u : store.users.values()) saved += num(u, "chargeAmount") * num(store.obj("charge"), "rebate");
        return money(saved);
    }

    JsonObject subject(JsonObject s) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonElement id : arr(s, "gameIds")) if (store.game(id.getAsString()) != null) games.add(game(store.game(id.getAsString())));
        return o("subjectId", s(s, "subjectId"), "title", s(s, "title"), "image", s(s, "image"), "gameList", games);
    }

    List<JsonObject> categoryGames(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.list("games")) if (has(arr(g, "categoryIds"), String.valueOf(categoryId))) out.add(game(g));
        return out;
    }

    List<JsonObject> related(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : store.list("games"))
            if (x != g) for (JsonElement c : arr(g, "categoryIds")) if (has(arr(x, "categoryIds"), c.getAsString()) && !out.contains(x)) out.add(x);
        return games(out);
    }

    JsonObject kf(JsonObject kf, Req r) {
        JsonObject g = store.game(s(kf, "gameGroupId")), v = kf.deepCopy(), u = r.user();
        JsonArray device = store.deviceBooked.getOrDefault(String.valueOf(r.p("imei")), new JsonArray());
        String key = "kf" + s(kf, "kfId");
        int booked = 0;
        for (JsonObject x : store.users.values()) if (has(arr(x, "booked"), key)) booked++;
        for (JsonArray d : store.deviceBooked.values()) if (has(d, key)) booked++;
        if (g != null) {
            v.add("gameId", g.get("gameId"));
            v.add("gameName", g.get("gameName"));
            v.add("gameDownloadUrl", g.get("downUrl"));
            v.add("cover", g.get("gameIcon"));
            v.add("screenshot", arr(g, "screenPics"));
            v.add("gift", new Gson().toJsonTree(giftsOf(s(g, "gameGroupId"), u)));
        }
        v.addProperty("bookedNum", "" + booked);
        v.addProperty("isBooked", u != null && has(arr(u, "booked"), key) || has(device, key) ? "1" : "0");
        return v;
    }

    static List<JsonObject> latestFirst(JsonArray records) {
        List<JsonObject> out = objs(records);
        Collections.reverse(out);
        return out;
    }
}
