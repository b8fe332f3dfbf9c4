/*
 * Stand-in for the app's backend (not served): the state and rules behind ApiServer's routes.
 * Everything lives in memory, seeded from seed.json; answers use the field names of the app's
 * com.tortebex.bean classes. Refusals are thrown as ApiServer.Refused (401 or 500 with a message).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import server.ApiServer.Raw;
import server.ApiServer.Refused;
import server.ApiServer.Req;

final class Backend {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PASSWORD = Pattern.compile("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}");
    /** Goods of this type are balance recharges: their orders are of orderType 2, others 1. */
    private static final int RECHARGE_TYPE = 3;
    /** Gas order states: 0 unpaid, 3 paid (the oil order screen lists status 3). */
    private static final int GAS_PAID = 3;
    private static final long HOUR = 3600_000L;
    /** A 1x1 PNG served for the seed's image names. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Last SMS code made per phone (what the SMS gateway would have sent). */
    final Map<String, String> smsCodes = new HashMap<>();
    /** sessionId -> user. */
    final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> liveCodes = new HashMap<>();
    /** Phones whose SMS code was checked (sms/validSmsCode), for the forgotten password. */
    private final Map<String, Long> verified = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> codes = new LinkedHashMap<>();
    private final Map<String, Raw> files = new HashMap<>();
    private final List<JsonObject> goods = new ArrayList<>();
    private final List<JsonObject> stations = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final JsonArray banners;
    private final JsonObject settings, oilNos, oilTypes, areas;
    private final String base;
    private final Random random = new Random();
    private long nextId = 1000;
    private KeyPair aliKey;

    Backend(String base) throws IOException {
        this.base = base;
        String text;
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
        Matcher m = Pattern.compile("files/([\\w.-]+)").matcher(text);
        while (m.find()) files.put(m.group(1), new Raw("image/png", PNG));
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        oilNos = seed.getAsJsonObject("oilNos");
        oilTypes = seed.getAsJsonObject("oilTypes");
        areas = seed.getAsJsonObject("areas");
        banners = seed.getAsJsonArray("banners");
        seed.getAsJsonArray("goods").forEach(e -> goods.add(e.getAsJsonObject()));
        seed.getAsJsonArray("stations").forEach(e -> stations.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("codeBatches")) {
            JsonObject b = e.getAsJsonObject();
            for (JsonElement c : b.getAsJsonArray("codes")) {
                addCode(c.getAsString(), str(b, "name"), dec(b, "price"), integer(b, "oilTimes"),
                        b.getAsJsonArray("tbCommodityGiveList"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) seedUser(e.getAsJsonObject());
    }

    /** A user: UserBean fields plus password, social ids, cart, addresses, orders and records. */
    static final class User {
        final String phone;
        String password, nickname = "", headimgurl = "", carNo = "", licenseA, licenseB, wchatId, qqId, inviteCode;
        BigDecimal balance = BigDecimal.ZERO;
        int carOwnerAuth, oilTimes;
        final Map<String, Integer> cart = new LinkedHashMap<>();
        final Set<String> favourites = new LinkedHashSet<>();
        final List<JsonObject> addresses = new ArrayList<>(), orders = new ArrayList<>(),
                gasOrders = new ArrayList<>(), balanceLog = new ArrayList<>(), codes = new ArrayList<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    // ---- account

    Object sendMsg(Req r) {
        String phone = phone(r.need("phoneNum"));
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        liveCodes.put(phone, code);
        System.out.println("[SMS] to " + phone + ": 您的验证码是" + code + "，请勿泄露给他人。");
        r.msg = "发送成功";
        return null;
    }

    Object checkCode(Req r) {
        String phone = phone(r.need("phoneNum"));
        useSms(phone, r.p("smsCode"));
        verified.put(phone, System.currentTimeMillis());
        r.msg = "验证成功";
        return null;
    }

    Object register(Req r) {
        String phone = phone(r.need("phoneNum"));
        if (users.containsKey(phone)) throw no("该手机号已注册，请直接登录");
        String password = password(r.p("password"));
        useSms(phone, r.p("smsCode"));
        newUser(phone).password = password;
        r.msg = "注册成功，请登录";
        return null;
    }

    Object findPw(Req r) {
        String phone = phone(r.need("phoneNum"));
        User u = users.get(phone);
        if (u == null) throw no("该手机号未注册");
        String password = password(r.p("password"));
        Long at = verified.remove(phone);
        if (at == null || System.currentTimeMillis() - at > HOUR / 6) throw no("请先完成短信验证");
        u.password = password;
        sessions.values().removeIf(s -> s == u);
        r.msg = "密码重置成功，请登录";
        return null;
    }

    Object passwordLogin(Req r) {
        User u = users.get(phone(r.need("phoneNum")));
        if (u == null) throw no("该手机号未注册");
        if (u.password == null || !u.password.equals(r.p("password"))) throw no("密码错误");
        return login(u, r);
    }

    Object smsLogin(Req r) {
        String phone = phone(r.need("phoneNum"));
        useSms(phone, r.p("smsCode"));
        User u = users.get(phone);
        return login(u != null ? u : newUser(phone), r);
    }

    /** wx/qq login with an openid; unknown openid -> no data (the app opens bind phone); binding 1 binds a phone. */
    Object socialLogin(Req r, boolean wx) {
        String openid = r.need(wx ? "wchatId" : "qqId");
        User u = users.values().stream().filter(x -> openid.equals(wx ? x.wchatId : x.qqId)).findFirst().orElse(null);
        if (!"1".equals(r.p("binding"))) {
            if (u != null) return login(u, r);
            r.msg = "请绑定手机号";
            return null;
        }
        String phone = phone(r.need("phoneNum"));
        String password = password(r.p("password"));
        u = users.get(phone);
        String bound = u == null ? null : wx ? u.wchatId : u.qqId;
        if (bound != null && !bound.equals(openid)) {
            throw no(wx ? "该手机号已绑定其他微信" : "该手机号已绑定其他QQ");
        }
        useSms(phone, r.p("smsCode"));
        if (u == null) u = newUser(phone);
        if (wx) u.wchatId = openid;
        else u.qqId = openid;
        if (u.password == null) u.password = password;
        if (u.nickname.isEmpty() && r.p("nickname") != null) u.nickname = r.p("nickname");
        if (u.headimgurl.isEmpty() && r.p("headImgUrl") != null) u.headimgurl = r.p("headImgUrl");
        return login(u, r);
    }

    /** The login token comes from JVerification, which answers "not available" here: no token is known. */
    Object oneKeyLogin(Req r) {
        r.need("loginToken");
        throw no("一键登录认证失败，请使用其他方式登录");
    }

    /** ApiService.logout sends no sessionId, so there is no session to end here. */
    Object logout(Req r) {
        r.msg = "退出成功";
        return null;
    }

    // ---- WeChat's sign-in service (plain stand-in, in WeChat's own JSON: the openid is made from
    // the auth code; app id, secret, code and token are not checked)

    Object wxAccessToken(Req r) {
        String openid = "wx" + r.need("code");
        // No refresh_token is returned, unlike WeChat's own access_token answer, which carries one
        // next to access_token, expires_in, openid and scope.
        return json(obj("access_token", "token" + openid, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo"));
    }

    Object wxUserInfo(Req r) {
        String openid = r.need("openid");
        // Any openid gets the same fixed profile here (nickname 微信用户, sex 1, empty headimgurl),
        // and access_token is not read, unlike WeChat's service, which answers with the profile of
        // the user who signed in.
        return json(obj("openid", openid, "nickname", "微信用户", "sex", 1, "headimgurl", ""));
    }

    private static Raw json(JsonObject o) {
        return new Raw("application/json; charset=utf-8", ApiServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ---- user

    Object userInfo(Req r) {
        return userBean(r.user);
    }

    Object modifyInfo(Req r) {
        String nickname = r.p("nickname"), head = r.p("headImageUrl");
        if (nickname == null && head == null) throw no("请填写要修改的信息");
        if (nickname != null && nickname.trim().isEmpty()) throw no("请输入昵称");
        if (nickname != null) r.user.nickname = nickname.trim();
        if (head != null) r.user.headimgurl = head;
        r.msg = "修改成功";
        return null;
    }

    Object modifyPassword(Req r) {
        User u = r.user;
        if (u.password == null || !u.password.equals(r.p("oldPwd"))) throw no("原密码错误");
        u.password = password(r.p("newPwd"));
        sessions.values().removeIf(s -> s == u);
        r.msg = "密码修改成功，请重新登录";
        return null;
    }

    Object certification(Req r) {
        User u = r.user;
        if (u.carOwnerAuth == 1 || u.carOwnerAuth == 2) throw no("车辆认证已提交，请勿重复提交");
        u.licenseA = r.need("drivinglicenseA");
        u.licenseB = r.need("drivinglicenseB");
        u.carNo = r.need("carNo");
        u.carOwnerAuth = 1;
        r.msg = "提交成功，请等待审核";
        return userBean(u);
    }

    Object feedback(Req r) {
        feedback.add(obj("phone", r.user.phone, "content", r.need("content"), "gmtCreate", System.currentTimeMillis()));
        r.msg = "感谢您的反馈";
        return null;
    }

    Object balance(Req r) {
        return page(newestFirst(r.user.balanceLog), r);
    }

    /** After a share: one more oil time. */
    Object shared(Req r) {
        r.user.oilTimes++;
        r.msg = "分享成功，加油次数+1";
        return null;
    }

    Object upload(Req r) {
        if (r.file == null || r.file.length == 0) throw no("请选择要上传的文件");
        String name = r.fileName == null ? "" : r.fileName;
        String key = (r.p("ruleCode") == null ? "file" : r.p("ruleCode")) + "/" + nextId++
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        String type = URLConnection.guessContentTypeFromName(name);
        files.put(key, new Raw(type == null ? "application/octet-stream" : type, r.file));
        r.msg = "上传成功";
        return base + "files/" + key;
    }

    Object file(Req r) {
        Raw f = files.get(r.path.substring("files/".length()));
        if (f == null) throw new Refused(404, "文件不存在");
        return f;
    }

    Object codePage(Req r) {
        return page(newestFirst(r.user.codes), r);
    }

    /** Exchanges an activation code once: its value goes to the balance, its oil times to the user. */
    Object exchange(Req r) {
        JsonObject c = codes.get(r.need("content"));
        if (c == null) throw no("兑换码不存在");
        if (integer(c, "state") == 1) throw no("兑换码已被使用");
        redeem(r.user, c);
        r.msg = "兑换成功，¥" + str(c, "price") + "已存入余额";
        return null;
    }

    // ---- shop

    Object banners(Req r) {
        return banners;
    }

    Object goodsPage(Req r) {
        String type = r.p("typeId");
        return page(goods.stream().filter(g -> type == null || type.equals(str(g, "typeId")))
                .collect(Collectors.toList()), r);
    }

    Object goodsView(Req r) {
        return goods(r.need("id"));
    }

    Object cart(Req r) {
        JsonArray lines = new JsonArray();
        r.user.cart.forEach((id, num) -> {
            JsonObject g = goods(id);
            lines.add(obj("commodityId", id, "commodityName", g.get("name"), "thumbImageUrl", g.get("thumbImageUrl"),
                    "num", num, "price", g.get("price"),
                    "commodityTotalPrice", money(dec(g, "price").multiply(BigDecimal.valueOf(num))), "select", false));
        });
        return obj("shoppingCartCommoditys", lines);
    }

    Object cartCount(Req r) {
        return obj("count", r.user.cart.values().stream().mapToInt(Integer::intValue).sum());
    }

    Object cartAdd(Req r) {
        String id = str(goods(r.need("cid")), "id");
        r.user.cart.merge(id, count(r, "num"), Integer::sum);
        r.msg = "加入购物车成功";
        return null;
    }

    Object cartNum(Req r) {
        String id = r.need("cid");
        if (!r.user.cart.containsKey(id)) throw no("购物车中没有该商品");
        r.user.cart.put(id, count(r, "num"));
        r.msg = "修改成功";
        return null;
    }

    Object cartRemove(Req r) {
        List<String> ids = ids(r);
        if (!r.user.cart.keySet().removeAll(ids)) throw no("购物车中没有该商品");
        r.msg = "删除成功";
        return null;
    }

    /** Orders the chosen cart lines (they leave the cart). */
    Object cartOrder(Req r) {
        List<String> ids = ids(r);
        if (ids.isEmpty()) throw no("请选择商品");
        Map<String, Integer> lines = new LinkedHashMap<>();
        for (String id : ids) {
            if (!r.user.cart.containsKey(id)) throw no("购物车中没有该商品");
            lines.put(id, r.user.cart.get(id));
        }
        r.user.cart.keySet().removeAll(ids);
        r.msg = "下单成功";
        return newOrder(r.user, lines);
    }

    Object buyNow(Req r) {
        String id = str(goods(r.need("goodsId")), "id");
        r.msg = "下单成功";
        return newOrder(r.user, Map.of(id, count(r, "goodsNum")));
    }

    Object orderPage(Req r) {
        int type = r.num("orderType", 1);
        String status = r.p("orderStatus");
        return page(newestFirst(r.user.orders).stream().peek(this::expire)
                .filter(o -> integer(o, "orderType") == type)
                .filter(o -> status == null || status.equals(str(o, "orderStatus")))
                .collect(Collectors.toList()), r);
    }

    Object orderView(Req r) {
        return order(r, "id");
    }

    Object orderCancel(Req r) {
        JsonObject o = order(r, "orderId");
        if (integer(o, "orderStatus") != 0) throw no("该订单无法取消");
        status(o, 99);
        r.msg = "订单已取消";
        return null;
    }

    Object orderReceipt(Req r) {
        JsonObject o = order(r, "orderId");
        if (integer(o, "orderStatus") != 3) throw no("该订单无法确认收货");
        status(o, 88);
        o.addProperty("logisticsReceiveTime", System.currentTimeMillis());
        r.msg = "确认收货成功";
        return null;
    }

    Object orderAddress(Req r) {
        JsonObject o = unpaid(order(r, "orderId"));
        String id = r.need("addressId");
        address(o, byId(r.user.addresses, id, "收货地址不存在"));
        r.msg = "修改成功";
        return null;
    }

    Object orderPhone(Req r) {
        unpaid(order(r, "orderId")).addProperty("contactsTel", phone(r.need("phone")));
        r.msg = "修改成功";
        return null;
    }

    /** What the pay SDKs take (WxPayBean, or Alipay's order string); the order stays unpaid. */
    Object pay(Req r) {
        JsonObject o = order(r, "orderId");
        if (integer(o, "orderStatus") != 0) throw no("订单状态有误，无法支付");
        String type = r.need("payType");
        r.msg = "请求成功";
        if (type.equals("wechat")) return wxPay(o);
        if (type.equals("alipay")) return aliPay(o);
        throw no("不支持的支付方式");
    }

    Object addressSave(Req r) {
        String id = r.p("id"), areaId = r.need("areaId");
        if (!areas.has(areaId)) throw no("所在区域有误");
        JsonObject fields = obj("receiver", r.need("receiver"), "phone", phone(r.need("phone")), "areaId", areaId,
                "areaFullDesc", areas.get(areaId), "address", r.need("address"),
                "isDefault", r.num("isDefault", 0) == 1 ? 1 : 0);
        JsonObject a = id == null || id.isEmpty() ? null : byId(r.user.addresses, id, "收货地址不存在");
        if (a == null) r.user.addresses.add(a = obj("id", String.valueOf(nextId++)));
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) a.add(e.getKey(), e.getValue());
        JsonObject saved = a;
        if (integer(saved, "isDefault") == 1) {
            r.user.addresses.stream().filter(x -> x != saved).forEach(x -> x.addProperty("isDefault", 0));
        }
        r.msg = "保存成功";
        return str(saved, "id");
    }

    /** All addresses, the default first. */
    Object addressPage(Req r) {
        List<JsonObject> list = new ArrayList<>(r.user.addresses);
        list.sort(Comparator.comparingInt(a -> -integer(a, "isDefault")));
        return obj("total", list.size(), "list", array(list));
    }

    Object addressRemove(Req r) {
        String id = r.need("id");
        if (!r.user.addresses.removeIf(a -> id.equals(str(a, "id")))) throw no("收货地址不存在");
        r.msg = "删除成功";
        return null;
    }

    // ---- refuel

    Object stations(Req r) {
        return stationList(r, stations);
    }

    Object collectPage(Req r) {
        return stationList(r, r.user.favourites.stream().map(this::station).collect(Collectors.toList()));
    }

    Object stationInfo(Req r) {
        JsonObject st = station(r.need("gasStationId"));
        String gid = str(st, "gasStationId");
        Map<Integer, JsonArray> groups = new TreeMap<>();
        for (JsonElement e : st.getAsJsonArray("oils")) {
            JsonArray oil = e.getAsJsonArray();
            JsonArray no = oilNos.getAsJsonArray(oil.get(0).getAsString()), guns = new JsonArray();
            oil.get(3).getAsJsonArray().forEach(g -> guns.add(obj("gunNo", g)));
            groups.computeIfAbsent(no.get(0).getAsInt(), k -> new JsonArray()).add(obj("oilNo", oil.get(0),
                    "oilName", no.get(1), "priceYfq", oil.get(1), "priceOfficial", oil.get(2),
                    "priceDifference", money(dec(oil, 2).subtract(dec(oil, 1))), "gunNoList", guns));
        }
        JsonArray datas = new JsonArray();
        groups.forEach((type, oils) -> datas.add(obj("oilType", type, "oilTypeName", oilTypes.get(type.toString()),
                "oilList", oils)));
        boolean collected = r.user.favourites.contains(gid);
        return obj("haveCollect", collected, "collectId", collected ? gid : null,
                "ejyUrl", base + "h5/station?gasStationId=" + gid, "gasStatusDatas", datas);
    }

    Object collect(Req r) {
        String gid = str(station(r.need("gasStationId")), "gasStationId");
        if (!r.user.favourites.add(gid)) throw no("您已收藏该油站");
        r.msg = "收藏成功";
        return gid;
    }

    /** id: the collect id (the station's gasStationId) or the station's id. */
    Object collectRemove(Req r) {
        String gid = str(station(r.need("id")), "gasStationId");
        if (!r.user.favourites.remove(gid)) throw no("您未收藏该油站");
        r.msg = "取消成功";
        return null;
    }

    /** A gas order for a station's oil and gun; its amount is entered on the pay page (orderAmount -1). */
    Object gasOrderCreate(Req r) {
        JsonObject o = gasOrder(r.user, station(r.need("gasStationId")), r.need("gasOilNo"), r.need("gasGun"));
        r.msg = "下单成功";
        return obj("orderId", o.get("id"), "payUrl", base + "h5/pay?orderId=" + o.get("id").getAsLong());
    }

    Object gasOrderView(Req r) {
        return byId(r.user.gasOrders, r.need("id"), "订单不存在");
    }

    Object gasOrderPage(Req r) {
        String status = r.p("status");
        return page(newestFirst(r.user.gasOrders).stream()
                .filter(o -> status == null || status.equals(str(o, "orderStatus")))
                .collect(Collectors.toList()), r);
    }

    Object gasPayUrl(Req r) {
        JsonObject st = station(r.need("gasId"));
        String gun = r.need("gunNo");
        if (each(st.getAsJsonArray("oils")).noneMatch(o -> gunOf(o.getAsJsonArray(), gun)))
            throw no("油枪不存在");
        r.msg = "请求成功";
        return base + "h5/pay?gasId=" + str(st, "gasStationId") + "&gunNo=" + gun;
    }

    /** The pay page: hands over to the WeChat or Alipay app (weixin://, alipays://); it never pays by itself. */
    Object payPage(Req r) {
        String id = r.p("orderId"), title, ref;
        if (id != null) {
            JsonObject o = byId(users.values().stream().flatMap(u -> u.gasOrders.stream()).collect(Collectors.toList()),
                    id, "订单不存在");
            title = str(o, "gasStationName") + " " + str(o, "gasOilName") + " " + str(o, "gasGun") + "号枪";
            ref = "orderId=" + id;
        } else {
            title = str(station(r.need("gasId")), "gasName") + " " + r.need("gunNo") + "号枪";
            ref = "gasId=" + r.need("gasId") + "&gunNo=" + r.need("gunNo");
        }
        return html("加油支付", "<p>" + title + "</p>"
                + "<p><a href=\"weixin://wap/pay?" + ref + "\">微信支付</a></p>"
                + "<p><a href=\"alipays://platformapi/startapp?" + ref + "\">支付宝支付</a></p>");
    }

    Object stationPage(Req r) {
        JsonObject st = station(r.need("gasStationId"));
        StringBuilder oils = new StringBuilder();
        st.getAsJsonArray("oils").forEach(o -> oils.append("<p>").append(o.getAsJsonArray().get(0).getAsString())
                .append("# ¥").append(o.getAsJsonArray().get(1).getAsString()).append("</p>"));
        return html(str(st, "gasName"), "<p>" + str(st, "gasaddress") + "</p>" + oils);
    }

    // ---- helpers

    private User newUser(String phone) {
        User u = new User(phone);
        u.oilTimes = integer(settings, "newUserOilTimes");
        u.inviteCode = Long.toString(nextId++, 36).toUpperCase() + hex(2).toUpperCase();
        users.put(phone, u);
        return u;
    }

    private JsonObject login(User u, Req r) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        r.msg = "登录成功";
        return obj("sessionId", sid, "user", userBean(u));
    }

    private static JsonObject userBean(User u) {
        return obj("phone", u.phone, "nickname", u.nickname, "headimgurl", u.headimgurl, "balance", money(u.balance),
                "carOwnerAuth", u.carOwnerAuth, "carNo", u.carNo, "inviteCode", u.inviteCode, "oilTimes", u.oilTimes);
    }

    private static String phone(String phone) {
        if (!PHONE.matcher(phone.trim()).matches()) throw no("请输入正确的手机号码");
        return phone.trim();
    }

    private static String password(String password) {
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw no("密码由8-16位字母和数字组合");
        }
        return password;
    }

    /** Checks an SMS code against the one sent to phone; a code is good once. */
    private void useSms(String phone, String code) {
        if (code == null || code.isEmpty()) throw no("请输入验证码");
        if (!code.trim().equals(liveCodes.get(phone))) throw no("验证码错误");
        liveCodes.remove(phone);
    }

    private void addCode(String code, String name, BigDecimal price, int oilTimes, JsonArray gives) {
        codes.put(code, obj("name", name, "price", money(price), "oilTimes", oilTimes, "content", code, "state", 0,
                "useTime", null, "tbCommodityGiveList", gives));
    }

    private void redeem(User u, JsonObject c) {
        long now = System.currentTimeMillis();
        c.addProperty("state", 1);
        c.addProperty("useTime", now);
        u.codes.add(c);
        u.oilTimes += integer(c, "oilTimes");
        u.balance = u.balance.add(dec(c, "price"));
        u.balanceLog.add(obj("gmtCreate", now, "pmType", 2, "amount", c.get("price"),
                "operateInfo", "兑换码兑换 " + str(c, "content"), "operateType", 2));
    }

    private JsonObject goods(String id) {
        return goods.stream().filter(g -> str(g, "id").equals(id)).findFirst()
                .orElseThrow(() -> no("商品不存在"));
    }

    private static int count(Req r, String key) {
        int n = r.num(key, 1);
        if (n < 1) throw no("商品数量不能小于1");
        return n;
    }

    /** The cids field: repeated and/or comma-separated. */
    private static List<String> ids(Req r) {
        return r.params.getOrDefault("cids", List.of()).stream().flatMap(s -> Arrays.stream(s.split(",")))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /**
     * A new unpaid order (status 0) of goods id -> number, totals computed, the default address
     * filled in. One object serves as ComfirmOrderBean (orderId, commodityDetailDtos), ShopOrderBean's
     * ListBean and ShopOrderDetailsBean (id, tbCommodityList); lines carry both name and commodityName.
     */
    private JsonObject newOrder(User u, Map<String, Integer> items) {
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int needAddress = 0;
        boolean recharge = true;
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JsonObject g = goods(e.getKey());
            BigDecimal sum = dec(g, "price").multiply(BigDecimal.valueOf(e.getValue()));
            lines.add(obj("commodityId", g.get("id"), "name", g.get("name"), "commodityName", g.get("name"),
                    "thumbImageUrl", g.get("thumbImageUrl"), "price", g.get("price"), "tbCommodityCount", e.getValue(),
                    "totalSalePrice", money(sum), "status", 0,
                    "tbCommodityGiveList", g.get("tbCommodityGiveList").deepCopy()));
            total = total.add(sum);
            needAddress |= integer(g, "haveNeedAddress");
            recharge &= integer(g, "typeId") == RECHARGE_TYPE;
        }
        long id = nextId++, now = System.currentTimeMillis();
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id;
        JsonObject o = obj("id", id, "orderId", id, "orderSn", sn, "orderType", recharge ? 2 : 1, "orderStatus", 0,
                "gmtCreate", now, "totalPrice", money(total),
                "orderAmount", money(total), "shippingFee", "0.00", "haveNeedAddress", needAddress, "payType", 0,
                "tbCommodityList", lines, "commodityDetailDtos", lines);
        u.addresses.stream().filter(a -> integer(a, "isDefault") == 1).findFirst().ifPresent(a -> address(o, a));
        u.orders.add(o);
        return o;
    }

    private static void address(JsonObject o, JsonObject a) {
        o.add("receivingAddressDto", a.deepCopy());
        o.add("contactsName", a.get("receiver"));
        o.add("contactsTel", a.get("phone"));
        o.addProperty("contactsAddress", str(a, "areaFullDesc") + str(a, "address"));
    }

    private JsonObject order(Req r, String key) {
        JsonObject o = byId(r.user.orders, r.need(key), "订单不存在");
        expire(o);
        return o;
    }

    private static JsonObject unpaid(JsonObject o) {
        if (integer(o, "orderStatus") != 0) throw no("订单已支付或已取消，无法修改");
        return o;
    }

    /** An unpaid order is cancelled an hour after it was made (the app's pay countdown). */
    private void expire(JsonObject o) {
        if (integer(o, "orderStatus") == 0 && o.get("gmtCreate").getAsLong() < System.currentTimeMillis() - HOUR) {
            status(o, 99);
        }
    }

    /** Sets an order's status; its lines show 1 to ship, 2 partly shipped, 3 to receive. */
    private static void status(JsonObject o, int s) {
        o.addProperty("orderStatus", s);
        int line = s >= 1 && s <= 3 ? s : 0;
        o.getAsJsonArray("tbCommodityList").forEach(l -> l.getAsJsonObject().addProperty("status", line));
    }

    private JsonObject station(String key) {
        return stations.stream().filter(s -> key.equals(str(s, "id")) || key.equals(str(s, "gasStationId")))
                .findFirst().orElseThrow(() -> no("油站不存在"));
    }

    /** Stations selling oilNo (all when none), of the gasType brands, within standardDistance km, sorted, paged. */
    private JsonObject stationList(Req r, Collection<JsonObject> from) {
        Double lat = number(r.p("latitude")), lng = number(r.p("longitude")), max = number(r.p("standardDistance"));
        String oilNo = r.p("oilNo") == null || r.p("oilNo").isEmpty() ? null : r.p("oilNo");
        Set<String> types = r.p("gasType") == null ? null : new HashSet<>(Arrays.asList(r.p("gasType").split(",")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : from) {
            JsonArray oil = each(st.getAsJsonArray("oils")).map(JsonElement::getAsJsonArray)
                    .filter(o -> oilNo == null || oilNo.equals(o.get(0).getAsString())).findFirst().orElse(null);
            if (oil == null || types != null && !types.contains(str(st, "gasType"))) continue;
            double d = lat == null || lng == null ? 0 : distance(lat, lng,
                    st.get("gasaddresslatitude").getAsDouble(), st.get("gasaddresslongitude").getAsDouble());
            if (max != null && d > max) continue;
            JsonObject it = st.deepCopy();
            it.remove("oils");
            it.addProperty("distance", Math.round(d * 100) / 100.0);
            it.add("oilNo", oil.get(0));
            it.add("priceYfq", oil.get(1));
            it.add("priceOfficial", oil.get(2));
            it.addProperty("eductibleAmount", money(dec(oil, 2).subtract(dec(oil, 1))));
            list.add(it);
        }
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(s -> s.get("distance").getAsDouble());
        Comparator<JsonObject> byPrice = Comparator.comparing(s -> dec(s, "priceYfq"));
        list.sort("priceYfq".equals(r.p("sortField")) ? byPrice.thenComparing(byDistance) : byDistance);
        return page(list, r);
    }

    /** Haversine distance in km. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    private static boolean gunOf(JsonArray oil, String gun) {
        return each(oil.get(3).getAsJsonArray()).anyMatch(g -> g.getAsString().equals(gun));
    }

    private JsonObject gasOrder(User u, JsonObject st, String oilNo, String gun) {
        JsonArray oil = each(st.getAsJsonArray("oils")).map(JsonElement::getAsJsonArray)
                .filter(o -> oilNo.equals(o.get(0).getAsString())).findFirst()
                .orElseThrow(() -> no("该油站没有此油号"));
        if (!gunOf(oil, gun)) throw no("油枪不存在");
        long id = nextId++;
        JsonObject o = obj("id", id, "gasStationId", st.get("gasStationId"), "gasStationName", st.get("gasName"),
                "gasOilNo", oilNo, "gasOilName", oilNos.getAsJsonArray(oilNo).get(1), "gasGun", Integer.parseInt(gun),
                "priceYfq", oil.get(1), "priceOfficial", oil.get(2), "orderStatus", 0,
                "gmtCreate", System.currentTimeMillis());
        u.gasOrders.add(o);
        return o;
    }

    private void seedUser(JsonObject s) {
        User u = newUser(str(s, "phone"));
        u.password = str(s, "password");
        u.nickname = str(s, "nickname");
        if (s.has("oilTimes")) u.oilTimes = integer(s, "oilTimes");
        s.getAsJsonArray("codes").forEach(c -> redeem(u, codes.get(c.getAsString())));
        s.getAsJsonArray("favourites").forEach(f -> u.favourites.add(f.getAsString()));
        for (JsonElement e : s.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("id", String.valueOf(nextId++));
            a.add("areaFullDesc", areas.get(str(a, "areaId")));
            u.addresses.add(a);
        }
        // [goodsId, number, status]: orders paid earlier and since moved on
        for (JsonElement e : s.getAsJsonArray("orders")) {
            JsonArray t = e.getAsJsonArray();
            JsonObject o = newOrder(u, Map.of(t.get(0).getAsString(), t.get(1).getAsInt()));
            int st = t.get(2).getAsInt();
            long paid = o.get("gmtCreate").getAsLong() + 60_000;
            status(o, st);
            o.addProperty("payType", 1);
            o.addProperty("payTime", paid);
            if (st >= 3) o.addProperty("logisticsDeliveryTime", paid);
            if (st == 88) o.addProperty("logisticsReceiveTime", paid);
            // a paid recharge hands out an activation code of its value
            for (JsonElement l : integer(o, "orderType") == 2 ? o.getAsJsonArray("tbCommodityList") : new JsonArray()) {
                for (JsonElement g : l.getAsJsonObject().getAsJsonArray("tbCommodityGiveList")) {
                    if (integer(g.getAsJsonObject(), "type") != 2) continue;
                    String code = hex(4).toUpperCase();
                    g.getAsJsonObject().addProperty("code", code);
                    addCode(code, str(g.getAsJsonObject(), "name"), dec(l.getAsJsonObject(), "price"), 0,
                            new JsonArray());
                }
            }
        }
        // [gasStationId, oilNo, gun, amount]: paid gas orders
        for (JsonElement e : s.getAsJsonArray("gasOrders")) {
            JsonArray t = e.getAsJsonArray();
            JsonObject o = gasOrder(u, station(t.get(0).getAsString()), t.get(1).getAsString(), t.get(2).getAsString());
            BigDecimal amount = dec(t, 3), volume = amount.divide(dec(o, "priceYfq"), 2, RoundingMode.HALF_UP);
            o.addProperty("orderStatus", GAS_PAID);
            o.addProperty("orderPayAmount", money(amount));
            o.addProperty("volume", volume);
            BigDecimal saved = dec(o, "priceOfficial").subtract(dec(o, "priceYfq")).multiply(volume);
            o.addProperty("orderDeductionAmount", money(saved));
            o.addProperty("payTime", o.get("gmtCreate").getAsLong());
        }
    }

    private JsonObject wxPay(JsonObject o) {
        Map<String, String> m = new TreeMap<>();
        m.put("appid", str(settings, "wxAppId"));
        m.put("partnerid", str(settings, "wxPartnerId"));
        m.put("prepayid", "wx" + str(o, "orderSn") + hex(6));
        m.put("package", "Sign=WXPay");
        m.put("noncestr", hex(16));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("sign", md5(join(m, false) + "&key=" + str(settings, "wxKey")).toUpperCase());
        return ApiServer.GSON.toJsonTree(m).getAsJsonObject();
    }

    /** Alipay's app-pay order string, signed RSA2 with a key made for this server. */
    private String aliPay(JsonObject o) {
        Map<String, String> m = new TreeMap<>();
        m.put("app_id", str(settings, "aliAppId"));
        m.put("biz_content", obj("out_trade_no", o.get("orderSn"), "total_amount", o.get("orderAmount"),
                "subject", o.getAsJsonArray("tbCommodityList").get(0).getAsJsonObject().get("name"),
                "product_code", "QUICK_MSECURITY_PAY").toString());
        m.put("charset", "utf-8");
        m.put("format", "JSON");
        m.put("method", "alipay.trade.app.pay");
        m.put("sign_type", "RSA2");
        m.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("version", "1.0");
        try {
            if (aliKey == null) aliKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(aliKey.getPrivate());
            sig.update(join(m, false).getBytes(StandardCharsets.UTF_8));
            m.put("sign", Base64.getEncoder().encodeToString(sig.sign()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return join(m, true);
    }

    private static String join(Map<String, String> m, boolean encode) {
        return m.entrySet().stream().map(e -> e.getKey() + "="
                + (encode ? URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) : e.getValue()))
                .collect(Collectors.joining("&"));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static Raw html(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject page(List<JsonObject> all, Req r) {
        int no = Math.max(1, r.num("pageNo", 1)), size = Math.max(1, r.num("pageSize", 10));
        return obj("total", all.size(), "list", array(all.stream().skip((long) (no - 1) * size).limit(size)
                .collect(Collectors.toList())));
    }

    private static Stream<JsonElement> each(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static Double number(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw no("参数有误");
        }
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int integer(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    /** The entry of list whose id is id, else a refusal with msg. */
    private static JsonObject byId(List<JsonObject> list, String id, String msg) {
        return list.stream().filter(o -> id.equals(str(o, "id"))).findFirst().orElseThrow(() -> no(msg));
    }

    private static BigDecimal dec(JsonObject o, String key) {
        return o.get(key).getAsBigDecimal();
    }

    private static BigDecimal dec(JsonArray a, int i) {
        return a.get(i).getAsBigDecimal();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A JsonObject of key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v : ApiServer.GSON.toJsonTree(v));
        }
        return o;
    }

    private static Refused no(String msg) {
        return new Refused(500, msg);
    }
}
