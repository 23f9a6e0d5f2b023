/*
 * Replacement of the SDK's game server (SdkConstants.apiBaseUrl, https://api.sdk-service.example/),
 * which cannot be had. A small in-memory server on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver, serving the endpoints the SDK calls (GET with a query), each
 * replying {"code":1,"msg":...,"data":...}, or a code other than 1 with a message on a bad request.
 * Games and gift packages come from sdkserver/games.json and sdkserver/gifts.json on the class
 * path; accounts, tokens, orders and gift progress live in memory until stop().
 * Start: SdkServer.start(port) (0 = any free port) returns the base URL, e.g.
 * "http://127.0.0.1:8123/", to hand to the SDK as the system property dysdk.apiBaseUrl;
 * or java sdkserver.SdkServer <port>.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class SdkServer {
    private static HttpServer server;
    private static String baseUrl;
    private static List<Map<String, Object>> games;
    private static List<Map<String, Object>> gifts;
    private static final Map<String, Map<String, String>> users = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> outsideIds = new HashMap<>();
    private static final Map<String, Map<String, String>> orders = new HashMap<>();
    private static final Map<String, Set<String>> progress = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> recorded = new HashMap<>();
    private static int nextId;

    private SdkServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println("SdkServer listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts on 127.0.0.1:port with fresh state from the data files; returns the base URL. */
    @SuppressWarnings("unchecked")
    public static String start(int port) throws IOException {
        stop();
        synchronized (SdkServer.class) {
            games = (List<Map<String, Object>>) Json.parse(resource("games.json"));
            gifts = (List<Map<String, Object>>) Json.parse(resource("gifts.json"));
            // Binds only the loopback address and speaks plain HTTP, so unlike the HTTPS server it
            // replaces it is reachable only from the same machine and a client connects without
            // TLS.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", SdkServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return baseUrl;
        }
    }

    /** Stops the HTTP server without holding the lock, which a request still being handled waits for; then clears. */
    public static void stop() {
        HttpServer running;
        synchronized (SdkServer.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
        synchronized (SdkServer.class) {
            for (Map<?, ?> m : new Map<?, ?>[]{users, tokens, outsideIds, orders, progress, recorded}) {
                m.clear();
            }
            nextId = 10000;
        }
    }

    public static synchronized int port() {
        return server.getAddress().getPort();
    }

    /** Test hook: sets one setting of a game (e.g. "forceapppay" "1", "open" false, "store_status" 0). */
    public static synchronized void setGameSetting(String cpgameid, String key, Object value) {
        game(null, cpgameid).put(key, value);
    }

    /** Test hook: the parameters of every request received on a path, e.g. "adtrace/facebook". */
    public static synchronized List<Map<String, String>> recorded(String path) {
        return new ArrayList<>(recorded.getOrDefault(path, new ArrayList<Map<String, String>>()));
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = SdkServer.class.getResourceAsStream("/sdkserver/" + name)) {
            if (in == null) {
                throw new IOException("missing data file sdkserver/" + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        synchronized (SdkServer.class) {
            recorded.computeIfAbsent(path, k -> new ArrayList<>()).add(q);
            try {
                if (path.startsWith("img/") && path.endsWith(".png")) {
                    body = png(path);
                    contentType = "image/png";
                } else {
                    Object data = api(path, q);
                    if (data == NOT_FOUND) {
                        status = 404;
                        contentType = "text/plain";
                        body = ("no such path: /" + path).getBytes(StandardCharsets.UTF_8);
                    } else {
                        body = reply(1, "ok", data).getBytes(StandardCharsets.UTF_8);
                    }
                }
            } catch (BadRequest e) {
                body = reply(0, e.getMessage(), null).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                status = 500;
                body = reply(0, String.valueOf(e), null).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final Object NOT_FOUND = new Object();

    private static Object api(String path, Map<String, String> q) {
        switch (path) {
            case "sdk/sdkinit": {
                Map<String, Object> game = game(need(q, "cpid"), need(q, "cpgameid"));
                Map<String, Object> data = new LinkedHashMap<>(game);
                for (String key : new String[]{"cpid", "cpgameid", "open", "forceapppay", "item_type"}) {
                    data.remove(key);
                }
                return data;
            }
            case "sdk/forceappay": {
                user(q.get("uid"));
                return map("forceapppay", String.valueOf(game(null, need(q, "cgid")).get("forceapppay")));
            }
            case "user/register":
                return register(q);
            case "user/login": {
                Map<String, String> user = byName(need(q, "username"));
                if (user == null || !user.get("pwd").equals(need(q, "pwd"))) {
                    throw new BadRequest("wrong user name or password");
                }
                return signIn(user);
            }
            case "user/backpassword": {
                Map<String, String> user = byName(need(q, "username"));
                if (user == null || !user.get("email").equalsIgnoreCase(need(q, "email"))) {
                    throw new BadRequest("user name and email do not match");
                }
                return map("email", user.get("email"));
            }
            case "login/facebook":
                need(q, "token");
                return outsideSignIn("facebook", need(q, "userid"), q);
            case "login/google":
                return outsideSignIn("google", need(q, "token"), q);
            case "user/GetByOauthToken":
                return outsideSignIn("naver", need(q, "token"), q);
            case "payment/google/payparams":
                return payParams(q);
            case "payment/google/successpay":
                return successPay(q);
            case "adtrace/facebook":
                user(q.get("token"));
                game(null, need(q, "game_id"));
                need(q, "deviceid");
                return map("recorded", recorded.get(path).size());
            case "adtrace/facebook/install":
                game(null, need(q, "game_id"));
                need(q, "deviceid");
                return map("recorded", recorded.get(path).size());
            case "gift": {
                Map<String, String> user = user(q.get("token"));
                String gameId = need(q, "game_id");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> gift : gifts) {
                    if (gameId.equals(gift.get("game_id"))) {
                        Map<String, Object> info = new LinkedHashMap<>(gift);
                        info.remove("items");
                        info.putAll(giftProgress(user, gift));
                        list.add(info);
                    }
                }
                return list;
            }
            case "gift/list": {
                Map<String, String> user = user(q.get("token"));
                return giftItems(user, gift(need(q, "gift_id")));
            }
            case "gift/positive":
                return giftPositive(q);
            default:
                return NOT_FOUND;
        }
    }

    private static Object register(Map<String, String> q) {
        String regType = need(q, "reg_type");
        String name;
        String pwd;
        String email = q.getOrDefault("email", "");
        if ("3".equals(regType)) {
            do {
                name = "guest" + (100000 + (int) (Math.random() * 900000));
            } while (byName(name) != null);
            pwd = UUID.randomUUID().toString().substring(0, 8);
        } else if ("1".equals(regType)) {
            name = need(q, "username");
            pwd = need(q, "pwd");
            if (!email.trim().isEmpty() && email.indexOf('@') < 1) {
                throw new BadRequest("invalid email");
            }
            if (byName(name) != null) {
                throw new BadRequest("user name already taken");
            }
        } else {
            throw new BadRequest("unknown reg_type " + regType);
        }
        Map<String, String> user = newUser(name, pwd, email);
        return map("id", user.get("id"), "username", name, "pwd", pwd);
    }

    private static Map<String, String> newUser(String name, String pwd, String email) {
        Map<String, String> user = new HashMap<>();
        user.put("id", String.valueOf(++nextId));
        user.put("username", name);
        user.put("pwd", pwd);
        user.put("email", email);
        user.put("nickname", name);
        user.put("avatar", baseUrl + "img/avatar-" + nextId + ".png");
        user.put("logins", "0");
        users.put(user.get("id"), user);
        return user;
    }

    /** One account per outside identity, created on its first sign-in. */
    private static Object outsideSignIn(String platform, String identity, Map<String, String> q) {
        game(null, need(q, "gameid"));
        String key = platform + ":" + identity;
        String id = outsideIds.get(key);
        if (id == null) {
            Map<String, String> user = newUser(platform + "_" + (nextId + 1), UUID.randomUUID().toString(), "");
            id = user.get("id");
            outsideIds.put(key, id);
        }
        return signIn(users.get(id));
    }

    private static Object signIn(Map<String, String> user) {
        int logins = Integer.parseInt(user.get("logins"));
        user.put("logins", String.valueOf(logins + 1));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id"));
        return map("id", user.get("id"), "username", user.get("username"), "nickname", user.get("nickname"),
                "avatar", user.get("avatar"), "token_string", token, "is_new_user", logins == 0 ? 1 : 0);
    }

    private static Object payParams(Map<String, String> q) {
        user(q.get("token"));
        Map<String, Object> game = game(need(q, "cpid"), need(q, "gameid"));
        Map<String, String> order = new LinkedHashMap<>();
        order.put("order_id", "GP" + System.currentTimeMillis() + (++nextId));
        order.put("cporder", need(q, "cporder"));
        order.put("goods_id", need(q, "goodsname"));
        order.put("item_type", String.valueOf(game.get("item_type")));
        need(q, "fee");
        order.put("status", "unpaid");
        orders.put(order.get("order_id"), order);
        return map("goods_id", order.get("goods_id"), "item_type", order.get("item_type"),
                "order_id", order.get("order_id"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "tmp_token", UUID.randomUUID().toString().replace("-", ""));
    }

    /** Marks the order named by the purchase's developerPayload paid. */
    @SuppressWarnings("unchecked")
    private static Object successPay(Map<String, String> q) {
        if (!q.containsKey("inapp_data_signature")) { // present, but the stand-in cannot sign: may be ""
            throw new BadRequest("missing field: inapp_data_signature");
        }
        Map<String, Object> purchase;
        try {
            purchase = (Map<String, Object>) Json.parse(need(q, "inapp_purchase_data"));
        } catch (RuntimeException e) {
            throw new BadRequest("inapp_purchase_data is not a purchase");
        }
        Map<String, String> order = orders.get(String.valueOf(purchase.get("developerPayload")));
        if (order == null) {
            throw new BadRequest("unknown order " + purchase.get("developerPayload"));
        }
        if (!order.get("goods_id").equals(purchase.get("productId"))) {
            throw new BadRequest("purchase does not match order " + order.get("order_id"));
        }
        Object state = purchase.get("purchaseState");
        if (state != null && ((Number) state).intValue() != 0) {
            throw new BadRequest("purchase not completed");
        }
        String purchaseToken = String.valueOf(purchase.get("purchaseToken"));
        if ("paid".equals(order.get("status")) && !purchaseToken.equals(order.get("purchase_token"))) {
            throw new BadRequest("order " + order.get("order_id") + " already paid");
        }
        order.put("status", "paid");
        order.put("purchase_token", purchaseToken);
        return map("order_id", order.get("order_id"), "cporder", order.get("cporder"), "status", "paid");
    }

    /** Counts the user's distinct reports (shares, invites; one for a type-1 gift) toward the target. */
    private static Object giftPositive(Map<String, String> q) {
        Map<String, String> user = user(q.get("token"));
        Map<String, Object> gift = gift(need(q, "gift_id"));
        String extend = q.getOrDefault("extend", "");
        if (extend.isEmpty() && ((Number) gift.get("type")).intValue() != 1) {
            throw new BadRequest("missing field: extend");
        }
        progress.computeIfAbsent(user.get("id") + "/" + gift.get("id"), k -> new LinkedHashSet<>()).add(extend);
        Map<String, Object> data = giftProgress(user, gift);
        data.put("list", giftItems(user, gift));
        return data;
    }

    private static Map<String, Object> giftProgress(Map<String, String> user, Map<String, Object> gift) {
        int count = progress.getOrDefault(user.get("id") + "/" + gift.get("id"), new LinkedHashSet<String>()).size();
        int target = ((Number) gift.get("next_taget")).intValue();
        return map("positive_num", count, "next_taget", target, "obtain_status", count >= target ? 1 : 0);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> giftItems(Map<String, String> user, Map<String, Object> gift) {
        Set<String> done = progress.getOrDefault(user.get("id") + "/" + gift.get("id"), new LinkedHashSet<String>());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) gift.getOrDefault("items", new ArrayList<>())) {
            Map<String, Object> row = new LinkedHashMap<>(item);
            row.put("gift_id", gift.get("id"));
            row.put("status", done.contains(item.get("ext")) || done.contains(item.get("id")) ? 1 : 0);
            list.add(row);
        }
        return list;
    }

    /** A 64x64 PNG in one colour chosen by the image's name. */
    private static byte[] png(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> game(String cpid, String cpgameid) {
        for (Map<String, Object> game : games) {
            if (game.get("cpgameid").equals(cpgameid) && (cpid == null || game.get("cpid").equals(cpid))) {
                if (Boolean.FALSE.equals(game.get("open"))) {
                    throw new BadRequest("game " + cpgameid + " is closed");
                }
                return game;
            }
        }
        throw new BadRequest("unknown game " + cpgameid);
    }

    private static Map<String, Object> gift(String id) {
        for (Map<String, Object> gift : gifts) {
            if (gift.get("id").equals(id)) {
                return gift;
            }
        }
        throw new BadRequest("unknown gift " + id);
    }

    private static Map<String, String> user(String idOrToken) {
        Map<String, String> user = users.get(tokens.containsKey(idOrToken) ? tokens.get(idOrToken) : idOrToken);
        if (user == null) {
            throw new BadRequest(idOrToken == null || idOrToken.isEmpty() ? "not signed in" : "unknown token or user");
        }
        return user;
    }

    private static Map<String, String> byName(String name) {
        for (Map<String, String> user : users.values()) {
            if (user.get("username").equalsIgnoreCase(name)) {
                return user;
            }
        }
        return null;
    }

    private static String need(Map<String, String> q, String key) {
        String value = q.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new BadRequest("missing field: " + key);
        }
        return value.trim();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String reply(int code, String msg, Object data) {
        return Json.write(map("code", code, "msg", msg, "data", data));
    }

    private static <V> Map<String, V> map(Object... pairs) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            @SuppressWarnings("unchecked")
            V value = (V) pairs[i + 1];
            m.put((String) pairs[i], value);
        }
        return m;
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    /** Just enough JSON for the data files and replies; "{base}" in strings becomes the base URL. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object value = p.value();
            p.space();
            if (p.i != text.length()) {
                throw new IllegalArgumentException("trailing text at " + p.i);
            }
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    m.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') {
                    throw new IllegalArgumentException("expected } at " + i);
                }
                return m;
            } else if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') {
                    throw new IllegalArgumentException("expected ] at " + i);
                }
                return l;
            } else if (c == '"') {
                return string();
            } else if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            } else if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            } else if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            // Less strict than JSON: any run of these characters is taken as a number, and only
            // plain integers become Long, so "+5" (no leading plus in JSON) is read as the Double
            // 5.0 rather than rejected.
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("unexpected " + c + " at " + i);
            }
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            // Unlike strict JSON, a raw control character or line break between the quotes is kept
            // as it is rather than rejected.
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(sb, v);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object v) {
            if (v == null || v instanceof Boolean || v instanceof Number) {
                sb.append(v);
            } else if (v instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    sb.append(sep);
                    write(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                    sep = ",";
                }
                sb.append('}');
            } else if (v instanceof Collection) {
                sb.append('[');
                String sep = "";
                for (Object o : (Collection<?>) v) {
                    sb.append(sep);
                    write(sb, o);
                    sep = ",";
                }
                sb.append(']');
            } else {
                String str = v.toString().replace("{base}", baseUrl);
                sb.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
