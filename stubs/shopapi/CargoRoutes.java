// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: purchase
// requests (询货/申请采购: RequestCargoActivity, AddRequestCargoActivity, RequestCargoDetailActivity,
// CargoWaitPayActivity) and the purchase / distribution order lists (RequestCargoOrderFragemnt).
// Table "purchase_applies": {id, user_id, name, brand, property, num, price (fen), goods_code, goods_link,
// user_remarks, upload_ids[], created_at (s), examine_status 1 pending | 2 quoted | 3 refused | 4 revoked,
// pay_status 0 | 1 waiting | 2 expired | 3 paid, examine_price (fen per piece), examine_num, quoted_at (s),
// refuse_reason, purchase_order_id}. Photos are the rows of "uploads" that POST upload/common/file keeps.
// Quoting is the shop staff's work (no app endpoint): tests call quote(..) / refuse(..).
// Purchase and distribution orders are rows of "orders" (so payment and status polling work on them) with
// order_type "purchase" | "distribution" and the OrderRoutes convention (status, pay_status, total_price).
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CargoRoutes implements ShopApiServer.Routes {

    /** A quote can be paid for this long (seconds) after the staff made it. */
    static final long PAY_WINDOW_SECONDS = 24 * 3600;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiRequestCargoListBean: data{banner}, list{current_page, last_page, data[…]}.
        // Query: page, status (null all | 1 pending | 2 waiting for payment | 3 closed | 4 paid), keys.
        r.get("pushase/goods/apply", req -> {
            JsonObject user = req.requireUser();
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            String status = req.param("status");
            String keys = req.param("keys");
            List<JsonObject> rows = store.where("purchase_applies", "user_id", Store.str(user, "id"));
            rows.sort(Comparator.comparingLong((JsonObject a) -> -Store.num(a, "created_at", 0))
                    .thenComparing(a -> -Long.parseLong(Store.str(a, "id"))));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject a : rows) {
                expire(store, a);
                if (!matchesStatus(a, status)) continue;
                if (keys != null && !keys.isEmpty() && !Store.str(a, "name", "").contains(keys)
                        && !Store.str(a, "brand", "").contains(keys)) continue;
                items.add(listItem(req, store, a));
            }
            JsonObject data = new JsonObject();
            data.addProperty("banner", "");
            return Reply.ok().put("data", data).put("list", Reply.page(items, page, 10));
        });

        // Form: pushase_goods_apply_img[] (upload ids), name, brand, property, num, price (fen), goods_code,
        // goods_link, user_remarks, device. ApiAddRequestCargoBean data{purchaseGoodsApplyId}.
        r.post("pushase/goods/apply", req -> {
            JsonObject user = req.requireUser();
            String uid = Store.str(user, "id");
            String name = req.required("name", "商品名称").trim();
            String brand = req.required("brand", "品牌").trim();
            String property = req.required("property", "商品规格").trim();
            String num = req.required("num", "件数").trim();
            long price;
            try {
                price = Math.round(Double.parseDouble(req.required("price", "个人报价")));
                if (Long.parseLong(num) < 1 || price < 0) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                return Reply.badParam("件数或报价不正确");
            }
            List<String> imgs = req.params("pushase_goods_apply_img[]");
            if (imgs.isEmpty()) return Reply.badParam("请上传商品图片");
            if (imgs.size() > 4) return Reply.badParam("最多上传4张图片");
            JsonArray uploadIds = new JsonArray();
            for (String id : imgs) {
                JsonObject up = store.find("uploads", id);
                if (up == null || !uid.equals(Store.str(up, "user_id"))) return Reply.notFound("图片不存在");
                uploadIds.add(id);
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", uid);
            row.addProperty("name", name);
            row.addProperty("brand", brand);
            row.addProperty("property", property);
            row.addProperty("num", num);
            row.addProperty("price", price);
            row.addProperty("goods_code", req.param("goods_code", ""));
            row.addProperty("goods_link", req.param("goods_link", ""));
            row.addProperty("user_remarks", req.param("user_remarks", ""));
            row.add("upload_ids", uploadIds);
            row.addProperty("created_at", now());
            row.addProperty("examine_status", 1);
            row.addProperty("pay_status", 0);
            store.insert("purchase_applies", row);
            JsonObject d = new JsonObject();
            d.addProperty("purchaseGoodsApplyId", Store.str(row, "id"));
            return Reply.data(d);
        });

        // ApiGoodsCargoDetailBean data{… img[{url, upload_id, pushase_goods_apply_id}]}.
        r.get("pushase/goods/apply/{id}", req -> {
            JsonObject a = ownApply(store, req, req.param("id"));
            expire(store, a);
            return Reply.data(detail(req, store, a));
        });

        // Form: purchase_goods_apply_id. Only a request that is not paid yet can be revoked.
        r.post("pushase/goods/apply/cancel", req -> {
            JsonObject a = ownApply(store, req, req.required("purchase_goods_apply_id", "申请"));
            long exam = Store.num(a, "examine_status", 1);
            if (exam == 4) return Reply.badParam("申请已撤销");
            if (exam == 3 || Store.num(a, "pay_status", 0) == 3) return Reply.badParam("该申请不能撤销");
            String id = Store.str(a, "id");
            store.set("purchase_applies", id, "examine_status", 4);
            if (exam == 2) store.set("purchase_applies", id, "pay_status", 2);
            return Reply.ok();
        });

        // ApiCargoPayDetailBean for a quoted request. Query: purchase_goods_apply_id, address_id (optional:
        // the chosen address, else the default one).
        r.get("pushase/goods/ask/settlement", req -> {
            JsonObject a = ownApply(store, req, req.required("purchase_goods_apply_id", "申请"));
            expire(store, a);
            if (Store.num(a, "examine_status", 1) != 2 || Store.num(a, "pay_status", 0) != 1) {
                return Reply.badParam("该申请当前不能支付");
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.str(a, "id"));
            d.addProperty("pay_status", Store.num(a, "pay_status", 0));
            d.addProperty("examine_status", Store.num(a, "examine_status", 0));
            d.addProperty("purchase_goods_id", Store.str(a, "id"));
            d.addProperty("purchase_goods_sku_id", Store.str(a, "id"));
            d.addProperty("goods_apply", Store.str(a, "user_remarks", ""));
            long unit = Store.num(a, "examine_price", 0);
            long count = Store.num(a, "examine_num", 0);
            d.addProperty("examine_price", unit);
            d.addProperty("examine_num", String.valueOf(count));
            d.addProperty("sum_price", unit * count);
            d.addProperty("pay_price", unit * count);
            d.addProperty("remain_time", remainMillis(a));
            d.addProperty("currency_unit_pre", "¥");
            d.addProperty("choice_delivery", "1");
            d.addProperty("is_show_idcard_no_tips", 0);
            JsonObject goods = new JsonObject();
            goods.addProperty("id", Store.str(a, "id"));
            goods.addProperty("name", Store.str(a, "name"));
            d.add("goods_info", goods);
            JsonObject sku = new JsonObject();
            sku.addProperty("id", Store.str(a, "id"));
            List<String> urls = imageUrls(req, store, a);
            sku.addProperty("images", urls.isEmpty() ? "" : urls.get(0));
            sku.addProperty("color", Store.str(a, "property", ""));
            sku.addProperty("size", "");
            d.add("goods_sku_info", sku);
            JsonObject address = address(store, req, req.param("address_id"));
            if (address != null) d.add("address", address);
            return Reply.data(d);
        });

        // Form: device, address_id, purchase_apply_id, desc, pickup_id. ApiSettlementBean data{order_id, pay_done}.
        r.post("purchase/order", req -> {
            JsonObject user = req.requireUser();
            JsonObject a = ownApply(store, req, req.required("purchase_apply_id", "申请"));
            expire(store, a);
            if (Store.num(a, "examine_status", 1) != 2 || Store.num(a, "pay_status", 0) != 1) {
                return Reply.badParam("该申请当前不能下单");
            }
            String existing = Store.str(a, "purchase_order_id", "");
            if (!existing.isEmpty()) {
                JsonObject o = store.find("orders", existing);
                if (o != null && !"cancelled".equals(Store.str(o, "status"))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("order_id", existing);
                    d.addProperty("pay_done", (int) Store.num(o, "pay_status", 0));
                    return Reply.data(d);
                }
            }
            String addressId = req.param("address_id", "");
            String pickupId = req.param("pickup_id", "");
            if (addressId.isEmpty() && pickupId.isEmpty()) return Reply.badParam("请添加收货地址");
            long unit = Store.num(a, "examine_price", 0);
            long count = Store.num(a, "examine_num", 0);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Store.str(user, "id"));
            o.addProperty("order_type", "purchase");
            o.addProperty("purchase_apply_id", Store.str(a, "id"));
            o.addProperty("status", "created");
            o.addProperty("pay_status", 0);
            o.addProperty("address_id", addressId);
            o.addProperty("pickup_id", pickupId);
            o.addProperty("desc", req.param("desc", ""));
            o.addProperty("created_at", now());
            o.addProperty("total_price", unit * count);
            JsonArray goods = new JsonArray();
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", "");
            g.addProperty("sku_id", "");
            g.addProperty("name", Store.str(a, "name"));
            g.addProperty("sku_name", Store.str(a, "property", ""));
            List<String> urls = imageUrls(req, store, a);
            g.addProperty("cover_url", urls.isEmpty() ? "" : urls.get(0));
            g.addProperty("num", count);
            g.addProperty("price", unit);
            goods.add(g);
            o.add("goods", goods);
            store.insert("orders", o);
            o.addProperty("order_sn", "CG" + (100000 + Long.parseLong(Store.str(o, "id"))));
            store.set("purchase_applies", Store.str(a, "id"), "purchase_order_id", Store.str(o, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("order_id", Store.str(o, "id"));
            d.addProperty("pay_done", 0);
            return Reply.data(d);
        });

        // ApiCargoOrderListBean list{current_page, last_page, data[…]}. Query: page, status, search.
        r.get("purchase/orderList", req -> orderList(req, store, "purchase"));
        r.get("distribution/orders", req -> orderList(req, store, "distribution"));
    }

    // ---- staff side (tests) ------------------------------------------------------------------------

    /** The staff quote a pending request: unit price (fen) and number; it then waits for payment. */
    public static boolean quote(Store store, String applyId, long unitPriceFen, long num) {
        synchronized (store) {
            JsonObject a = store.find("purchase_applies", applyId);
            if (a == null || Store.num(a, "examine_status", 1) != 1) return false;
            a.addProperty("examine_status", 2);
            a.addProperty("pay_status", 1);
            a.addProperty("examine_price", unitPriceFen);
            a.addProperty("examine_num", num);
            a.addProperty("quoted_at", now());
            return true;
        }
    }

    /** The staff refuse a pending request with a reason. */
    public static boolean refuse(Store store, String applyId, String reason) {
        synchronized (store) {
            JsonObject a = store.find("purchase_applies", applyId);
            if (a == null || Store.num(a, "examine_status", 1) != 1) return false;
            a.addProperty("examine_status", 3);
            a.addProperty("refuse_reason", reason);
            return true;
        }
    }

    // ---- helpers -----------------------------------------------------------------------------------

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject ownApply(Store store, Request req, String id) {
        JsonObject user = req.requireUser();
        JsonObject a = store.find("purchase_applies", id);
        if (a == null || !Store.str(user, "id").equals(Store.str(a, "user_id"))) {
            throw new Request.BadRequest("申请不存在");
        }
        return a;
    }

    /** A quote not paid within the window expires; an order paid since marks the request paid. */
    private static void expire(Store store, JsonObject a) {
        String id = Store.str(a, "id");
        if (Store.num(a, "examine_status", 1) != 2 || Store.num(a, "pay_status", 0) != 1) return;
        String orderId = Store.str(a, "purchase_order_id", "");
        JsonObject order = orderId.isEmpty() ? null : store.find("orders", orderId);
        if (order != null && Store.num(order, "pay_status", 0) == 1) {
            store.set("purchase_applies", id, "pay_status", 3);
        } else if (remainMillis(a) <= 0) {
            store.set("purchase_applies", id, "pay_status", 2);
        }
    }

    private static long remainMillis(JsonObject a) {
        if (Store.num(a, "examine_status", 1) != 2 || Store.num(a, "pay_status", 0) != 1) return 0;
        long left = Store.num(a, "quoted_at", now()) + PAY_WINDOW_SECONDS - now();
        return Math.max(0, left) * 1000;
    }

    private static boolean matchesStatus(JsonObject a, String status) {
        if (status == null || status.isEmpty()) return true;
        long exam = Store.num(a, "examine_status", 1);
        long pay = Store.num(a, "pay_status", 0);
        switch (status) {
            case "1": return exam == 1;
            case "2": return exam == 2 && pay == 1;
            case "3": return exam == 3 || exam == 4 || (exam == 2 && pay == 2);
            case "4": return exam == 2 && pay == 3;
            default: return false;
        }
    }

    private static List<String> imageUrls(Request req, Store store, JsonObject a) {
        List<String> urls = new ArrayList<>();
        for (JsonElement e : Store.arr(a, "upload_ids")) {
            JsonObject up = store.find("uploads", e.getAsString());
            if (up != null) urls.add(req.fileUrl(Store.str(up, "path")));
        }
        return urls;
    }

    private static JsonObject listItem(Request req, Store store, JsonObject a) {
        JsonObject o = Store.pick(a, "id", "name", "property", "num");
        List<String> urls = imageUrls(req, store, a);
        o.addProperty("cover", urls.isEmpty() ? "" : urls.get(0));
        o.addProperty("examine_status", Store.num(a, "examine_status", 1));
        o.addProperty("pay_status", Store.num(a, "pay_status", 0));
        o.addProperty("remain_time", remainMillis(a));
        o.addProperty("price", Store.num(a, "examine_status", 1) == 2
                ? Store.num(a, "examine_price", 0) : Store.num(a, "price", 0));
        o.addProperty("purchase_order_id", Store.str(a, "purchase_order_id", ""));
        return o;
    }

    private static JsonObject detail(Request req, Store store, JsonObject a) {
        JsonObject o = Store.pick(a, "id", "name", "brand", "property", "num", "goods_code", "goods_link",
                "user_remarks");
        o.addProperty("refuse_reason", Store.str(a, "refuse_reason", ""));
        o.addProperty("examine_status", Store.num(a, "examine_status", 1));
        o.addProperty("pay_status", Store.num(a, "pay_status", 0));
        o.addProperty("created_at", Store.num(a, "created_at", 0) * 1000);
        o.addProperty("remain_time", remainMillis(a));
        o.addProperty("price", Store.num(a, "price", 0));
        o.addProperty("purchase_order_id", Store.str(a, "purchase_order_id", ""));
        JsonArray img = new JsonArray();
        for (JsonElement e : Store.arr(a, "upload_ids")) {
            JsonObject up = store.find("uploads", e.getAsString());
            if (up == null) continue;
            JsonObject i = new JsonObject();
            i.addProperty("url", req.fileUrl(Store.str(up, "path")));
            i.addProperty("upload_id", Store.str(up, "id"));
            i.addProperty("pushase_goods_apply_id", Store.str(a, "id"));
            img.add(i);
        }
        o.add("img", img);
        return o;
    }

    /** The user's address by id, else the default (else first) one, as AddressRoutes.bean; null when the user has none. */
    static JsonObject address(Store store, Request req, String addressId) {
        String uid = Store.str(req.requireUser(), "id");
        List<JsonObject> own = store.where("addresses", "user_id", uid);
        JsonObject pick = null;
        for (JsonObject ad : own) {
            if (addressId != null && addressId.equals(Store.str(ad, "id"))) pick = ad;
        }
        if (pick == null) {
            for (JsonObject ad : own) if (Store.num(ad, "is_default", 0) == 1) pick = ad;
        }
        if (pick == null && !own.isEmpty()) pick = own.get(0);
        return pick == null ? null : AddressRoutes.bean(req, store, pick);
    }

    private static final String[] STATUS_NAMES = {"待付款", "待发货", "待收货", "已完成", "已关闭"};

    /** Order list for one order_type; status 1 paid & not shipped, 2 shipped, 3/4 finished, 5 cancelled. */
    static Reply orderList(Request req, Store store, String type) {
        JsonObject user = req.requireUser();
        int page = req.intParam("page", 1);
        if (page < 1) return Reply.badParam("分页参数不正确");
        String status = req.param("status");
        String search = req.param("search");
        List<JsonObject> rows = store.where("orders", o -> type.equals(Store.str(o, "order_type"))
                && Store.str(user, "id").equals(Store.str(o, "user_id")));
        rows.sort(Comparator.comparingLong((JsonObject o) -> -Store.num(o, "created_at", 0))
                .thenComparing(o -> -Long.parseLong(Store.str(o, "id"))));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject o : rows) {
            int step = step(o);
            if (status != null && !status.isEmpty()) {
                int want;
                switch (status) {
                    case "1": want = 1; break;
                    case "2": want = 2; break;
                    case "3": case "4": want = 3; break;
                    case "5": want = 4; break;
                    default: want = -1;
                }
                if (step != want) continue;
            }
            JsonArray goods = new JsonArray();
            long totalNum = 0;
            boolean hit = search == null || search.isEmpty() || Store.str(o, "order_sn", "").contains(search);
            for (JsonElement e : Store.arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                String gid = Store.str(g, "goods_id", "");
                JsonObject catalog = gid.isEmpty() ? null : store.find("goods", gid);
                String name = catalog != null ? Store.str(catalog, "name") : Store.str(g, "name", "");
                if (search != null && !search.isEmpty() && name.contains(search)) hit = true;
                item.addProperty("id", Store.str(o, "id") + "-" + goods.size());
                item.addProperty("purchase_order_id", Store.str(o, "id"));
                item.addProperty("goods_name", name);
                item.addProperty("sku_name", Store.str(g, "sku_name", ""));
                item.addProperty("goods_cover", catalog != null ? req.fileUrl(Store.str(catalog, "cover"))
                        : Store.str(g, "cover_url", ""));
                item.addProperty("num", String.valueOf(Store.num(g, "num", 0)));
                item.addProperty("goods_id", gid);
                item.addProperty("sku_id", Store.str(g, "sku_id", ""));
                item.addProperty("unit_price", Store.num(g, "price", 0));
                OrderQueryRoutes.colourSize(item, CartRoutes.findSku(catalog, Store.str(g, "sku_id")), g);
                totalNum += Store.num(g, "num", 0);
                goods.add(item);
            }
            if (!hit) continue;
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.str(o, "id"));
            d.addProperty("order_sn", Store.str(o, "order_sn", Store.str(o, "id")));
            boolean purchase = "purchase".equals(type);
            int[] codes = purchase ? new int[]{10, 20, 30, 60, 0} : new int[]{0, 1, 2, 3, 5};
            d.addProperty("status", codes[step]);
            d.addProperty("status_name", STATUS_NAMES[step]);
            d.addProperty("created_at", Store.num(o, "created_at", 0) * 1000);
            d.addProperty("pay_status", Store.num(o, "pay_status", 0));
            d.addProperty("express_status", step >= 2 && step <= 3 ? 1 : 0);
            long total = Store.num(o, "total_price", 0);
            d.addProperty("order_price", total);
            d.addProperty("goods_price", total);
            d.addProperty("total_price", total);
            d.addProperty("paid_price", Store.num(o, "pay_status", 0) == 1 ? total : 0);
            d.addProperty("actual_price", String.valueOf(total));
            d.addProperty("total_num", String.valueOf(totalNum));
            d.addProperty("goods_num", String.valueOf(totalNum));
            d.addProperty("addressee_name", Store.str(o, "addressee_name", ""));
            d.add("goods", goods);
            items.add(d);
        }
        return Reply.list(Reply.page(items, page, 10));
    }

    /** 0 waiting for payment, 1 waiting for shipment, 2 shipped, 3 finished, 4 cancelled. */
    private static int step(JsonObject o) {
        String s = Store.str(o, "status", "created");
        if ("cancelled".equals(s)) return 4;
        if ("finished".equals(s)) return 3;
        if ("shipped".equals(s)) return 2;
        return Store.num(o, "pay_status", 0) == 1 ? 1 : 0;
    }
}
