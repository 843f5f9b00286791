package com.fensazo.easyaccounting.server;

import android.content.Context;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import com.ydzf.cd.ydjz.R;

/**
 * Stand-in for the app's backend, for tests and StartApp (not shipped): an HTTP server on
 * 127.0.0.1 in this JVM that keeps its data in memory. Under /app/ it answers the SDK server's
 * signed form requests (device registration, SMS codes, accounts, avatars, update/membership,
 * object-storage credentials, feedback, account deletion) and, through {@link AppApi}, the app's
 * own JSON API (books, bills, invoices, shared books). It also stores objects put to it the way
 * the object-storage client sends them (PUT /name, got back with GET /name), and serves an
 * exchange-rate page at /rate_CNY.aspx. SMS codes are not sent anywhere: only {@link #smsCode}
 * reads them. Membership answers unpaid unless {@link #markPaid} is called; the service answers
 * feedback only through {@link #answerFeedback}.
 */
public class BackendServer {
    /** The object store's host, handed out as the endpoint in get_ali_oss. */
    private static final String OSS_HOST = "oss.backend.test";
    /** The customer-service QQ number handed out in the update check. */
    public static final String CUSTOMER_SERVICE_QQ = "800012345";
    private static BackendServer shared;

    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String appId;
    private final String appKey;
    private final String ossKeyId;
    private final String ossKeySecret;
    private final ProxySelector objectStoreRoute;
    final Map<String, User> users = new HashMap<>();
    private final Map<String, Integer> registrations = new HashMap<>();
    private final Map<String, String[]> smsSent = new HashMap<>();
    private final Map<String, String> avatars = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    /** Code, name and value in CNY of one unit of each currency on the exchange-rate page. */
    private static final String[][] RATES = {{"USD", "美元", "7.1"}, {"EUR", "欧元", "7.7"},
            {"JPY", "日元", "0.047"}, {"HKD", "港币", "0.91"}, {"GBP", "英镑", "9.0"},
            {"AUD", "澳大利亚元", "4.7"}, {"CAD", "加拿大元", "5.2"}, {"CHF", "瑞士法郎", "8.1"},
            {"KRW", "韩元", "0.0052"}, {"SGD", "新加坡元", "5.3"}, {"THB", "泰铢", "0.2"},
            {"NZD", "新西兰元", "4.3"}};
    private final AppApi appApi = new AppApi(this);
    // User ids start apart from the app id (10001), which the app uses as the owner of logged-out rows.
    private long nextUserId = 20001;

    /** An account: id, phone number, password, current key and the device it was issued to, avatar name, paid-until date. */
    static class User {
        long id;
        String tel;
        String pwd;
        String ukey;
        String device;
        String headimg = "";
        String paidUntil;
    }

    /**
     * The one server of this JVM, started on a free port on first call; appId and appKey are
     * the app's (its strings appid and appkey), against which requests are checked.
     */
    private static synchronized BackendServer start(String appId, String appKey) throws IOException {
        if (shared == null) {
            shared = new BackendServer(appId, appKey);
        }
        return shared;
    }

    /**
     * Starts the stand-in (once) and points the app at it: sets the preferences common_url and
     * exchange_rate_url. Call it after the SDK init (Application.onCreate) and before the first
     * request, since HttpClient reads common_url once, when it is first used.
     */
    public static BackendServer startFor(Context app) throws IOException {
        BackendServer server = start(app.getString(R.string.appid), app.getString(R.string.appkey));
        PrefsHelper.getInstance().putString("common_url", server.baseUrl());
        PrefsHelper.getInstance().putString("exchange_rate_url", server.rateUrl());
        // At each call: a test of another Robolectric sandbox (class loader) may have routed the
        // store to its own server since.
        ProxySelector.setDefault(server.objectStoreRoute);
        return server;
    }

