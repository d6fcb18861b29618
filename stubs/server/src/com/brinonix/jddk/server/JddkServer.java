// Stand-in for the app's backend, which can't be had here: the HTTP server (app API, WeChat OAuth, uploads, images).
package com.brinonix.jddk.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Clock;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * The app's backend: POST /&lt;endpoint&gt; (form-encoded, headers token and comid, always HTTP 200 {code,msg,data}),
 * the WeChat OAuth stand-in under /sns/, Qiniu-like uploads (POST /upload, GET /img/&lt;key&gt;) and GET /share.
 */
public final class JddkServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String AVATAR = "jddk_default_avatar";
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final Store store = new Store();
    private final Api api = new Api(store);
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private JddkServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static JddkServer start(int port) {
        try {
            return new JddkServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        JddkServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[jddk] server on http://127.0.0.1:" + s.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Replaces the server's clock (the time of clock-ins, requests and "today"). */
    public void setClock(Clock clock) {
        store.clock = clock;
    }

    /** The last verify code sent to this mobile and not used yet, or null: what the SMS would carry. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.codes.get(mobile);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            try {
                if (path.startsWith("/sns/")) {
                    reply(ex, 200, "application/json; charset=utf-8", json(wechat(path, p, ex.getRequestHeaders().getFirst("Host"))));
                } else if (path.equals("/upload")) {
                    upload(ex, body, type);
                } else if (path.startsWith("/img/")) {
                    byte[] file;
                    synchronized (store) {
                        file = store.files.get(path.substring(5));
                    }
                    if (file == null) reply(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    else reply(ex, 200, imageType(file), file);
                } else if (path.equals("/share")) {
                    reply(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>考勤打卡</title></head>"
                            + "<body><h1>考勤打卡</h1><p>手机打卡、补卡、请假审批，一个应用就够了。</p></body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    Map<String, Object> r;
                    synchronized (store) {
                        r = api.call(path.substring(1), p, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("comid"));
                    }
                    reply(ex, 200, "application/json; charset=utf-8", json(r));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(ex, 200, "application/json; charset=utf-8", json(Api.map("code", 5000, "msg", "服务器繁忙，请稍后再试")));
            }
        }
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- WeChat OAuth stand-in

    private Map<String, Object> wechat(String path, Map<String, String> p, String host) {
        synchronized (store) {
            switch (path) {
                // Real WeChat authorization is a page opened in the user's browser that redirects
                // to the caller's redirect_uri with a code and state after consent. Here the code
                // comes back directly as JSON for any non-blank account passed in.
                case "/sns/oauth2/authorize": {
                    String account = p.getOrDefault("account", "").trim();
                    if (account.isEmpty()) return Api.map("errcode", 40013, "errmsg", "invalid account");
                    String code = store.randomHex(12);
                    store.oauthCodes.put(code, account);
                    return Api.map("code", code);
                }
                // Real WeChat requires appid, secret and grant_type=authorization_code here and
                // also returns a refresh_token. This stub checks only the code, ignores the other
                // parameters and omits refresh_token.
                case "/sns/oauth2/access_token": {
                    String account = store.oauthCodes.remove(p.getOrDefault("code", ""));
                    if (account == null) return Api.map("errcode", 40029, "errmsg", "invalid code");
                    String token = store.randomHex(20);
                    store.accessTokens.put(token, account);
                    return Api.map("access_token", token, "expires_in", 7200, "openid", openid(account), "scope", "snsapi_userinfo");
                }
                // Real WeChat userinfo also returns fields such as sex, province, city, country
                // and privilege. This stub returns only openid, nickname and headimgurl, with the
                // account name as the nickname.
                case "/sns/userinfo": {
                    String account = store.accessTokens.get(p.getOrDefault("access_token", ""));
                    if (account == null || !openid(account).equals(p.get("openid")))
                        return Api.map("errcode", 40001, "errmsg", "invalid credential");
                    store.files.computeIfAbsent(AVATAR, k -> avatar());
                    return Api.map("openid", openid(account), "nickname", account,
                            "headimgurl", host == null ? "" : "http://" + host + "/img/" + AVATAR);
                }
                default:
                    return Api.map("errcode", 40066, "errmsg", "invalid url");
            }
        }
    }

    /** The same account always gets the same openid. */
    private static String openid(String account) {
        StringBuilder s = new StringBuilder("o");
        for (byte b : sha1(account.getBytes(StandardCharsets.UTF_8))) s.append(String.format("%02x", b));
        return s.toString();
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The default avatar: a grey head and shoulders on a light ground, as a PNG. */
    private static byte[] avatar() {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xDDE3EA));
        g.fillRect(0, 0, 96, 96);
        g.setColor(new Color(0x9AA5B1));
        g.fillOval(30, 14, 36, 36);
        g.fillOval(14, 56, 68, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- Qiniu-like upload

    private void upload(HttpExchange ex, byte[] body, String type) throws IOException {
        Map<String, byte[]> parts = multipart(body, type);
        String token = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8);
        byte[] file = parts.get("file");
        Map<String, Object> r;
        int status = 200;
        synchronized (store) {
            // Qiniu upload tokens are signed put policies, checked by signature and deadline. Here
            // a token is accepted only if it is a key of store.qnTokens, and no deadline or policy
            // is applied.
            if (!store.qnTokens.containsKey(token)) {
                status = 401;
                r = Api.map("error", "bad token");
            } else if (file == null) {
                status = 400;
                r = Api.map("error", "file is missing");
            } else {
                // Qiniu's hash is its etag, which prefixes a byte to the SHA-1 of a small file and
                // hashes block digests for large ones. Here it is the bare SHA-1 of the whole
                // file, URL-safe Base64 without padding.
                String hash = Base64.getUrlEncoder().withoutPadding().encodeToString(sha1(file));
                String key = new String(parts.getOrDefault("key", new byte[0]), StandardCharsets.UTF_8);
                if (key.isEmpty()) key = hash;
                byte[] held = store.files.get(key);
                if (held != null && !Arrays.equals(held, file)) {
                    status = 614; // the key holds another file and the token has no overwrite right
                    r = Api.map("error", "file exists");
                } else {
                    store.files.put(key, file);
                    r = Api.map("key", key, "hash", hash);
                }
            }
        }
        reply(ex, status, "application/json; charset=utf-8", json(r));
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.startsWith("multipart/form-data") || !b.find()) return parts;
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (at >= 0) {
            int start = at + (body[at] == '\r' ? delim.length : delim.length - 2);
            if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') break;
            int head = indexOf(body, blank, start), next = head < 0 ? -1 : indexOf(body, delim, head + 4);
            if (next < 0) break;
            Matcher name = PART_NAME.matcher(new String(body, start, head - start, StandardCharsets.UTF_8));
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, head + 4, next));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String imageType(byte[] f) {
        String head = new String(f, 0, Math.min(12, f.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) return "image/png";
        if (head.startsWith("\u00ff\u00d8")) return "image/jpeg";
        if (head.startsWith("GIF8")) return "image/gif";
        if (head.startsWith("RIFF") && head.startsWith("WEBP", 8)) return "image/webp";
        if (head.startsWith("BM")) return "image/bmp";
        return "application/octet-stream";
    }
}
