// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: payment
// and what settlement reads besides orders (OrderPayActivity, PayerManageActivity, EditPayerActivity,
// PointSelectActivity, DiscountAuthorityActivity). Payment is a billing service that can't be had: creating
// a payment only hands out a sign for the app's SDK; an order's pay_status changes only through
// ShopApiServer.markPaid (a test's own call), so the status poll answers unpaid otherwise.
// Tables: "payers" {id, user_id, name, idcard_no, is_default}, "pickup_points" {id, name, phone, address,
// business_hours}; orders as OrderRoutes keeps them (user_id, status, pay_status, total_price in fen).
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PayRoutes implements ShopApiServer.Routes {

    static final int MAX_PAYERS = 10;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ---- payers (ApiPayerListBean: list{current_page,last_page,data[]}, data{num}) ----
        r.get("user/subscriber", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = store.where("payers", "user_id", Store.str(user, "id"));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject p : rows) items.add(payerItem(p));
            JsonObject paged = Reply.page(items, req.intParam("page", 1), 20);
            JsonObject quota = new JsonObject();
            quota.addProperty("num", Math.max(0, MAX_PAYERS - rows.size()));
            return Reply.list(paged).put("data", quota);
        });
        r.get("user/subscriber/{payerId}", req -> Reply.data(payerItem(ownPayer(store, req))));
        r.post("user/subscriber", req -> {
            JsonObject user = req.requireUser();
            String name = req.required("name", "支付人姓名");
            String idcard = checkIdcard(req.required("idcard_no", "身份证号"));
            List<JsonObject> rows = store.where("payers", "user_id", Store.str(user, "id"));
            if (rows.size() >= MAX_PAYERS) return Reply.badParam("支付人数量已达上限");
            JsonObject p = new JsonObject();
            p.addProperty("user_id", Store.str(user, "id"));
            p.addProperty("name", name);
            p.addProperty("idcard_no", idcard);
            p.addProperty("is_default", rows.isEmpty() ? 1 : 0);
            store.insert("payers", p);
            return Reply.ok();
        });
        r.put("user/subscriber/{payerId}", req -> {
            JsonObject p = ownPayer(store, req);
            p.addProperty("name", req.required("name", "支付人姓名"));
            p.addProperty("idcard_no", checkIdcard(req.required("idcard_no", "身份证号")));
            return Reply.ok();
        });
        r.delete("user/subscriber/{payerId}", req -> {
            JsonObject p = ownPayer(store, req);
            store.remove("payers", Store.str(p, "id"));
            if (Store.num(p, "is_default", 0) == 1) {
                List<JsonObject> rest = store.where("payers", "user_id", Store.str(p, "user_id"));
                if (!rest.isEmpty()) rest.get(0).addProperty("is_default", 1);
            }
            return Reply.ok();
        });
        r.post("user/set/subscriber", req -> {
            JsonObject user = req.requireUser();
            JsonObject p = store.find("payers", req.required("id", "支付人"));
            if (p == null || !Store.str(user, "id").equals(Store.str(p, "user_id"))) return Reply.notFound("支付人不存在");
            for (JsonObject o : store.where("payers", "user_id", Store.str(user, "id"))) {
                o.addProperty("is_default", o == p ? 1 : 0);
            }
            return Reply.ok();
        });

        // ---- pick-up points (ApiPointListBean: list{list[], current_page, last_page}) ----
        r.get("shop/pickup", req -> {
            req.requireUser();
            int page = req.intParam("page", 1);
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject p : store.table("pickup_points")) {
                JsonObject o = Store.pick(p, "id", "name", "phone", "address", "business_hours");
                o.addProperty("is_selected", 0);
                items.add(o);
            }
            JsonObject paged = Reply.page(items, page, 20);
            paged.add("list", paged.remove("data"));
            return Reply.list(paged);
        });

        // ---- discount privilege (ApiDiscountAuthorityBean) ----
        r.get("user/buy/preferential", req -> {
            JsonObject user = req.requireUser();
            // Trade cycle = the current calendar month; the amount is what the user's paid orders came to in it.
            java.time.ZoneId zone = java.time.ZoneId.of("Asia/Shanghai");
            java.time.LocalDate first = java.time.LocalDate.now(zone).withDayOfMonth(1);
            long start = first.atStartOfDay(zone).toEpochSecond();
            long end = first.plusMonths(1).atStartOfDay(zone).toEpochSecond();
            long traded = 0;
            for (JsonObject o : store.where("orders", "user_id", Store.str(user, "id"))) {
                long at = Store.num(o, "paid_at", Store.num(o, "created_at", 0));
                if (Store.num(o, "pay_status", 0) == 1 && at >= start && at < end) traded += Store.num(o, "total_price", 0);
            }
            JsonObject rule = store.setting("preferential");
            long threshold = Store.num(rule, "trade_amount", 100000);
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd");
            JsonObject d = new JsonObject();
            d.addProperty("intro_content", Store.str(rule, "intro_content", ""));
            // The screen parses these as "yyyy-MM-dd HH:mm:ss".
            d.addProperty("trade_cycle_start_time", first.format(f) + " 00:00:00");
            d.addProperty("trade_cycle_end_time", first.plusMonths(1).minusDays(1).format(f) + " 23:59:59");
            d.addProperty("next_time", first.plusMonths(1).format(f));
            d.addProperty("totole_money", threshold);
            d.addProperty("trade_amount", traded);
            d.addProperty("can_buy_preferential_goods",
                    Store.num(user, "can_buy_preferential_goods", 0) == 1 || traded >= threshold ? 1 : 0);
            return Reply.data(d);
        });

        // ---- payment: create a sign (type alipay | wechatpay); the order stays unpaid ----
        Router.Handler pay = req -> {
            JsonObject order = ownOrder(store, req);
            if (Store.num(order, "pay_status", 0) == 1) return Reply.badParam("订单已支付");
            if ("cancelled".equals(Store.str(order, "status"))) return Reply.badParam("订单已取消");
            String type = req.param("type", "alipay");
            String id = Store.str(order, "id");
            long amount = Store.num(order, "total_price", 0);
            JsonObject d = new JsonObject();
            if ("wechatpay".equals(type)) {
                JsonObject sign = new JsonObject();
                sign.addProperty("appid", "wx-standin");
                sign.addProperty("partnerid", "standin");
                sign.addProperty("prepayid", "prepay-" + id);
                sign.addProperty("package", "Sign=WXPay");
                sign.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is only the hex hash code of the order id and amount, and the appid and
                // partnerid are fixed text. WeChat Pay's app SDK checks a sign made with the
                // merchant's key over these fields, so the SDK would not accept this one.
                sign.addProperty("sign", Integer.toHexString((id + ":" + amount).hashCode()));
                d.add("sign", sign);
            } else if ("alipay".equals(type)) {
                // The sign parameter at the end of this string is fixed text, not an RSA2
                // signature over the parameters. Alipay's app payment checks that signature, so
                // the Alipay SDK would not accept this order string.
                d.addProperty("sign", "app_id=standin&biz_content={\"out_trade_no\":\"" + Store.str(order, "order_sn", id)
                        + "\",\"total_amount\":\"" + String.format(java.util.Locale.ROOT, "%.2f", amount / 100.0)
                        + "\"}&method=alipay.trade.app.pay&sign_type=RSA2&sign=standin");
            } else {
                return Reply.badParam("不支持的支付方式");
            }
            return Reply.data(d);
        };
        r.post("order/pays", pay);
        r.post("purchase/orderPays", pay);
        r.post("warehouse/pay", pay);

        // ---- payment status as the server has it (APiPayStatusBean data{pay_status, order_payment_status}) ----
        Router.Handler status = req -> {
            JsonObject order = ownOrder(store, req);
            JsonObject d = new JsonObject();
            int paid = (int) Store.num(order, "pay_status", 0);
            d.addProperty("pay_status", paid);
            // Normal orders read order_payment_status, where 2 is paid; help-pay orders read pay_status (1 paid).
            d.addProperty("order_payment_status", paid == 1 ? 2 : 0);
            return Reply.data(d);
        };
        r.get("payment/rotation/status", status);
        r.get("warehouse/rotation/pay_status", status);
    }

    static JsonObject payerItem(JsonObject p) {
        JsonObject o = Store.pick(p, "name", "idcard_no");
        o.addProperty("id", Store.num(p, "id", 0));
        o.addProperty("is_default", Store.num(p, "is_default", 0));
        return o;
    }

    private static String checkIdcard(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) throw new Request.BadRequest("身份证号格式不正确");
        return no.toUpperCase(java.util.Locale.ROOT);
    }

    private static JsonObject ownPayer(Store store, Request req) {
        JsonObject user = req.requireUser();
        JsonObject p = store.find("payers", req.param("payerId"));
        if (p == null || !Store.str(user, "id").equals(Store.str(p, "user_id"))) {
            throw new Request.BadRequest("支付人不存在");
        }
        return p;
    }

    private static JsonObject ownOrder(Store store, Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = store.find("orders", req.required("order_id", "订单"));
        if (o == null || !Store.str(user, "id").equals(Store.str(o, "user_id"))) {
            throw new Request.BadRequest("订单不存在");
        }
        return o;
    }
}