    private BackendServer(String appId, String appKey) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        ossKeyId = token(8);
        ossKeySecret = token(16);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        objectStoreRoute = routeObjectStoreHere();
    }

    /**
     * The object store's host and its bucket hosts (http://bucket.host/name, as the app builds
     * image addresses) reach this server as their HTTP proxy once startFor makes this route the
     * default: in this JVM that stands for a DNS record pointing them here. The host must not
     * resolve: under Robolectric a name that resolves counts as a numeric address, for which the
     * storage client wants a Host header from its own settings.
     */
    private ProxySelector routeObjectStoreHere() {
        ProxySelector outside = ProxySelector.getDefault();
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && (host.equals(OSS_HOST) || host.endsWith("." + OSS_HOST))) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, http.getAddress()));
                }
                return outside.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                outside.connectFailed(uri, address, e);
            }
        };
    }

    /** The address to keep in the app's preference common_url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    /** The exchange-rate page (for the preference exchange_rate_url). */
    public String rateUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/rate_CNY.aspx";
    }

    /** The last SMS code "sent" to tel, or null. */
    public synchronized String smsCode(String tel) {
        String[] sent = smsSent.get(tel);
        return sent == null ? null : sent[1];
    }

    /** How many times the device registered. */
    public synchronized int registrations(String device) {
        return registrations.getOrDefault(device, 0);
    }

    /** Makes the user a member until the given date (yyyy-MM-dd). */
    public synchronized void markPaid(String userId, String until) {
        users.get(userId).paidUntil = until;
    }

    /** A test's own call: someone joined through this user's share link (state 1 = activated). */
    public synchronized void invite(String userId, String nick, String head, int state) {
        appApi.invite(Long.parseLong(userId), nick, head, state);
    }

    /** A test's own call: the service answers feedback number id (1 = the first sent) with text. */
    public synchronized void answerFeedback(int id, String text) {
        Map<String, Object> item = feedback.get(id - 1);
        reply(item, 2, text, "");
        item.put("status", 2);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.startsWith("/app/")) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                boolean json = type != null && type.startsWith("application/json");
                Map<String, String> params = json ? jsonParams(body) : formParams(body);
                Map<String, Object> answer = json ? appApi.answer(path.substring(5), params)
                        : sdkAnswer(path.substring(5), params);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/rate_CNY.aspx")) {
                send(exchange, 200, "text/html; charset=utf-8", ratePage().getBytes(StandardCharsets.UTF_8));
            } else if (exchange.getRequestMethod().equals("PUT")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                // Only the key id before the colon is checked. OSS also verifies the signature
                // after it, an HMAC-SHA1 over the request, and rejects a wrong one with
                // SignatureDoesNotMatch.
                if (auth == null || !auth.startsWith("OSS " + ossKeyId + ":")) {
                    send(exchange, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // Objects are keyed by path alone, so the same name put to two buckets is one
                // object here. OSS keeps each bucket's objects apart.
                objects.put(path, body);
                exchange.getResponseHeaders().add("ETag", "\"" + hex("MD5", body) + "\"");
                send(exchange, 200, "text/plain", new byte[0]);
            } else if (objects.containsKey(path)) {
                send(exchange, 200, "application/octet-stream", objects.get(path));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The SDK server's endpoints: signed forms. */
    private Map<String, Object> sdkAnswer(String endpoint, Map<String, String> p) {
        if (!appId.equals(p.get("appid")) || !sign(p).equals(p.get("sign"))) {
            return fail("数据签名验正失败");
        }
        User user = user(p.get("user_id"), p.get("user_key"));
        switch (endpoint) {
            case "reg":
                registrations.merge(p.get("device"), 1, Integer::sum);
                return ok("");
            case "update":
                return update(user);
            case "sms.statelogin":
                return user != null ? ok("") : fail("登录已失效，请重新登录");
            case "get_ali_oss":
                return data(ok(""), ossParam());
            case "getvarcode":
                return sendSms(p.get("tel"));
            case "pub_user_reg":
                return register(p.get("tel"), p.get("code"), p.get("pwd"), p.get("ckey"));
            case "pub_user_login":
                return login(p.get("loginname"), p.get("loginpwd"), p.get("device"));
            case "pub_user_pwdchange":
                if (user == null || !user.pwd.equals(p.get("opwd"))) {
                    return fail(user == null ? "请先登录" : "原密码错误");
                }
                user.pwd = p.get("npwd");
                return ok("修改成功");
            case "pub_forget_pwd": {
                User owner = byTel(p.get("tel"));
                if (owner == null) {
                    return fail("该手机号未注册");
                }
                String error = checkSms(p.get("tel"), p.get("code"), p.get("ckey"));
                if (error != null) {
                    return fail(error);
                }
                owner.pwd = p.get("npwd");
                return ok("密码已重置");
            }
            case "pub_get_heading":
                return avatars.containsKey(p.get("name")) ? data(ok(""), avatars.get(p.get("name"))) : fail("头像不存在");
            case "pub_set_heading": {
                if (user == null) {
                    return fail("请先登录");
                }
                String name = user.id + "_" + p.get("name");
                avatars.put(name, p.get("img"));
                user.headimg = name;
                Map<String, Object> answer = ok("");
                answer.put("code", name);
                return answer;
            }
            case "sup.get_service":
                return serviceList(requester(p, user), Integer.parseInt(p.get("page")), Integer.parseInt(p.get("limit")));
            case "sup.get_service_details_oss": {
                Map<String, Object> item = service(requester(p, user), p.get("id"));
                return item == null ? fail("反馈不存在") : data(ok(""), item);
            }
            case "sup.add_service_oss":
                return addService(requester(p, user), p);
            case "sup.add_reply_oss":
                return addReply(requester(p, user), p);
            case "sup.end_service": {
                Map<String, Object> item = service(requester(p, user), p.get("id"));
                if (item == null) {
                    return fail("反馈不存在");
                }
                item.put("status", 99);
                return ok("已结束");
            }
            case "sms.userlogout": {
                if (user == null || !p.get("tel").equals(user.tel)) {
                    return fail("请先登录");
                }
                String error = checkSms(p.get("tel"), p.get("smscode"), p.get("smskey"));
                if (error != null) {
                    return fail(error);
                }
                users.remove(String.valueOf(user.id));
                appApi.forget(user);
                return ok("账号已注销");
            }
            default:
                return fail("未知接口 " + endpoint);
        }
    }

    /** The check value the app's HttpClient puts in the field sign. */
    private String sign(Map<String, String> p) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign")) {
                s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(Base64.getEncoder().encodeToString(e.getValue().getBytes(StandardCharsets.UTF_8)));
            }
        }
        s.append("&key=").append(appKey);
        return hex("SHA-1", s.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> update(User user) {
        Map<String, Object> answer = ok("");
        Map<String, Object> vip = new HashMap<>();
        // Paid through the last day given; after it the membership is out.
        boolean paid = user != null && user.paidUntil != null
                && user.paidUntil.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
        vip.put("isout", !paid);
        vip.put("time", paid ? user.paidUntil : "");
        answer.put("vip", vip);
        answer.put("gds", new ArrayList<>());
        // S1980001 on: the "share to earn" row, whose invited users share.list gives.
        answer.put("swt", Collections.singletonList(map("code", "S1980001", "val1", 1)));
        answer.put("contract", map("num", CUSTOMER_SERVICE_QQ));
        answer.put("config", map("wxid", "", "share_url", "http://127.0.0.1:" + http.getAddress().getPort() + "/share"));
        return answer;
    }

    /** The storage credentials as the app decodes them: JSON, gzip, Base64. */
    private String ossParam() {
        String json = gson.toJson(map("endpoint", OSS_HOST, "bucketName", "feedback",
                "accessKeyId", ossKeyId, "accessKeySecret", ossKeySecret));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getMimeEncoder().encodeToString(bytes.toByteArray());
    }

    private Map<String, Object> sendSms(String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String key = token(8);
        smsSent.put(tel, new String[]{key, String.format("%06d", random.nextInt(1000000))});
        Map<String, Object> answer = ok("验证码已发送");
        answer.put("code", key);
        return answer;
    }

    /** Null when code is the one last sent to tel under key, else the reason. */
    String checkSms(String tel, String code, String key) {
        String[] sent = smsSent.get(tel);
        if (sent == null || !sent[0].equals(key)) {
            return "请先获取验证码";
        }
        if (!sent[1].equals(code)) {
            return "验证码错误";
        }
        smsSent.remove(tel);
        return null;
    }

    Map<String, Object> register(String tel, String code, String pwd, String key) {
        if (byTel(tel) != null) {
            return fail("该手机号已注册");
        }
        String error = checkSms(tel, code, key);
        if (error != null) {
            return fail(error);
        }
        User user = new User();
        user.id = nextUserId++;
        user.tel = tel;
        user.pwd = pwd;
        user.ukey = token(16);
        users.put(String.valueOf(user.id), user);
        return data(ok("注册成功"), loginData(user));
    }

    /**
     * Logs in by phone number and password; a login from another device issues a new user key (the
     * earlier device is logged out), a login again from the same device keeps the key.
     */
    Map<String, Object> login(String tel, String pwd, String device) {
        User user = byTel(tel);
        if (user == null || !user.pwd.equals(pwd)) {
            return fail("账号或密码错误");
        }
        if (device == null || !device.equals(user.device)) {
            user.ukey = token(16);
            user.device = device;
        }
        return data(ok("登录成功"), loginData(user));
    }

    Map<String, Object> loginData(User user) {
        return map("user_id", user.id, "ukey", user.ukey, "headimg", user.headimg, "nickname", "",
                "name", user.tel, "wechat", 0);
    }

    /** Feedback belongs to the user, or to the device when nobody is logged in. */
    private String requester(Map<String, String> p, User user) {
        return user != null ? "user:" + user.id : "device:" + p.get("device");
    }

    private Map<String, Object> serviceList(String owner, int page, int limit) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = feedback.size() - 1; i >= 0; i--) {
            if (owner.equals(feedback.get(i).get("owner"))) {
                Map<String, Object> item = new HashMap<>(feedback.get(i));
                item.remove("owner");
                item.remove("img");
                item.remove("reply");
                mine.add(item);
            }
        }
        int from = Math.min(mine.size(), (page - 1) * limit);
        Map<String, Object> answer = ok("");
        answer.put("items", mine.subList(from, Math.min(mine.size(), from + limit)));
        return answer;
    }

    private Map<String, Object> service(String owner, String id) {
        for (Map<String, Object> item : feedback) {
            if (String.valueOf(item.get("id")).equals(id) && owner.equals(item.get("owner"))) {
                return item;
            }
        }
        return null;
    }

    private Map<String, Object> addService(String owner, Map<String, String> p) {
        if (p.get("title").trim().isEmpty() || p.get("describe").trim().isEmpty()) {
            return fail("请填写标题和内容");
        }
        Map<String, Object> item = map("id", feedback.size() + 1, "owner", owner, "addtime", now(), "status", 0,
                "type", p.get("type"), "title", p.get("title"), "describe", p.get("describe"),
                "img", images(p.get("img_url")), "reply", new ArrayList<>());
        feedback.add(item);
        return ok("提交成功");
    }

    private Map<String, Object> addReply(String owner, Map<String, String> p) {
        Map<String, Object> item = service(owner, p.get("service_id"));
        if (item == null || (int) item.get("status") == 99) {
            return fail(item == null ? "反馈不存在" : "反馈已结束");
        }
        reply(item, 1, p.get("desc"), p.get("img_url"));
        item.put("status", 1);
        return ok("回复成功");
    }

    /** Adds a reply of the user (type 1) or the service (type 2) to the feedback's thread. */
    @SuppressWarnings("unchecked")
    private void reply(Map<String, Object> item, int type, String text, String imageUrls) {
        // Newest first, as the details screen turns the thread round to show the newest last.
        ((List<Object>) item.get("reply")).add(0, map("type", type, "staff", "", "describe", text,
                "addtime", now(), "img", images(imageUrls)));
    }

    private List<Object> images(String urls) {
        List<Object> images = new ArrayList<>();
        for (String url : urls.split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(map("path", url.trim()));
            }
        }
        return images;
    }

    private String ratePage() {
        StringBuilder page = new StringBuilder("<html><body><div id=\"inverse\"><ul>");
        for (String[] rate : RATES) {
            page.append("<li><a href=\"#\">").append(rate[0]).append("</a> 1 ").append(rate[1])
                    .append(" (").append(rate[0]).append(") = ").append(rate[2]).append(" 人民币</li>");
        }
        return page.append("</ul></div></body></html>").toString();
    }

    User user(String id, String key) {
        User user = id == null ? null : users.get(id);
        return user != null && user.ukey.equals(key) ? user : null;
    }

    User byId(long id) {
        return users.get(String.valueOf(id));
    }

    User byTel(String tel) {
        for (User user : users.values()) {
            if (user.tel != null && user.tel.equals(tel)) {
                return user;
            }
        }
        return null;
    }

    static Map<String, Object> ok(String msg) {
        return map("issucc", true, "msg", msg, "code", "");
    }

    static Map<String, Object> fail(String msg) {
        return map("issucc", false, "msg", msg, "code", "");
    }

    static Map<String, Object> data(Map<String, Object> answer, Object data) {
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(null, b);
    }

    private static String hex(String digest, byte[] data) {
        try {
            return UserUtils.bytesToHex(digest == null ? data : MessageDigest.getInstance(digest).digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> formParams(byte[] body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private Map<String, String> jsonParams(byte[] body) {
        Map<String, String> params = new HashMap<>();
        Map<?, ?> json = gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
        for (Map.Entry<?, ?> e : json.entrySet()) {
            params.put((String) e.getKey(), String.valueOf(e.getValue()));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
