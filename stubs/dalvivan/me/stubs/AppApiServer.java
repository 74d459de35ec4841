/*
 * Stand-in for the app's own server (the sign-in service among it), which RetrofitProvider reaches at
 * the address in the system property yiyu.api.url: a small HTTP server on loopback that keeps the
 * accounts the app signs up, signs them in with their password, saves a new password (the app
 * checked the mailed code), signs a QQ or WeChat id in (user/sign-in/third-part: a plain stand-in that
 * keeps one account for each id, made on its first sign-in, with no password), keeps a new nickname (user/nickname/v3),
 * and logs them off (removes the account) with their password. Every account
 * starts unpaid (vipType -1); nothing a request sends makes it paid, only test code (setVipType).
 * VIP: vip/info answers the user as held here with the VIP functions and the plans on sale; there is no
 * payment service on this machine, so an Alipay order is refused, and so is every activation code.
 * Invites: each user gets an invite code of their own on first ask, and the invites made with a code are
 * listed; an invitee is recorded by test code only (addInvitee), as no sign-up here takes a code.
 * Replies are the app's envelope {code, message, data}.
 * Run it by hand with: java -cp target/classes dalvivan.me.stubs.AppApiServer PORT
 */
package dalvivan.me.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppApiServer implements Closeable {
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Accounts by email: the password and the user's info as the app reads it. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Invite codes by userId, and the invites made with each code. */
    private final Map<String, String> inviteCodes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> invites = new ConcurrentHashMap<>();
    /** The VIP plans on sale (type, name, money, desc) and the VIP functions (name, desc). */
    private static final Object[][] PLANS = {
            {0, "Month", 6.0, "31 days"}, {1, "Year", 30.0, "365 days"},
            {6, "Permanent (this device)", 68.0, "On this device"}, {8, "Permanent", 98.0, "On every device"}};
    private static final String[][] FUNCTIONS = {
            {"Themes", "Every colour theme"}, {"Month start day", "A book's month starts on any day"},
            {"Transfer fee", "A fee on a transfer"}, {"Reminders", "More bookkeeping reminders"}};

    /** Serves on this machine's loopback; port 0 takes a free port. */
    public AppApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address, for yiyu.api.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers an account (as user/sign-up does); false when the email is taken. */
    public boolean signUp(String email, String password) {
        if (passwords.putIfAbsent(email, password) != null) return false;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", UUID.randomUUID().toString());
        user.put("email", email);
        user.put("nickname", email.substring(0, Math.max(email.indexOf('@'), 0)));
        user.put("avatar", "");
        user.put("vipType", -1);
        user.put("vipExpireDate", 0L);
        user.put("createTime", System.currentTimeMillis());
        users.put(email, user);
        return true;
    }

    /** For tests only: the VIP type the server holds for an account. */
    public void setVipType(String email, int vipType) {
        users.get(email).put("vipType", vipType);
    }

    /** For tests only: the WeChat binding (union id) the server holds for an account. */
    public void setUnionId(String email, String unionId) {
        users.get(email).put("unionId", unionId);
    }

    /** For tests only: an invitee who signed up with inviteCode (the invite earns a CDK code). */
    public void addInvitee(String inviteCode, String inviteeName) {
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("invite_code", inviteCode);
        invite.put("invitee_user_wxid", UUID.randomUUID().toString());
        invite.put("invitee_user_name", inviteeName);
        invite.put("cdk_code", UUID.randomUUID().toString().substring(0, 16).toUpperCase());
        invite.put("is_used", false);
        invite.put("invite_time", System.currentTimeMillis());
        invites.computeIfAbsent(inviteCode, code -> new ArrayList<>()).add(invite);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        Object reply;
        if (path.startsWith("/vip/")) {
            reply = vip(path);
        } else if (path.startsWith("/invite/code/")) {
            String userId = path.substring("/invite/code/".length());
            reply = users.values().stream().anyMatch(user -> user.get("userId").equals(userId))
                    ? envelope(200, "", inviteCodes.computeIfAbsent(userId, id -> UUID.randomUUID().toString().substring(0, 6).toUpperCase()))
                    : envelope(1004, "This user does not exist", null);
        } else if (path.startsWith("/invite/records/")) {
            reply = envelope(200, "", invites.getOrDefault(path.substring("/invite/records/".length()), List.of()));
        } else switch (path) {
            case "/user/sign-up":
                reply = signUp(form.getOrDefault("email", ""), form.getOrDefault("password", ""))
                        ? envelope(200, "", "") : envelope(1001, "This email is already registered", null);
                break;
            case "/user/sign-in": {
                String email = form.getOrDefault("email", "");
                if (form.getOrDefault("password", "").equals(passwords.get(email))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("userInfo", users.get(email));
                    data.put("token", UUID.randomUUID().toString());
                    reply = envelope(200, "", data);
                } else {
                    reply = envelope(1002, "Incorrect email or password", null);
                }
                break;
            }
            case "/user/sign-in/third-part": {
                // A plain stand-in of the QQ/WeChat sign-in: the account of that id, made on its first sign-in.
                String id = form.getOrDefault("qqUserId", "").isEmpty() ? "wx:" + form.getOrDefault("wxUserId", "") : "qq:" + form.get("qqUserId");
                if (id.length() == 3) {
                    reply = envelope(1002, "No third-party account id", null);
                    break;
                }
                if (signUp(id, UUID.randomUUID().toString())) {
                    users.get(id).put("email", null);
                    users.get(id).put("nickname", form.getOrDefault("userName", ""));
                    users.get(id).put("avatar", form.getOrDefault("avatar", ""));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userInfo", users.get(id));
                data.put("token", UUID.randomUUID().toString());
                reply = envelope(200, "", data);
                break;
            }
            case "/user/password/v2": {
                String email = form.getOrDefault("targetEmail", "");
                if (passwords.containsKey(email)) {
                    passwords.put(email, form.getOrDefault("newPassword", ""));
                    reply = envelope(200, "", "");
                } else {
                    reply = envelope(1003, "This email is not registered", null);
                }
                break;
            }
            case "/user/nickname/v3": {
                // The new nickname of userId's account.
                Map<String, Object> account = null;
                for (Map<String, Object> user : users.values()) {
                    if (user.get("userId").equals(form.get("userId"))) account = user;
                }
                if (account != null) {
                    account.put("nickname", form.getOrDefault("nickname", ""));
                    reply = envelope(200, "", "");
                } else {
                    reply = envelope(1004, "This user does not exist", null);
                }
                break;
            }
            case "/user/logout/v2": {
                // Log-off: the account of userId goes, once its password is given.
                String email = null;
                for (Map.Entry<String, Map<String, Object>> user : users.entrySet()) {
                    if (user.getValue().get("userId").equals(form.get("userId"))) email = user.getKey();
                }
                if (email != null && form.getOrDefault("password", "").equals(passwords.get(email))) {
                    passwords.remove(email);
                    users.remove(email);
                    reply = envelope(200, "", "");
                } else {
                    reply = envelope(1002, "Incorrect email or password", null);
                }
                break;
            }
            default:
                reply = envelope(404, "Access does not exist!", null);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object vip(String path) {
        if (path.startsWith("/vip/info/")) {
            String userId = path.substring("/vip/info/".length());
            for (Map<String, Object> user : users.values()) {
                if (user.get("userId").equals(userId)) {
                    List<Map<String, Object>> products = new ArrayList<>();
                    for (Object[] plan : PLANS) {
                        Map<String, Object> product = new LinkedHashMap<>();
                        product.put("type", plan[0]);
                        product.put("name", plan[1]);
                        product.put("money", plan[2]);
                        product.put("desc", plan[3]);
                        product.put("paySubject", plan[1]);
                        product.put("enable", true);
                        products.add(product);
                    }
                    List<Map<String, Object>> functions = new ArrayList<>();
                    for (String[] function : FUNCTIONS) {
                        functions.add(Map.of("name", function[0], "desc", function[1], "iconUrl", ""));
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("userInfo", user);
                    data.put("functions", functions);
                    data.put("products", products);
                    return envelope(200, "", data);
                }
            }
            return envelope(1004, "This user does not exist", null);
        }
        if (path.startsWith("/vip/ali-pay/key/")) {
            return envelope(1101, "No payment service on this server", null);
        }
        if (path.equals("/vip/charge/activation-code")) {
            return envelope(1102, "Invalid activation code", null);
        }
        return envelope(404, "Access does not exist!", null);
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    static Map<String, String> parse(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AppApiServer(Integer.parseInt(args[0]));
    }
}
