/*
 * Stand-in for the app's backend (not served): a small working server on this machine. It answers
 * every path of com.tortebex.network.ApiService as {"code":..,"msg":..,"data":..} with the field
 * names of the app's com.tortebex.bean classes, from state kept in memory and seeded from
 * seed.json (see Backend). Also serves the stored uploads (files/...) and the tiny H5 pages it
 * links to (h5/...).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The server: start(port) or shared() (one per JVM, port from the system property
 * "tortebex.port", 0 = any free port), baseUrl(), smsCode(phone), failNext(path), stop(). Its threads are
 * daemons; main() keeps the process up.
 */
public final class ApiServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static ApiServer shared;

    private final HttpServer http;
    private final String baseUrl;
    private final Backend backend;
    /** "METHOD path" -> route; the one routing table. */
    private final Map<String, Route> routes = new HashMap<>();
    /** Paths whose next request fails (HTTP 503, as a gateway that is down answers). */
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        backend = new Backend(baseUrl);
        Backend b = backend;
        // account (false = no session; true = the call sends sessionId, which must name a live session)
        on("GET sms/sendMsg", false, b::sendMsg);
        on("GET sms/validSmsCode", false, b::checkCode);
        on("POST cUserReg/register", false, b::register);
        on("POST cUserReg/forgotpwd", false, b::findPw);
        on("POST cUserLogin/inby/cypher", false, b::passwordLogin);
        on("POST cUserLogin/inby/smscode", false, b::smsLogin);
        on("POST cUserLogin/inby/wechat", false, r -> b.socialLogin(r, true));
        on("POST cUserLogin/inby/qq", false, r -> b.socialLogin(r, false));
        on("POST cUserLogin/inby/onekey", false, b::oneKeyLogin);
        on("GET cUserLogin/logout", false, b::logout);
        // WeChat's sign-in service, which WXEntryActivity calls (system property "tortebex.wxApiUrl")
        on("GET sns/oauth2/access_token", false, b::wxAccessToken);
        on("GET sns/userinfo", false, b::wxUserInfo);
        // user
        on("GET cUser/info", true, b::userInfo);
        on("POST cUser/modify/selfInfo", true, b::modifyInfo);
        on("POST cUser/modify/cypher", true, b::modifyPassword);
        on("POST cUser/certification", true, b::certification);
        on("POST cUserFeedback/store", true, b::feedback);
        on("GET cUser/balance", true, b::balance);
        on("GET cUser/update/oil/times", true, b::shared);
        on("POST app/file/upload", true, b::upload);
        on("GET sysCodeBatch/page", true, b::codePage);
        on("POST sysCodeBatch/exchange", true, b::exchange);
        // shop
        on("GET sysAdvert/index", false, b::banners);
        on("GET tbCommodity/page", false, b::goodsPage);
        on("GET tbCommodity/view", true, b::goodsView);
        on("GET tbShoppingCart/current", true, b::cart);
        on("GET tbShoppingCart/current/count", true, b::cartCount);
        on("POST tbShoppingCart/add", true, b::cartAdd);
        on("POST tbShoppingCart/update/num", true, b::cartNum);
        on("POST tbShoppingCart/remove", true, b::cartRemove);
        on("POST tbShoppingCart/selected", true, b::cartOrder);
        on("POST tbShopOrder/buyNow", true, b::buyNow);
        on("GET tbShopOrder/page", true, b::orderPage);
        on("GET tbShopOrder/view", true, b::orderView);
        on("POST tbShopOrder/cancle", true, b::orderCancel);
        on("POST tbShopOrder/confirm/receipt", true, b::orderReceipt);
        on("POST tbShopOrder/confirm/address", true, b::orderAddress);
        on("POST tbShopOrder/confirm/phone", true, b::orderPhone);
        on("POST pay/payshopOrder", true, b::pay);
        on("POST cUserReceivingAddress/store", true, b::addressSave);
        on("GET cUserReceivingAddress/page", true, b::addressPage);
        on("POST cUserReceivingAddress/remove", true, b::addressRemove);
        // refuel
        on("GET gasStation/index", false, b::stations);
        on("GET gasStation/guns/info", true, b::stationInfo);
        on("GET cUserGasstnCollect/page", true, b::collectPage);
        on("POST cUserGasstnCollect/store", true, b::collect);
        on("POST cUserGasstnCollect/remove", true, b::collectRemove);
        on("POST tbGasOrder/create", true, b::gasOrderCreate);
        on("GET tbGasOrder/view", true, b::gasOrderView);
        on("GET tbGasOrder/page", true, b::gasOrderPage);
        on("GET tbGasOrder/pay/url", true, b::gasPayUrl);
        // pages and files (not JSON)
        on("GET h5/pay", false, b::payPage);
        on("GET h5/station", false, b::stationPage);
        on("GET files", false, b::file);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        // started from a daemon thread, so the dispatcher it makes is a daemon too and a test JVM can end
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The server of this JVM, started on first use. */
    public static synchronized ApiServer shared() {
        if (shared == null) {
            try {
                shared = start(Integer.getInteger("tortebex.port", 0));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code sent to phone, or null. */
    public String smsCode(String phone) {
        synchronized (backend) {
            return backend.smsCodes.get(phone);
        }
    }

    /** Makes the next request on path (as in ApiService, e.g. "tbShopOrder/page") fail once. */
    public void failNext(String path) {
        failing.add(path);
    }

    public void stop() {
        http.stop(0);
        synchronized (ApiServer.class) {
            if (shared == this) shared = null;
        }
    }

    /** Runs the server on its own until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("server stand-in listening: " + shared().baseUrl());
        Thread.currentThread().join();
    }

    private void on(String key, boolean session, Handler h) {
        routes.put(key, new Route(session, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (failing.remove(path)) {
            write(ex, 503, "text/plain", new byte[0]);
            return;
        }
        Route route = routes.get(ex.getRequestMethod() + " " + (path.startsWith("files/") ? "files" : path));
        Object out;
        int code = 200;
        String msg = "操作成功";
        try {
            if (route == null) throw new Refused(404, "接口不存在");
            Req r = new Req(ex, path);
            synchronized (backend) {
                r.user = backend.sessions.get(ex.getRequestHeaders().getFirst("sessionId"));
                if (route.session && r.user == null) throw new Refused(401, "登录已失效，请重新登录");
                out = route.handler.handle(r);
            }
            msg = r.msg;
        } catch (Refused e) {
            out = null;
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = null;
            code = 500;
            msg = "服务器错误";
        }
        if (out instanceof Raw) {
            write(ex, 200, ((Raw) out).type, ((Raw) out).bytes);
            return;
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", out == null ? JsonNull.INSTANCE : GSON.toJsonTree(out));
        write(ex, code == 404 ? 404 : 200, "application/json; charset=utf-8",
                GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final boolean session;
        final Handler handler;

        Route(boolean session, Handler handler) {
            this.session = session;
            this.handler = handler;
        }
    }

    /** A refusal: the code and the Chinese message the app shows. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer (a page or a file). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /**
     * One request as the handlers see it: query, form and multipart text fields in one map, the
     * JSON body, the uploaded file, the session's user; msg is the success message.
     */
    static final class Req {
        final String path;
        final Map<String, List<String>> params = new HashMap<>();
        JsonObject body;
        String fileName;
        byte[] file;
        Backend.User user;
        String msg = "操作成功";

        Req(HttpExchange ex, String path) throws IOException {
            this.path = path;
            parse(ex.getRequestURI().getRawQuery());
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(in, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && in.length > 0) {
                JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } else if (type.startsWith("multipart/form-data")) {
                multipart(in, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        /** Splits the parts on the boundary (bytes kept as ISO-8859-1 chars, one per byte). */
        private void multipart(byte[] in, String boundary) {
            String all = new String(in, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String data = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = attr(headers, "name");
                String file = attr(headers, "filename");
                if (file != null) {
                    fileName = new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    this.file = data.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name != null) {
                    params.computeIfAbsent(name, x -> new ArrayList<>()).add(
                            new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String headers, String key) {
            int i = headers.indexOf(" " + key + "=\"");
            return i < 0 ? null : headers.substring(i + key.length() + 3, headers.indexOf('"', i + key.length() + 3));
        }

        /** First value of a parameter (query, form, multipart, else a field of the JSON body), or null. */
        String p(String k) {
            List<String> v = params.get(k);
            if (v != null && !v.isEmpty()) return v.get(0);
            JsonElement e = body == null ? null : body.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A parameter that must be there. */
        String need(String k) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) throw new Refused(500, "缺少参数" + k);
            return v.trim();
        }

        int num(String k, int def) {
            String v = p(k);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Refused(500, "参数" + k + "有误");
            }
        }
    }
}
