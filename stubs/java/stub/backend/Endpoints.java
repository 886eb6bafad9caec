// Stand-in for the shop backend: the endpoints of constant/Api.kt, answered from BackendServer's in-memory state.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.BackendServer.Fail;
import static stub.backend.BackendServer.Req;
import static stub.backend.BackendServer.dec;
import static stub.backend.BackendServer.money;
import static stub.backend.BackendServer.now;
import static stub.backend.BackendServer.num;
import static stub.backend.BackendServer.str;

/**
 * Routes each request path to a handler that reads and changes the merchant, order, message,
 * withdrawal and deposit records held in BackendServer's shared JSON db, using the signed-in
 * merchant carried on the request. call first splits off the last path segment, so routes that end
 * in an order number or message id are matched by their prefix; only then does it match the full
 * path, and an unmatched path throws Fail with 404. Handlers refuse bad input by throwing Fail
 * with code 500, and otherwise return a message string or a JSON result, with lists paged through
 * page. Orders move through numbered orderStatus values. finish closes an order, sets its
 * completedStatus and, when asked, credits the order's income to the merchant's balance.
 */
final class Endpoints {
    private final BackendServer server;

    Endpoints(BackendServer server) {
        this.server = server;
    }

    Object call(String route, Req r) {
        JsonObject m = r.merchant;
        int slash = route.lastIndexOf('/');
        String tail = route.substring(slash + 1);
        switch (route.substring(0, slash)) {
            case "/merchant/order/merchantStockUp": return stockUp(mine(m, tail));
            case "/merchant/order/openBox": return openBox(mine(m, tail));
            case "/merchant/order/getOpenCount": return openCount(mine(m, tail));
            case "/merchant/order/getDeductFee": return String.valueOf(fee(mine(m, tail)));
            case "/system/message":
                if (!tail.equals("list") && !tail.equals("getUnCount")) return readMessage(m, tail);
        }
        switch (route) {
            case "/login/send/code": return sendCode(r);
            case "/login/mobile/password": return loginPassword(r);
            case "/login/mobile/captcha": return loginCode(r);
            case "/login/forget": return resetPwd(r);
            case "/foodMarket/getList": return server.db.getAsJsonArray("markets");
            case "/index/index/version": return version(r);
            case "/merchant/settled/apply": return apply(r);
            case "/oss/upload": return upload(r);
            case "/upload/image": {
                JsonObject o = new JsonObject();
                o.addProperty("url", upload(r));
                o.addProperty("fileName", r.fileName);
                return o;
            }
            case "/merchant/getcheck":
            case "/merchant/getInfo": return merInfo(m);
            case "/merchant/updateInfo": return updateInfo(m, r);
            case "/merchant/updatePwd": return updatePwd(m, r);
            case "/merchant/cutIdentity":
                m.addProperty("nowIdentity", "1".equals(str(m, "nowIdentity")) ? "2" : "1");
                return str(m, "nowIdentity");
            case "/evaluate/save": return feedback(m, r);
            case "/merchant/grab/grabOpen":
                m.addProperty("isOpen", "1".equals(r.get("status")) ? 1 : 0);
                return num(m, "isOpen") == 1 ? "已开启接单" : "已关闭接单";
            case "/merchant/grab/grabOrder": return grab(m, r);
            case "/merchant/order/getMerchantGrabList": return grabList(m, r);
            case "/merchant/order/getMerchantOrderlist": return orderList(m, r);
            case "/merchant/order/getOrderStatus": return counts(m, false, "inStock", "toReceived", "exception", "refund");
            case "/merchant/order/inStore/getOrderList":
                return page(orders(m, true, o -> str(o, "orderStatus").equals(r.get("status"))), r);
            case "/merchant/order/inStore/getOrderStatus": return counts(m, true, "toVerify", "refund");
            case "/merchant/order/inStore/verify": return verify(m, r);
            case "/merchant/order/merchantCancelOrder":
            case "/merchant/order/inStore/cancelOrder": return cancel(mine(m, r.get("orderNo")), r.get("reason"));
            case "/merchant/order/merchantAgreeRefund":
            case "/merchant/order/inStore/agreeRefund": return refund(mine(m, r.get("orderNo")), true, "");
            case "/merchant/order/merchantRefuseRefund":
            case "/merchant/order/inStore/refuseRefund":
                return refund(mine(m, r.get("orderNo")), false, r.get("reason"));
            case "/merchant/order/addTip": return addTip(mine(m, r.get("orderNo")), r.get("tipName"));
            case "/merchant/order/getTipList": return server.db.getAsJsonObject("tipOptions");
            case "/merchant/order/selfDelivery": return selfDelivery(mine(m, r.get("orderNo")));
            case "/merchant/order/confirmDelivery": return confirmDelivery(mine(m, r.get("orderNo")));
            case "/merchant/order/incomeDetail": return incomeDetail(m, r);
            case "/merchant/takeOrderRank": return rank(r.get("type"));
            case "/merchant/merchantDataList": return dataList(m, r.get("searchDate"));
            case "/merchant/dailyIncomeContrast": return dailyIncome(m, r.get("searchDate"));
            case "/system/message/list":
                return page(sorted("messages", "createDate", o -> str(o, "toUser").equals(str(m, "id"))), r);
            case "/system/message/getUnCount":
                return String.valueOf(sorted("messages", "createDate", o -> str(o, "toUser").equals(str(m, "id")) && num(o, "status") == 1).size());
            case "/merchant/withdrawalsConfig": return m.getAsJsonObject("withdrawConfig");
            case "/merchant/withdrawalsRecord":
                return page(sorted("withdrawals", "createTime", o -> mineRec(m, o) && str(o, "cate").equals(r.get("type"))), r);
            case "/merchant/withdrawals": return withdraw(m, r);
            case "/merchant/recharge/options": return rechargeOptions();
            case "/merchant/recharge": return recharge(m, r);
            case "/merchant/rechargeRecord":
                return page(sorted("depositRecords", "createTime", o -> mineRec(m, o)
                        && ("0".equals(r.get("type")) || r.get("type").isEmpty() || str(o, "type").equals(r.get("type")))), r);
            case "/merchant/merchantGetReply": return evaluations(m, r);
            default: throw new Fail(404, "接口不存在: " + route);
        }
    }

