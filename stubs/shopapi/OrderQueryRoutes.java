// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: my orders
// (OrderListFragment, OrderDetailsActivity, OrderExpressActivity): list by status, details, cancel, confirm
// receipt, logistics, payer change, ID card supplement; the detail/logistics/cancel reads of purchase and
// distribution orders (CargoRoutes creates those rows). Order rows ("orders" table): {id, order_sn, user_id,
// status created|shipped|finished|cancelled, pay_status 0/1, total_price (fen, freight included), pay_express_price
// (fen, the freight; optional), address_id, pickup_id (optional),
// created_at (s), remark or desc (the buyer's note: settlement keeps it as remark, purchase and distribution orders
// as desc), goods[{goods_id, sku_id, num, price}], express[{time, text}] (optional, oldest first), express_no,
// express_name, order_type (absent for my orders, else purchase|distribution), subscriber{name, idcard_number}
// (optional), need_idcard_pic 0/1 (default 1: customs asks for the ID photos)}.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrderQueryRoutes implements ShopApiServer.Routes {

    /** Unpaid orders close after this many seconds (the app counts down to expiry_time). */
    static final long PAY_WINDOW_SECONDS = 30 * 60;
    /** Seeded orders are older than any pay window; their window starts when the server starts. */
    static final long STARTED_AT = System.currentTimeMillis() / 1000;

    /** End of the pay window, in seconds. */
    static long expiresAt(JsonObject o) {
        return Math.max(Store.num(o, "created_at", 0), STARTED_AT) + PAY_WINDOW_SECONDS;
    }

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiOrderListBean: list{current_page, last_page, data[Data]}. Query: status (-1 all, else the app's
        // status number), page, search (order number, consignee or goods name).
        r.get("orders", req -> {
            JsonObject user = req.requireUser();
            int status = req.intParam("status", -1);
            int page = req.intParam("page", 1);
            String search = req.param("search", "").trim();
            List<JsonObject> rows = new ArrayList<>(store.where("orders", "user_id", Store.str(user, "id")));
            rows.sort(Comparator.comparingLong((JsonObject o) -> -Store.num(o, "created_at", 0)));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : rows) {
                if (!isMyOrder(o)) continue;
                expire(store, o);
                if (status != -1 && appStatus(o) != status) continue;
                JsonObject item = listItem(req, store, o);
                if (!search.isEmpty() && !matches(item, search)) continue;
                items.add(item);
            }
            return Reply.list(Reply.page(items, page, 10));
        });

        // ApiNewOrderDetailsBean.data
        r.get("orders/{orderId}", req -> detailsReply(req, store, null));
        // The same bean for a purchase order (OrderDetailsActivity type 1) and a distribution order (type 2).
        r.get("purchase/orderShow/{orderId}", req -> detailsReply(req, store, "purchase"));
        r.get("distribution/orders/{orderId}", req -> detailsReply(req, store, "distribution"));

        // Cancel an unpaid distribution order (form order_id).
        r.post("cancel/distribute/order", req -> {
            JsonObject o = owned(store, req.requireUser(), req.required("order_id", "订单"));
            if (o == null || !"distribution".equals(Store.str(o, "order_type", ""))) return Reply.notFound("订单不存在");
            expire(store, o);
            if (appStatus(o) != 0) return Reply.error(Reply.NOT_ALLOWED, "当前订单状态不能取消");
            store.set("orders", Store.str(o, "id"), "status", "cancelled");
            return Reply.ok();
        });

        // Change the payer of an unpaid order: form order_sn, subscriber_name, subscriber_idcard_number.
        r.post("updateordersubscriber", req -> {
            JsonObject user = req.requireUser();
            String sn = req.required("order_sn", "订单");
            JsonObject o = null;
            for (JsonObject x : store.where("orders", "user_id", Store.str(user, "id"))) {
                if (sn.equals(Store.str(x, "order_sn", ""))) o = x;
            }
            if (o == null) return Reply.notFound("订单不存在");
            expire(store, o);
            if (appStatus(o) != 0) return Reply.error(Reply.NOT_ALLOWED, "订单已支付，不能修改支付人");
            String name = req.required("subscriber_name", "支付人姓名").trim();
            String idNo = req.required("subscriber_idcard_number", "身份证号").trim();
            if (!validIdCard(idNo)) return Reply.badParam("身份证号格式不正确");
            JsonObject sub = new JsonObject();
            sub.addProperty("name", name);
            sub.addProperty("idcard_number", idNo);
            store.set("orders", Store.str(o, "id"), "subscriber", sub);
            return Reply.ok();
        });

        // ID card for customs (form order_id, idcard_number, idcard_front_img_id, idcard_back_img_id: upload ids
        // from upload/common/file). Kept on the order's address, which the detail then reports as complete.
        r.post("idcardsupplement", req -> {
            JsonObject user = req.requireUser();
            JsonObject o = mineOrClients(store, user, req.required("order_id", "订单"));
            if (o == null) return Reply.notFound("订单不存在");
            String idNo = req.required("idcard_number", "身份证号").trim();
            if (!validIdCard(idNo)) return Reply.badParam("身份证号格式不正确");
            JsonObject addr = store.find("addresses", Store.str(o, "address_id", ""));
            if (addr == null) return Reply.badParam("订单没有收货地址");
            // A side the user did not pick again is not sent: the photo already on the address stays.
            String front = req.param("idcard_front_img_id", "");
            String back = req.param("idcard_back_img_id", "");
            for (String up : new String[]{front, back}) {
                if (up.isEmpty()) continue;
                JsonObject u = store.find("uploads", up);
                if (u == null || !Store.str(user, "id").equals(Store.str(u, "user_id"))) return Reply.badParam("图片不存在，请重新上传");
            }
            if (front.isEmpty()) front = Store.str(addr, "idcard_front", "");
            if (back.isEmpty()) back = Store.str(addr, "idcard_verso", "");
            if (front.isEmpty()) return Reply.badParam("请上传身份证人像面");
            if (back.isEmpty()) return Reply.badParam("请上传身份证国徽面");
            String aid = Store.str(addr, "id");
            store.set("addresses", aid, "idcard_number", idNo);
            store.set("addresses", aid, "idcard_front", front);
            store.set("addresses", aid, "idcard_verso", back);
            return Reply.ok();
        });

        // Cancel: only an unpaid order that is still open.
        r.get("cancel/orders/{orderId}", req -> {
            JsonObject o = owned(store, req.requireUser(), req.param("orderId"));
            if (o == null) return Reply.notFound("订单不存在");
            expire(store, o);
            if (appStatus(o) != 0) return Reply.error(Reply.NOT_ALLOWED, "当前订单状态不能取消");
            store.set("orders", Store.str(o, "id"), "status", "cancelled");
            return Reply.ok();
        });

        // Confirm receipt (form order_id): only a shipped order.
        r.post("receipt", req -> {
            JsonObject o = owned(store, req.requireUser(), req.required("order_id", "订单"));
            if (o == null) return Reply.notFound("订单不存在");
            if (appStatus(o) != 2) return Reply.error(Reply.NOT_ALLOWED, "当前订单状态不能确认收货");
            store.set("orders", Store.str(o, "id"), "status", "finished");
            store.set("orders", Store.str(o, "id"), "finished_at", System.currentTimeMillis() / 1000);
            return Reply.ok();
        });

        // ApiExpressBean: list[Item{id, express_name, mk_no, num, status_name, goods_cover, express_array[]}],
        // data{express_num}. An order not shipped yet has no parcels. Each route answers its own kind of order.
        r.get("get/order/expresses/{orderId}", req -> expresses(req, store, null));
        r.get("get/purchase/order/expresses/{orderId}", req -> expresses(req, store, "purchase"));
        r.get("get/distribute/order/expresses/{orderId}", req -> expresses(req, store, "distribution"));
    }

    /** Logistics of an order of the given order_type (null: my orders, and the shop owner's customers' orders). */
    private static Reply expresses(Request req, Store store, String orderType) {
        JsonObject o = orderType == null ? mineOrClients(store, req.requireUser(), req.param("orderId"))
                : owned(store, req.requireUser(), req.param("orderId"));
        if (o == null || (orderType == null ? !isMyOrder(o) : !orderType.equals(Store.str(o, "order_type", "")))) {
            return Reply.notFound("订单不存在");
        }
        JsonArray list = new JsonArray();
        int st = appStatus(o);
        if (st == 2 || st == 3) {
            JsonObject parcel = new JsonObject();
            parcel.addProperty("id", Store.str(o, "id"));
            parcel.addProperty("express_name", Store.str(o, "express_name", "顺丰速运"));
            parcel.addProperty("mk_no", trackingNo(o));
            int count = 0;
            for (JsonElement g : Store.arr(o, "goods")) count += (int) Store.num(g.getAsJsonObject(), "num", 0);
            parcel.addProperty("num", String.valueOf(count));
            parcel.addProperty("status_name", st == 3 ? "已签收" : "运输中");
            JsonArray goods = Store.arr(o, "goods");
            JsonObject first = goods.size() == 0 ? null : store.find("goods", Store.str(goods.get(0).getAsJsonObject(), "goods_id"));
            parcel.addProperty("goods_cover", first == null ? "" : req.fileUrl(Store.str(first, "cover")));
            parcel.add("express_array", steps(o));
            list.add(parcel);
        }
        JsonObject data = new JsonObject();
        data.addProperty("express_num", String.valueOf(list.size()));
        return Reply.list(list).put("data", data);
    }

    private static String trackingNo(JsonObject o) {
        return Store.str(o, "express_no", "SF" + Store.str(o, "order_sn", ""));
    }

    /** The order's logistics steps {id, excontent, extime, state}, latest first (state 1). */
    private static JsonArray steps(JsonObject o) {
        JsonArray steps = new JsonArray();
        JsonArray stored = Store.arr(o, "express");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject e = stored.get(i).getAsJsonObject();
            JsonObject step = new JsonObject();
            step.addProperty("id", String.valueOf(i + 1));
            step.addProperty("excontent", Store.str(e, "text", ""));
            step.addProperty("extime", Store.str(e, "time", ""));
            step.addProperty("state", i == stored.size() - 1 ? 1 : 0);
            steps.add(step);
        }
        return steps;
    }

    /** The user's own order, or a customer's order of the user's shop (as the order's address answers both). */
    static JsonObject mineOrClients(Store store, JsonObject user, String id) {
        JsonObject o = owned(store, user, id);
        return o != null ? o : AgencyClientRoutes.clientOrder(store, user, id);
    }

    /**
     * Buy again (POST carts with order_id, CartEditRoutes): the order's goods lines go into the user's cart, joining
     * a row of the same SKU, as many as the stock allows. Lines whose goods or SKU are gone or sold out are skipped.
     */
    static Reply buyAgain(Store store, JsonObject user, String orderId) {
        JsonObject o = owned(store, user, orderId);
        if (o == null || !isMyOrder(o)) return Reply.notFound("订单不存在");
        String uid = Store.str(user, "id");
        int added = 0;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : Store.arr(o, "goods")) {
            JsonObject line = e.getAsJsonObject();
            String skuId = Store.str(line, "sku_id", "");
            JsonObject goods = store.find("goods", Store.str(line, "goods_id", ""));
            JsonObject sku = CartRoutes.findSku(goods, skuId);
            long stock = sku == null ? 0 : Store.num(sku, "stock", 0);
            if (stock <= 0) continue;
            JsonObject row = null;
            for (JsonObject c : store.where("carts", "user_id", uid)) {
                if (skuId.equals(Store.str(c, "sku_id"))) row = c;
            }
            long want = Math.min(stock, (row == null ? 0 : Store.num(row, "num", 0)) + Store.num(line, "num", 1));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", uid);
                row.addProperty("goods_id", Store.str(goods, "id"));
                row.addProperty("sku_id", skuId);
                row.addProperty("created_at", now);
                row.addProperty("num", want);
                row.addProperty("updated_at", now);
                store.insert("carts", row);
            } else {
                store.set("carts", Store.str(row, "id"), "num", want);
                store.set("carts", Store.str(row, "id"), "updated_at", now);
            }
            added++;
        }
        if (added == 0) return Reply.error(Reply.NOT_ALLOWED, "订单中的商品已失效或售罄");
        return Reply.ok();
    }

    /** Purchase and distribution orders are rows of "orders" too, but not "my orders". */
    static boolean isMyOrder(JsonObject o) {
        String type = Store.str(o, "order_type", "");
        return !"purchase".equals(type) && !"distribution".equals(type);
    }

    /** Detail of an owned order of the given order_type (null: my orders). */
    private static Reply detailsReply(Request req, Store store, String orderType) {
        JsonObject user = req.requireUser();
        // The shop owner reads its customers' orders too (client order details).
        JsonObject o = orderType == null ? mineOrClients(store, user, req.param("orderId")) : owned(store, user, req.param("orderId"));
        if (o == null) return Reply.notFound("订单不存在");
        boolean kindMatches = orderType == null ? isMyOrder(o) : orderType.equals(Store.str(o, "order_type", ""));
        // The pay page of a purchase request (OrderPayActivity type 1) reads its price from orders/{id}, version 2.0.0.
        if (orderType == null && "2.0.0".equals(req.header("X-VERSION"))
                && "purchase".equals(Store.str(o, "order_type", ""))) kindMatches = true;
        if (!kindMatches) return Reply.notFound("订单不存在");
        expire(store, o);
        return Reply.data(details(req, store, o));
    }

    /** 18 characters: 17 digits and a digit or X. */
    static boolean validIdCard(String s) {
        return s != null && s.matches("\\d{17}[\\dXx]");
    }

    static JsonObject owned(Store store, JsonObject user, String id) {
        JsonObject o = id == null ? null : store.find("orders", id);
        if (o == null || !Store.str(user, "id").equals(Store.str(o, "user_id"))) return null;
        return o;
    }

    /** Closes an unpaid order whose pay window has run out. */
    static void expire(Store store, JsonObject o) {
        if ("created".equals(Store.str(o, "status")) && Store.num(o, "pay_status", 0) == 0
                && System.currentTimeMillis() / 1000 > expiresAt(o)) {
            store.set("orders", Store.str(o, "id"), "status", "closed");
        }
    }

    /** The app's status numbers: 0 unpaid, 1 to ship, 2 shipped, 3 done, 5 closed, 7 cancelled. */
    static int appStatus(JsonObject o) {
        switch (Store.str(o, "status", "")) {
            case "created": return Store.num(o, "pay_status", 0) == 1 ? 1 : 0;
            case "shipped": return 2;
            case "finished": return 3;
            case "closed": return 5;
            case "cancelled": return 7;
            default: return -1;
        }
    }

    static String statusName(int st) {
        switch (st) {
            case 0: return "待付款";
            case 1: return "待发货";
            case 2: return "待收货";
            case 3: return "交易完成";
            case 5: return "已关闭";
            case 7: return "已取消";
            default: return "";
        }
    }

    /** One goods line as ApiOrderGoodsItem. */
    static JsonObject goodsItem(Request req, Store store, JsonObject o, JsonObject line) {
        JsonObject g = store.find("goods", Store.str(line, "goods_id"));
        JsonObject sku = CartRoutes.findSku(g, Store.str(line, "sku_id"));
        JsonObject it = new JsonObject();
        it.addProperty("id", Store.str(o, "id") + "-" + Store.str(line, "sku_id"));
        it.addProperty("order_id", Store.str(o, "id"));
        it.addProperty("goods_id", Store.str(line, "goods_id"));
        it.addProperty("sku_id", Store.str(line, "sku_id"));
        it.addProperty("goods_name", g == null ? Store.str(line, "name", "") : Store.str(g, "name", ""));
        String cover = g == null ? Store.str(line, "cover_url", "") : req.fileUrl(Store.str(g, "cover"));
        it.addProperty("goods_cover", cover);
        it.addProperty("cover", cover);
        JsonArray names = new JsonArray();
        if (sku != null) {
            for (JsonElement p : Store.arr(sku, "properties")) names.add(Store.str(p.getAsJsonObject(), "value", ""));
        } else if (!Store.str(line, "sku_name", "").isEmpty()) {
            names.add(Store.str(line, "sku_name"));
        }
        it.add("sku_name_arr", names);
        colourSize(it, sku, line);
        long price = Store.num(line, "price", 0);
        long num = Store.num(line, "num", 0);
        it.addProperty("unit_price", price);
        it.addProperty("sale_price", price);
        it.addProperty("sale_total_price", price * num);
        it.addProperty("actual_price", price * num);
        it.addProperty("num", num);
        it.addProperty("refund_amount", 0);
        it.addProperty("status", appStatus(o));
        return it;
    }

    /** Colour and size (the SKU's first and second property; a line without SKU: its sku_name) as both screens read them. */
    static void colourSize(JsonObject it, JsonObject sku, JsonObject line) {
        for (String k : new String[]{"erp_", "sku_"}) {
            it.addProperty(k + "color", sku == null ? Store.str(line, "sku_name", "") : WarehouseRoutes.propertyValue(sku, 0));
            it.addProperty(k + "size", WarehouseRoutes.propertyValue(sku, 1));
        }
    }

    static JsonObject listItem(Request req, Store store, JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(o, "id"));
        d.addProperty("order_sn", Store.str(o, "order_sn", ""));
        JsonObject addr = store.find("addresses", Store.str(o, "address_id", ""));
        d.addProperty("addressee_name", addr == null ? "" : Store.str(addr, "consignee", Store.str(addr, "name", "")));
        int st = appStatus(o);
        d.addProperty("status", st);
        d.addProperty("status_name", statusName(st));
        d.addProperty("actual_price", Store.num(o, "total_price", 0));
        d.addProperty("is_gift", 0);
        JsonArray goods = new JsonArray();
        for (JsonElement line : Store.arr(o, "goods")) goods.add(goodsItem(req, store, o, line.getAsJsonObject()));
        d.add("goods", goods);
        return d;
    }

    private static boolean matches(JsonObject item, String search) {
        if (Store.str(item, "order_sn", "").contains(search) || Store.str(item, "addressee_name", "").contains(search)) return true;
        for (JsonElement g : Store.arr(item, "goods")) {
            if (Store.str(g.getAsJsonObject(), "goods_name", "").contains(search)) return true;
        }
        return false;
    }

    /** One "normal" zone per goods line, as the cart list does: the app draws item 0 of a normal zone. */
    static JsonArray zones(JsonArray goods) {
        JsonArray zones = new JsonArray();
        for (JsonElement g : goods) {
            JsonObject zone = new JsonObject();
            zone.addProperty("pick_card", "normal");
            zone.addProperty("fra_id", "");
            JsonArray one = new JsonArray();
            one.add(g.deepCopy());
            zone.add("fra_zone_goods_list", one);
            zones.add(zone);
        }
        return zones;
    }

    static JsonObject details(Request req, Store store, JsonObject o) {
        JsonObject d = listItem(req, store, o);
        int st = appStatus(o);
        long total = Store.num(o, "total_price", 0);
        d.addProperty("user_id", Store.str(o, "user_id"));
        long freight = Store.num(o, "pay_express_price", 0);
        d.addProperty("goods_price", total - freight);
        d.addProperty("express_price", 0);
        d.addProperty("pay_express_price", freight);
        d.addProperty("rate_price", 0);
        d.addProperty("total_price", total);
        d.addProperty("want_pay_price", st == 0 ? total : 0);
        d.addProperty("paid_price", Store.num(o, "pay_status", 0) == 1 ? total : 0);
        d.addProperty("pay_status", Store.num(o, "pay_status", 0));
        // Times in milliseconds, as the app formats them.
        d.addProperty("pay_time", Store.num(o, "paid_at", 0) * 1000);
        d.addProperty("created_at", Store.num(o, "created_at", 0) * 1000);
        // Both in milliseconds: the app counts down expiry_time - current_time.
        d.addProperty("expiry_time", expiresAt(o) * 1000);
        d.addProperty("current_time", System.currentTimeMillis());
        d.addProperty("express_status", st == 2 || st == 3 ? 1 : 0);
        d.addProperty("is_show_apply", st == 1 || st == 2 || st == 3 ? 1 : 0);
        // The buyer's note (订单备注); the app reads remark as the close reason, which no order here stores.
        d.addProperty("desc", Store.str(o, "desc", Store.str(o, "remark", "")));
        // The latest logistics line of a shipped order (as get/order/expresses lists it), under its tracking number.
        JsonArray steps = st == 2 || st == 3 ? steps(o) : new JsonArray();
        if (steps.size() > 0) {
            JsonObject express = steps.get(0).getAsJsonObject();
            express.addProperty("id", trackingNo(o));
            d.add("express", express);
        }
        JsonObject addr = store.find("addresses", Store.str(o, "address_id", ""));
        // "1" express, "2" with a pickup point, as at settlement.
        JsonObject pickup = store.find("pickup_points", Store.str(o, "pickup_id", ""));
        if (addr != null) {
            JsonObject a = AddressRoutes.bean(req, store, addr);
            a.addProperty("delivery_method", pickup == null ? "1" : "2");
            d.add("address", a);
        }
        if (pickup != null) d.add("pickup", Store.pick(pickup, "id", "name", "phone", "address", "business_hours"));
        // The pay page's prompt (contact the platform about a shipping discount): an unpaid order to a province
        // of the setting "platform_discount".
        d.addProperty("dialog_platform_discount", st == 0 && addr != null && Store.arr(store.setting("platform_discount"), "province_ids")
                .contains(new com.google.gson.JsonPrimitive(Store.str(addr, "province_id", ""))) ? 1 : 0);
        // Complete when the address carries the ID number and both photos.
        d.addProperty("idcard_status", addr != null && !Store.str(addr, "idcard_number", "").isEmpty()
                && !Store.str(addr, "idcard_front", "").isEmpty() && !Store.str(addr, "idcard_verso", "").isEmpty() ? 1 : 0);
        d.addProperty("is_need_idcard_pic", Store.num(o, "need_idcard_pic", 1));
        // No subscriber while the order has no payer.
        if (o.has("subscriber") && o.get("subscriber").isJsonObject()) d.add("subscriber", Store.pick(o.getAsJsonObject("subscriber"), "name", "idcard_number"));
        d.addProperty("can_update_subscriber", st == 0 ? 1 : 0);
        d.add("close_goods", new JsonArray());
        d.add("goods_list", zones(d.getAsJsonArray("goods")));
        JsonArray refunds = new JsonArray();
        for (JsonObject rf : store.where("refunds", "order_id", Store.str(o, "id"))) {
            JsonObject x = new JsonObject();
            x.addProperty("id", Store.str(rf, "id"));
            x.addProperty("status", Store.num(rf, "status", 0));
            refunds.add(x);
        }
        d.add("refunds", refunds);
        return d;
    }
}
