// Stand-in for the app's API server (https://service.example/api/v1/, which can't be had):
// a small HTTP server on 127.0.0.1 that does the real work in memory, plus APK downloads for any host.
//
// Credit rule (users/{userId}/queryCredit): the id card (AES/CBC/PKCS5Padding with the app's key/IV,
// Base64 no-wrap, as util/AesCipher sends it) must be 17 digits plus a digit or X. With S = the sum of
// its first 17 digits and Y = the birth year (digits 7-10):
//   creditScore     = 350 + (S * 13 + Y) % 601          (350..950)
//   creditStarNum   = (creditScore - 350) / 120          (0..5, whole stars)
//   creditScoreDesc = 信用极差 / 信用较差 / 信用一般 / 信用良好 / 信用优秀 / 信用极好  by star number
//   creditValue     = 很低 / 较低 / 中等 / 较高 / 很高 / 极高                        by star number
//   creditQueryTime = the time of the query, yyyy-MM-dd HH:mm
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    // the protocol's encoding of id cards and passwords: the app's AES key and IV (util/AesCipher)
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER_0123456789AB";
    private static final String AES_IV = "AES_IV_PLACEHLDR";
    private static final String BASE_PATH = "/api/v1/";
    private static final String[] DESCS = {"信用极差", "信用较差", "信用一般", "信用良好", "信用优秀", "信用极好"};
    private static final String[] VALUES = {"很低", "较低", "中等", "较高", "很高", "极高"};
    private static final int APK_SIZE = 256 * 1024;

    static class Credit {
        int creditScore;
        String creditQueryTime;
        String creditScoreDesc;
        float creditStarNum;
        String creditValue;
    }

    static class User {
        String name, idCard, phone, userId;
        transient String password, token;
        boolean queryCredit;
        Credit credit;
    }

    static class Body {
        String phone, code, password, name, idCard;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();     // phone -> last code sent
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private int requestedPort;  // after the first start, the port it got: a restart serves there again
    private HttpServer server;
    private ExecutorService executor;
    private volatile String appVersionJson;  // null: read the data file

    public ApiServer() {
        this(0);
    }

    public ApiServer(int port) {
        this.requestedPort = port;
    }

    public synchronized ApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        requestedPort = server.getAddress().getPort();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    /** The last SMS code "sent" to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Replaces the published version (AppVersion JSON); null goes back to the data file. */
    public void setAppVersion(String json) {
        appVersionJson = json;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // a proxied request has an absolute-form URI (GET http://host/x.apk): only its path counts
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && (path.endsWith(".apk") || path.startsWith("/download/"))) {
                byte[] apk = new byte[APK_SIZE];
                new java.util.Random(path.hashCode()).nextBytes(apk);
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                send(ex, apk);
            } else if (path.startsWith(BASE_PATH)) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String reply = gson.toJson(api(ex.getRequestMethod(), path.substring(BASE_PATH.length()),
                        ex.getRequestHeaders().getFirst("token"), body));
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(ex, reply.getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized JsonObject api(String method, String path, String token, String body) throws IOException {
        String[] parts = path.split("/");
        if ("POST".equals(method) && path.equals("users/registerCode")) return registerCode(body);
        if ("POST".equals(method) && path.equals("users/register")) return register(gson.fromJson(body, Body.class));
        if ("POST".equals(method) && path.equals("users/login")) return login(gson.fromJson(body, Body.class));
        if ("GET".equals(method) && path.equals("appVersions/check")) return result(0, "成功", appVersion());
        if (parts.length >= 2 && parts[0].equals("users")) {
            User user = usersById.get(parts[1]);
            if (user == null || token == null || !token.equals(user.token)) return result(401, "登录已过期，请重新登录", null);
            if ("GET".equals(method) && parts.length == 2) return result(0, "成功", gson.toJsonTree(user));
            if ("POST".equals(method) && parts.length == 3 && parts[2].equals("queryCredit"))
                return queryCredit(user, gson.fromJson(body, Body.class));
        }
        return result(404, "接口不存在", null);
    }

    private JsonObject registerCode(String form) {
        String phone = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("phone=")) phone = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
        }
        if (phone == null || phone.isEmpty()) return result(1001, "请输入手机号码", null);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[ApiServer] SMS to " + phone + ": 您的注册验证码是 " + code);
        return result(0, "短信已发送", new JsonObject());
    }

    private JsonObject register(Body b) {
        if (b == null || b.phone == null || b.code == null || !b.code.equals(smsCodes.get(b.phone)))
            return result(1002, "验证码错误", null);
        if (usersByPhone.containsKey(b.phone)) return result(1003, "该手机号已注册", null);
        if (b.password == null || b.password.isEmpty()) return result(1004, "请输入密码", null);
        User user = new User();
        user.phone = b.phone;
        user.password = b.password;
        user.userId = String.valueOf(10001 + usersById.size());
        usersById.put(user.userId, user);
        usersByPhone.put(user.phone, user);
        return withToken(user);
    }

    private JsonObject login(Body b) {
        User user = b == null ? null : usersByPhone.get(b.phone);
        if (user == null || !user.password.equals(b.password)) return result(1005, "手机号或密码错误", null);
        return withToken(user);
    }

    private JsonObject withToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = gson.toJsonTree(user).getAsJsonObject();
        data.addProperty("token", user.token);
        return result(0, "成功", data);
    }

    private JsonObject queryCredit(User user, Body b) {
        if (b == null || b.name == null || b.name.isEmpty()) return result(1006, "请输入姓名", null);
        String idCard = decrypt(b.idCard);
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) return result(1007, "身份证号码有误", null);
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += idCard.charAt(i) - '0';
        int year = Integer.parseInt(idCard.substring(6, 10));
        Credit credit = new Credit();
        credit.creditScore = 350 + (sum * 13 + year) % 601;
        int stars = (credit.creditScore - 350) / 120;
        credit.creditStarNum = stars;
        credit.creditScoreDesc = DESCS[stars];
        credit.creditValue = VALUES[stars];
        credit.creditQueryTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        user.name = b.name;
        user.idCard = idCard.toUpperCase();
        user.credit = credit;
        user.queryCredit = true;
        return result(0, "查询成功", gson.toJsonTree(credit));
    }

    private static String decrypt(String encoded) {
        if (encoded == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // the published version: setAppVersion's JSON, else the data file
    private JsonObject appVersion() throws IOException {
        String json = appVersionJson;
        if (json == null) json = new String(Files.readAllBytes(Paths.get("stubs/apiserver/app-version.json")),
                StandardCharsets.UTF_8);
        JsonObject version = gson.fromJson(json, JsonObject.class);
        String url = version.has("url") ? version.get("url").getAsString() : "/download/app.apk";
        if (url.startsWith("/")) version.addProperty("url", "http://127.0.0.1:" + port() + url);
        return version;
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        if (data != null) r.add("data", data);
        return r;
    }

    /** Runs the server by hand: java apiserver.ApiServer [port] */
    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("[ApiServer] serving " + s.baseUrl() + " (and APK downloads for any host)");
    }
}