    // ---- sign-in, password, sign-up, profile ----

    private String sendCode(Req r) {
        if (r.get("phone").isEmpty()) throw new Fail(500, "请输入手机号");
        server.newSmsCode(r.get("phone"));
        return "验证码已发送";
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(server.pendingSms.get(phone))) throw new Fail(500, "验证码错误");
        server.pendingSms.remove(phone);
    }

    private JsonObject byPhone(String phone) {
        JsonObject m = phone.isEmpty() ? null : server.find("merchants", "phone", phone);
        if (m == null) throw new Fail(500, "该手机号未注册商家");
        return m;
    }

    private JsonObject loginBean(JsonObject m) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        server.tokens.put(token, str(m, "merId"));
        JsonObject b = new JsonObject();
        b.addProperty("token", token);
        b.addProperty("id", str(m, "id"));
        b.addProperty("nikeName", str(m, "nickName"));
        b.addProperty("phone", str(m, "phone"));
        b.addProperty("userType", "2");
        b.addProperty("avatar", str(m, "avatar"));
        b.addProperty("merId", str(m, "merId"));
        b.addProperty("nowIdentity", str(m, "nowIdentity"));
        return b;
    }

    private JsonObject loginPassword(Req r) {
        JsonObject m = r.get("phone").isEmpty() ? null : server.find("merchants", "phone", r.get("phone"));
        if (m == null || !str(m, "password").equalsIgnoreCase(r.get("password"))) throw new Fail(500, "账号或密码错误");
        return loginBean(m);
    }

    private JsonObject loginCode(Req r) {
        checkCode(r.get("phone"), r.get("captcha"));
        return loginBean(byPhone(r.get("phone")));
    }

    /** The reset sends the password as typed; logins send its md5, so the md5 is what is kept. */
    private JsonObject resetPwd(Req r) {
        checkCode(r.get("phone"), r.get("code"));
        if (r.get("password").isEmpty()) throw new Fail(500, "请输入新密码");
        if (!r.get("password").equals(r.get("surePwd"))) throw new Fail(500, "两次密码不一致");
        JsonObject m = byPhone(r.get("phone"));
        m.addProperty("password", BackendServer.md5(r.get("password")));
        return loginBean(m);
    }

    private String updatePwd(JsonObject m, Req r) {
        if (!str(m, "password").equalsIgnoreCase(r.get("oldPassword"))) throw new Fail(500, "原密码错误");
        if (r.get("newPassword").isEmpty() || !r.get("newPassword").equals(r.get("confirmPassword"))) throw new Fail(500, "两次密码不一致");
        m.addProperty("password", r.get("newPassword"));
        return "密码修改成功";
    }

    private String apply(Req r) {
        checkCode(r.get("phone"), r.get("captcha"));
        JsonObject a = new JsonObject();
        r.params.forEach(a::addProperty);
        a.addProperty("status", "0");
        a.addProperty("createTime", now());
        server.db.getAsJsonArray("applications").add(a);
        return "提交成功，请等待审核";
    }

    private String upload(Req r) {
        if (r.file == null) throw new Fail(500, "请选择图片");
        return server.store(r.fileName, r.file);
    }

    private String updateInfo(JsonObject m, Req r) {
        if (!r.get("avatar").isEmpty()) m.addProperty("avatar", r.get("avatar"));
        if (!r.get("nickName").isEmpty()) m.addProperty("nickName", r.get("nickName"));
        return "修改成功";
    }

    private String feedback(JsonObject m, Req r) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", r.get("uid").isEmpty() ? str(m, "id") : r.get("uid"));
        f.addProperty("content", r.get("content"));
        f.addProperty("createTime", now());
        server.db.getAsJsonArray("feedback").add(f);
        return "提交成功";
    }

    private Object version(Req r) {
        JsonObject v = server.db.getAsJsonObject("version");
        String have = r.get("versionCode");
        return num(v, "versionCode") > (have.isEmpty() ? 0 : Integer.parseInt(have)) ? v : "";
    }

    private JsonObject merInfo(JsonObject m) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"avatar", "merName", "nickName", "name", "nowIdentity", "phone", "platServiceFee", "starLevel",
                "balance", "guaranteedAmount", "guaranteedFreeze", "deductFee", "procedure"}) i.add(k, m.get(k));
        i.addProperty("merId", Long.parseLong(str(m, "merId")));
        i.addProperty("foodMarketName", str(server.find("markets", "id", str(m, "foodMarketId")), "name"));
        String today = LocalDate.now().toString();
        i.addProperty("check", money(sum(orders(m, null, o -> earns(o) && str(o, "createTime").startsWith(today)), "income")));
        i.addProperty("frozen", money(sum(orders(m, null, o -> num(o, "orderStatus") >= 1 && !finished(o)), "income")));
        return i;
    }

    // ---- orders ----

    private static boolean inStore(JsonObject o) {
        return num(o, "shippingType") == 4;
    }

    private static boolean finished(JsonObject o) {
        return num(o, "orderStatus") == (inStore(o) ? 3 : 5);
    }

    /** Finished orders the merchant is paid for: success, or a refund the merchant refused. */
    private static boolean earns(JsonObject o) {
        return finished(o) && ("1".equals(str(o, "completedStatus")) || "4".equals(str(o, "completedStatus")));
    }

    private JsonObject mine(JsonObject m, String orderNo) {
        JsonObject o = server.find("orders", "orderNo", orderNo);
        if (o == null || !str(o, "merId").equals(str(m, "merId"))) throw new Fail(500, "订单不存在");
        return o;
    }

    private static boolean mineRec(JsonObject m, JsonObject o) {
        return str(o, "merId").equals(str(m, "merId"));
    }

    private List<JsonObject> sorted(String table, String timeKey, Predicate<JsonObject> f) {
        return BackendServer.list(server.db.getAsJsonArray(table)).stream().filter(f)
                .sorted(Comparator.comparing((JsonObject o) -> str(o, timeKey)).reversed()).collect(Collectors.toList());
    }

    /** The merchant's orders of one kind (in-store or market; null for both), newest first. */
    private List<JsonObject> orders(JsonObject m, Boolean store, Predicate<JsonObject> f) {
        return sorted("orders", "createTime", o -> mineRec(m, o) && (store == null || inStore(o) == store) && f.test(o));
    }

    private static JsonObject page(List<JsonObject> items, Req r) {
        int page = r.get("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.get("page")));
        int limit = r.get("limit").isEmpty() ? 10 : Integer.parseInt(r.get("limit"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) list.add(items.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("limit", limit);
        p.addProperty("total", items.size());
        p.addProperty("totalPage", (items.size() + limit - 1) / limit);
        p.add("list", list);
        return p;
    }

    private static BigDecimal sum(List<JsonObject> l, String k) {
        return l.stream().map(o -> dec(o, k)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static void add(JsonObject m, String k, BigDecimal d) {
        m.addProperty(k, money(dec(m, k).add(d)));
    }

    private JsonObject counts(JsonObject m, boolean store, String... keys) {
        JsonObject c = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            int st = i + 1;
            c.addProperty(keys[i], orders(m, store, o -> num(o, "orderStatus") == st).size());
        }
        return c;
    }

    /** Grab list: orders placed for this merchant and not yet grabbed; status 1 delivery, 2 pick-up; empty while closed. */
    private JsonObject grabList(JsonObject m, Req r) {
        String st = r.get("status");
        return page(num(m, "isOpen") != 1 ? List.of() : orders(m, false, o -> num(o, "orderStatus") == 0
                && ("1".equals(st) ? num(o, "shippingType") <= 2 : !"2".equals(st) || num(o, "shippingType") == 3)), r);
    }

    private String grab(JsonObject m, Req r) {
        JsonObject o = server.find("orders", "orderNo", r.get("orderNo"));
        if (num(m, "isOpen") != 1) throw new Fail(500, "请先开启接单");
        if (o == null || !mineRec(m, o) || num(o, "orderStatus") != 0) throw new Fail(500, "订单已被抢或已取消");
        o.addProperty("orderStatus", 1);
        o.addProperty("takeTime", now());
        o.addProperty("handingTime", str(server.db, "handingMinutes"));
        return "抢单成功";
    }

    /** My orders: status 1 stocking up, 2 to receive, 3 exception, 4 refund, 5 completed (type = completedStatus, 0 all). */
    private JsonObject orderList(JsonObject m, Req r) {
        String type = r.get("type");
        return page(orders(m, false, o -> str(o, "orderStatus").equals(r.get("status"))
                && (type.isEmpty() || "0".equals(type) || type.equals(str(o, "completedStatus")))), r);
    }

    private String stockUp(JsonObject o) {
        if (num(o, "orderStatus") != 1) throw new Fail(500, "订单不在备货中");
        o.addProperty("orderStatus", 2);
        o.addProperty("transporterStatus", num(o, "shippingType") == 3 ? 3 : 1);
        o.addProperty("updateTime", now());
        return "备货完成";
    }

    private String openBox(JsonObject o) {
        o.addProperty("openCount", num(o, "openCount") + 1);
        return "开柜成功";
    }

    /** How often the cabinet was opened before; asking for the count is the merchant opening it (OpenBoxDialog shows the code). */
    private String openCount(JsonObject o) {
        int n = num(o, "openCount");
        o.addProperty("openCount", n + 1);
        return String.valueOf(n);
    }

    /** Cancelling a grabbed delivery order (stocking up or exception) costs the deposit the cancel fee. */
    private int fee(JsonObject o) {
        int st = num(o, "orderStatus");
        return !inStore(o) && num(o, "shippingType") <= 2 && (st == 1 || st == 3) ? num(server.db, "cancelFee") : 0;
    }

    private String cancel(JsonObject o, String reason) {
        int st = num(o, "orderStatus");
        if (inStore(o) ? st != 1 : st < 1 || st > 3) throw new Fail(500, "订单当前状态不可取消");
        int fee = fee(o);
        if (fee > 0) {
            JsonObject m = server.merchant(str(o, "merId"));
            add(m, "guaranteedAmount", BigDecimal.valueOf(-fee));
            add(m, "deductFee", BigDecimal.valueOf(fee));
            JsonObject rec = new JsonObject();
            rec.addProperty("merId", str(m, "merId"));
            rec.addProperty("type", 2);
            rec.addProperty("amount", "-" + money(BigDecimal.valueOf(fee)));
            rec.addProperty("remark", "取消订单扣除违约金");
            rec.addProperty("createTime", now());
            server.db.getAsJsonArray("depositRecords").add(rec);
        }
        o.addProperty("cancelStatus", "1");
        o.addProperty("refundReasonWapExplain", reason);
        finish(o, "5", false);
        return "订单已取消";
    }

    private String refund(JsonObject o, boolean agree, String reason) {
        if (num(o, "orderStatus") != (inStore(o) ? 2 : 4)) throw new Fail(500, "订单不在退款中");
        o.addProperty("refundStatus", agree ? "2" : "3");
        if (!agree) {
            o.addProperty("refundReason", reason);
            o.addProperty("refuseRefundInfo", reason);
        }
        finish(o, agree ? "3" : "4", !agree);
        return agree ? "已同意退款" : "已拒绝退款";
    }

    private void finish(JsonObject o, String completed, boolean pay) {
        o.addProperty("orderStatus", inStore(o) ? 3 : 5);
        o.addProperty("completedStatus", completed);
        o.addProperty("updateTime", now());
        if (pay) add(server.merchant(str(o, "merId")), "balance", dec(o, "income"));
    }

    private String addTip(JsonObject o, String tip) {
        BigDecimal t;
        try {
            t = new BigDecimal(tip);
        } catch (NumberFormatException e) {
            throw new Fail(500, "请选择或输入小费金额");
        }
        if (t.signum() <= 0 || num(o, "orderStatus") < 1 || finished(o)) throw new Fail(500, "无法为该订单加小费");
        o.addProperty("payTips", money(dec(o, "payTips").add(t)));
        o.addProperty("income", money(dec(o, "income").subtract(t)));
        return "小费已添加";
    }

    /** The merchant delivers an exception order itself; the delivery fee then goes to the merchant. */
    private String selfDelivery(JsonObject o) {
        if (num(o, "orderStatus") != 3) throw new Fail(500, "订单不在异常中");
        o.addProperty("orderStatus", 2);
        o.addProperty("transporterStatus", 4);
        o.addProperty("income", money(dec(o, "income").add(dec(o, "payPostage"))));
        return "已改为商家自配送";
    }

    private String confirmDelivery(JsonObject o) {
        if (num(o, "orderStatus") != 2) throw new Fail(500, "订单不在待收货中");
        finish(o, "1", true);
        return "确认收货成功";
    }

    /** The in-store pick-up QR code is this URL; the app GETs it with the merchant's token. */
    private String verify(JsonObject m, Req r) {
        List<JsonObject> l = orders(m, true, o -> num(o, "orderStatus") == 1 && str(o, "verifyCode").equals(r.get("code")));
        if (r.get("code").isEmpty() || l.isEmpty()) throw new Fail(500, "核销码无效或订单已核销");
        finish(l.get(0), "1", true);
        return "核销成功";
    }

    // ---- statistics ----

    private JsonObject incomeDetail(JsonObject m, Req r) {
        String from = r.get("beginDate"), to = r.get("endDate");
        List<JsonObject> l = orders(m, null, o -> {
            String d = str(o, "createTime").substring(0, 10);
            return earns(o) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0;
        });
        JsonObject res = new JsonObject();
        res.addProperty("orderTotal", money(sum(l, "income")));
        res.add("orderDetails", page(l, r));
        return res;
    }

    private JsonObject dataList(JsonObject m, String date) {
        List<JsonObject> l = orders(m, "1".equals(str(m, "nowIdentity")), o -> num(o, "orderStatus") >= 1 && str(o, "createTime").startsWith(date));
        List<JsonObject> paid = l.stream().filter(Endpoints::earns).collect(Collectors.toList());
        List<JsonObject> refunded = l.stream().filter(o -> finished(o) && "3".equals(str(o, "completedStatus"))).collect(Collectors.toList());
        JsonObject d = new JsonObject();
        d.addProperty("date", date);
        d.addProperty("income", money(sum(paid, "income")));
        d.addProperty("turnover", money(sum(paid, "payPrice")));
        d.addProperty("refundAmount", money(sum(refunded, "refundPrice")));
        d.addProperty("refundNum", String.valueOf(refunded.size()));
        d.addProperty("grabNum", String.valueOf(l.size()));
        d.addProperty("effectiveNum", String.valueOf(paid.size()));
        return d;
    }

    /** One bar per day: the 7 days up to a yyyy-MM-dd date, or every day of a yyyy-MM month; no bars without income. */
    private JsonObject dailyIncome(JsonObject m, String date) {
        List<LocalDate> days = new ArrayList<>();
        if (date.length() == 7) {
            YearMonth ym = YearMonth.parse(date);
            for (int d = 1; d <= ym.lengthOfMonth(); d++) days.add(ym.atDay(d));
        } else for (int i = 6; i >= 0; i--) days.add(LocalDate.parse(date).minusDays(i));
        boolean store = "1".equals(str(m, "nowIdentity"));
        JsonArray bars = new JsonArray();
        BigDecimal max = BigDecimal.ZERO;
        for (LocalDate day : days) {
            BigDecimal v = sum(orders(m, store, o -> earns(o) && str(o, "createTime").startsWith(day.toString())), "income");
            max = max.max(v);
            JsonObject b = new JsonObject();
            b.addProperty("date", day.toString().substring(5));
            b.addProperty("imcome", v.doubleValue());
            bars.add(b);
        }
        JsonObject res = new JsonObject();
        res.addProperty("max", max.multiply(new BigDecimal("1.2")).setScale(0, RoundingMode.CEILING).toPlainString());
        res.addProperty("min", "0");
        res.add("statisticsData", max.signum() == 0 ? new JsonArray() : bars);
        return res;
    }

    /** Market merchants ranked by the orders they grabbed (cancelled ones not counted) today, this month or in all. */
    private JsonArray rank(String type) {
        String today = LocalDate.now().toString();
        String prefix = "today".equals(type) ? today : "month".equals(type) ? today.substring(0, 7) : "";
        Map<String, Integer> n = new LinkedHashMap<>();
        for (JsonObject o : BackendServer.list(server.db.getAsJsonArray("orders")))
            if (!inStore(o) && num(o, "orderStatus") >= 1 && !"2".equals(str(o, "completedStatus")) && !"5".equals(str(o, "completedStatus"))
                    && str(o, "createTime").startsWith(prefix)) n.merge(str(o, "merId"), 1, Integer::sum);
        JsonArray a = new JsonArray();
        n.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(e -> {
            JsonObject m = server.merchant(e.getKey()), it = new JsonObject();
            it.addProperty("avatar", str(m, "avatar"));
            it.addProperty("merId", e.getKey());
            it.addProperty("name", str(m, "merName"));
            it.addProperty("orderNum", e.getValue());
            it.addProperty("rank", a.size() + 1);
            a.add(it);
        });
        return a;
    }

    // ---- messages, evaluations ----

    private String readMessage(JsonObject m, String id) {
        JsonObject msg = server.find("messages", "id", id);
        if (msg == null || !str(msg, "toUser").equals(str(m, "id"))) throw new Fail(500, "消息不存在");
        msg.addProperty("status", 2);
        msg.addProperty("updateDate", now());
        return "已读";
    }

    /** filter 1 all, 2 last three days, 3 last seven days, 4 last 30 days. */
    private JsonObject evaluations(JsonObject m, Req r) {
        int days = switch (r.get("filter")) { case "2" -> 3; case "3" -> 7; case "4" -> 30; default -> 0; };
        String since = days == 0 ? "" : BackendServer.TIME_FORMAT.format(LocalDateTime.now().minusDays(days));
        return page(sorted("evaluations", "createTime", o -> mineRec(m, o) && str(o, "createTime").compareTo(since) >= 0), r);
    }

    // ---- money: withdrawals, deposit ----

    private String withdraw(JsonObject m, Req r) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("amount"));
        } catch (NumberFormatException e) {
            throw new Fail(500, "请输入要提现的金额");
        }
        boolean deposit = "2".equals(r.get("cate"));
        String field = deposit ? "guaranteedAmount" : "balance";
        if (amount.signum() <= 0 || amount.compareTo(dec(m, field)) > 0) throw new Fail(500, "可提现金额不足");
        String type = r.get("transferType");
        add(m, field, amount.negate());
        add(m, "procedure", amount.multiply(dec(server.db, "withdrawFeeRate")));
        JsonObject w = new JsonObject();
        w.addProperty("id", String.valueOf(server.db.getAsJsonArray("withdrawals").size() + 1));
        w.addProperty("merId", str(m, "merId"));
        w.addProperty("uid", str(m, "id"));
        w.addProperty("cate", deposit ? "2" : "1");
        w.addProperty("amount", money(amount));
        w.addProperty("status", 0);
        w.addProperty("transferType", "alipay".equals(type) ? 2 : "bank".equals(type) ? 3 : 1);
        w.addProperty("title", "alipay".equals(type) ? "支付宝提现" : "bank".equals(type) ? "银行卡提现" : "微信提现");
        w.addProperty("transferPhone", r.get("phone"));
        w.addProperty("transferBank", r.get("bankName"));
        w.addProperty("transferBankCard", r.get("cardNo"));
        w.addProperty("errorResult", "");
        w.addProperty("createTime", now());
        w.addProperty("updateTime", now());
        server.db.getAsJsonArray("withdrawals").add(w);
        if (deposit) {
            JsonObject rec = new JsonObject();
            rec.addProperty("merId", str(m, "merId"));
            rec.addProperty("type", 3);
            rec.addProperty("amount", "-" + money(amount));
            rec.addProperty("remark", "保证金提现");
            rec.addProperty("createTime", now());
            server.db.getAsJsonArray("depositRecords").add(rec);
        }
        JsonObject c = m.getAsJsonObject("withdrawConfig");
        c.addProperty("realName", r.get("realName"));
        c.addProperty("settlementType", type);
        if ("bank".equals(type)) {
            c.addProperty("bankName", r.get("bankName"));
            c.addProperty("bankCard", r.get("cardNo"));
            c.addProperty("bankAddress", r.get("accountAddress"));
        } else {
            c.addProperty(type + "Code", r.get("phone"));
            c.addProperty(type + "QrcodeUrl", r.get("paymentCode"));
        }
        return "提现申请已提交";
    }

    private JsonArray rechargeOptions() {
        JsonArray a = server.db.getAsJsonArray("rechargeOptions").deepCopy();
        for (JsonElement e : a) {
            e.getAsJsonObject().addProperty("createTime", now());
            e.getAsJsonObject().addProperty("updateTime", now());
            e.getAsJsonObject().addProperty("isSelected", false);
        }
        return a;
    }

    /** Creates the recharge order only: payment is an outside service, so the order stays unpaid and the deposit unchanged. */
    private JsonObject recharge(JsonObject m, Req r) {
        JsonObject opt = server.find("rechargeOptions", "id", r.get("groupDataId"));
        if (opt == null) throw new Fail(500, "请先选择充值金额");
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "RC" + System.currentTimeMillis());
        o.addProperty("merId", str(m, "merId"));
        o.addProperty("price", str(opt, "refillPrice"));
        o.addProperty("payType", r.get("payType"));
        o.addProperty("payChannel", r.get("payChannel"));
        o.addProperty("paid", false);
        o.addProperty("createTime", now());
        server.db.getAsJsonArray("rechargeOrders").add(o);
        return o;
    }
}
