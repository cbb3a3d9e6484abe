/*
 * handle reads the last "p=" field of the form body, tags that JSON with the request path and
 * records it. It then passes the request to answer, which dispatches on the path. Login creates a
 * fresh token mapped to the device's uid, numbered from 10001 by how many devices have signed in,
 * and logout and order look the caller up by that token. Orders wait in a map until markPaid sets
 * "paid", which pay requires. An unknown path gets a 404 "not found", and any exception becomes a
 * refusal.
 */
package sdkserver;

import com.belnevex.mtsdk.core.base.common.MeritErrorConst;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK server: a JDK HttpServer on 127.0.0.1 at the MERIT_SDK_URL setting.
 * Each request carries the SDK's request JSON in the form field "p"; each answer is
 * {"result", "msg", "data"} with MeritErrorConst's codes. It answers from what it is sent and
 * from its own small settings below (game id, items, VIP and questionnaire settings), and keeps
 * every request it received. Sign-in and billing are plain stand-ins: a device signs in as its
 * own user, and an order stays unpaid until a test calls {@link #markPaid}.
 */
public class SdkServer {

    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /** The one game this server knows; init and login for another game id are refused. */
    public volatile String gameId;
    /** item id -> {name, price} */
    public final Map<String, String[]> items = new ConcurrentHashMap<>();
    /** vip level -> VIP config */
    public final Map<String, JSONObject> vipConfigs = new ConcurrentHashMap<>();
    /** The questionnaire is offered from this role level on. */
    public volatile int surveyMinLevel = 10;
    /** The trade number of the newest order. */
    public volatile String lastTradeNo;

    private final String base;
    private final HttpServer http;
    private final Map<String, String> uidByDevice = new ConcurrentHashMap<>();
    private final Map<String, Long> regTimeByUid = new ConcurrentHashMap<>();
    private final Map<String, String> uidByToken = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    public SdkServer(String baseUrl, String gameId) throws Exception {
        this.base = baseUrl;
        this.gameId = gameId;
        items.put("gem_60", new String[]{"60钻石", "6.00"});
        items.put("gem_300", new String[]{"300钻石", "30.00"});
        vipConfigs.put("5", json("vip_level", "5", "service_qq", "800005"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public void markPaid(String tradeNo) throws Exception {
        orders.get(tradeNo).put("paid", true);
    }

    /** The last request received on a path, or null. */
    public JSONObject last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (path.equals(received.get(i).optString("path"))) {
                return received.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JSONObject answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject p = new JSONObject();
            for (String pair : body.split("&")) {
                if (pair.startsWith("p=")) {
                    p = new JSONObject(URLDecoder.decode(pair.substring(2), "UTF-8"));
                }
            }
            p.put("path", path);
            received.add(p);
            answer = answer(path, p, p.optJSONObject("data") == null ? new JSONObject() : p.optJSONObject("data"));
        } catch (Exception e) {
            answer = refuse(e.toString());
        }
        byte[] out = (answer == null ? "not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, JSONObject p, JSONObject data) throws Exception {
        JSONObject pkg = p.optJSONObject("package");
        boolean knownGame = pkg != null && gameId.equals(pkg.optString("game_id"));
        String uid = uidByToken.get(p.optString("token"));
        switch (path) {
            case "init":
                if (!knownGame) {
                    return refuse("游戏不存在");
                }
                return ok(json("privacy_url", base + "privacy", "protocol_url", base + "protocol",
                        "share_check_url", base + "share_check", "device_url", base + "device", "bbs_url", base + "bbs"));
            case "login":
                String device = p.optString("device_id");
                if (!knownGame || device.isEmpty()) {
                    return refuse(knownGame ? "设备号为空" : "游戏不存在");
                }
                boolean isNew = !uidByDevice.containsKey(device);
                uid = uidByDevice.computeIfAbsent(device, d -> String.valueOf(10001 + uidByDevice.size()));
                regTimeByUid.putIfAbsent(uid, System.currentTimeMillis() / 1000);
                String token = UUID.randomUUID().toString().replace("-", "");
                uidByToken.put(token, uid);
                JSONObject user = json("uid", uid, "regTime", String.valueOf(regTimeByUid.get(uid)), "userChannel", pkg.optString("channel"));
                user.put("isNew", isNew);
                return ok(json("timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "gameToken", token).put("user", user));
            case "logout":
                return uidByToken.remove(p.optString("token")) == null ? refuse("未登录") : ok(new JSONObject());
            case "order":
                String[] item = items.get(data.optString("itemId"));
                if (uid == null || item == null) {
                    return refuse(uid == null ? "未登录" : "商品不存在");
                }
                JSONObject order = json("trade_no", "T" + System.nanoTime(), "item_id", data.optString("itemId"), "item_name", item[0], "amount", item[1]);
                lastTradeNo = order.getString("trade_no");
                orders.put(lastTradeNo, order);
                return ok(order);
            case "pay":
                JSONObject paying = orders.get(data.optString("trade_no"));
                if (paying == null || !paying.optBoolean("paid")) {
                    return refuse(paying == null ? "订单不存在" : "订单未支付");
                }
                return ok(new JSONObject(paying.toString()).put("pay_channel", "4".equals(data.optString("qr_pay_mode")) ? "qrcode" : "app"));
            case "report":
            case "reportContext":
                return ok(new JSONObject());
            case "vipConfig":
                JSONObject vip = vipConfigs.get(data.optString("vip_level"));
                return ok(vip == null ? new JSONObject() : vip);
            case "wjxConfig":
                return ok(data.optInt("role_level") >= surveyMinLevel ? json("url", base + "survey", "min_level", String.valueOf(surveyMinLevel)) : new JSONObject());
            default:
                return null;
        }
    }

    private static JSONObject json(String... keyValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put(keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("result", MeritErrorConst.RESULET_SUCCESS).put("msg", MeritErrorConst.RESULET_SUCCESS_MSG).put("data", data);
    }

    private static JSONObject refuse(String msg) {
        try {
            return new JSONObject().put("result", MeritErrorConst.RESULET_11037).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
