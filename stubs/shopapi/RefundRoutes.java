// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: after-sale
// of my orders (RefundGoodsListActivity, RefundApplyActivity, RefundListActivity, RefundDetailsActivity,
// OrderDetailsActivity's after-sale entry). One refund covers one goods line of an order; the line's id is
// "<order id>-<sku id>" (OrderQueryRoutes.goodsItem). Table "refunds": {id, sn, user_id, order_id,
// order_goods_id, confirm_type 1 (not shipped: refund only) | 2 (shipped: the user picks), type 1 refund only |
// 2 return and refund, is_receiving, reason_id, reason, desc, required_amount (fen), upload_ids[], status,
// created_at, success_time, express_no, reject_reason}.
// Status: 0 waiting for review, 1 refunded, 2 approved: send the goods back, 3 refused, 4 closed (revoked),
// 6 goods sent back, waiting for the shop. The shop's side is review() / receiveReturn() (tests, staff).
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RefundRoutes implements ShopApiServer.Routes {

    /** Reasons for a refund without sending goods back (ids as the app sends them back in reason_id). */
    static final Map<String, String> REFUND_REASONS = new LinkedHashMap<>();
    /** Reasons for returning received goods. */
    static final Map<String, String> RETURN_REASONS = new LinkedHashMap<>();

    static {
        REFUND_REASONS.put("1", "不想要了");
        REFUND_REASONS.put("2", "拍错/多拍");
        REFUND_REASONS.put("3", "地址信息填写错误");
        REFUND_REASONS.put("4", "未按约定时间发货");
        REFUND_REASONS.put("5", "其他");
        RETURN_REASONS.put("11", "商品质量问题");
        RETURN_REASONS.put("12", "商品与描述不符");
        RETURN_REASONS.put("13", "收到商品破损");
        RETURN_REASONS.put("14", "少件/漏发");
        RETURN_REASONS.put("15", "其他");
    }

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiRefundReasonBean: list[0] = refund reasons, list[1] = return reasons, each {id: text}.
        r.get("order/refund/reason", req -> {
            JsonArray list = new JsonArray();
            list.add(asObject(REFUND_REASONS));
            list.add(asObject(RETURN_REASONS));
            return Reply.list(list);
        });

        // ApiOrderIsRefundBean: data.is_refund = 1 for a paid order of mine (to ship, shipped or done); the
        // goods list it opens shows per line whether to apply or to follow the refund. Query: order_id.
        r.get("order/refund/isrefund", req -> {
            JsonObject o = myOrder(store, req.requireUser(), req.required("order_id", "订单"));
            if (o == null) return Reply.notFound("订单不存在");
            OrderQueryRoutes.expire(store, o);
            JsonObject d = new JsonObject();
            d.addProperty("is_refund", refundable(o) ? 1 : 0);
            return Reply.data(d);
        });

        // ApiNewRefundGoodsListBean: list[] of one "normal" group per goods line, its one entry carrying status
        // 1 (can apply), 2 (refund open), 3 (refund done) and the latest refund {id, order_goods_id}.
        r.get("refund/order/goods/{orderId}", req -> {
            JsonObject o = myOrder(store, req.requireUser(), req.param("orderId"));
            if (o == null) return Reply.notFound("订单不存在");
            OrderQueryRoutes.expire(store, o);
            if (!refundable(o)) return Reply.error(Reply.NOT_ALLOWED, "该订单不能进行售后");
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.arr(o, "goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject it = OrderQueryRoutes.goodsItem(req, store, o, line);
                String lid = lineId(o, line);
                int state = lineState(store, lid);
                JsonObject z = new JsonObject();
                z.addProperty("id", lid);
                z.addProperty("shop_status", 0);
                z.addProperty("order_id", Store.str(o, "id"));
                z.addProperty("goods_name", Store.str(it, "goods_name", ""));
                z.addProperty("goods_cover", Store.str(it, "goods_cover", ""));
                z.addProperty("num", Store.num(line, "num", 0));
                z.addProperty("close_num", "0");
                int st = OrderQueryRoutes.appStatus(o);
                z.addProperty("send_num", String.valueOf(st >= 2 ? Store.num(line, "num", 0) : 0));
                z.addProperty("refund_num", String.valueOf(state == 1 ? 0 : Store.num(line, "num", 0)));
                z.add("sku_name_arr", it.get("sku_name_arr").deepCopy());
                z.addProperty("sku_name", String.join(" ", names(it)));
                z.addProperty("express_status", st >= 2 ? "1" : "0");
                z.addProperty("sale_price", Store.num(line, "price", 0));
                z.addProperty("sale_total_price", Store.num(line, "price", 0) * Store.num(line, "num", 0));
                z.addProperty("status", state);
                JsonObject latest = latestRefund(store, lid);
                if (latest != null) {
                    JsonObject ref = new JsonObject();
                    ref.addProperty("id", Store.str(latest, "id"));
                    ref.addProperty("order_goods_id", lid);
                    z.add("refund", ref);
                }
                JsonArray zone = new JsonArray();
                zone.add(z);
                JsonObject g = new JsonObject();
                g.addProperty("fra_id", "");
                g.addProperty("pick_card", "normal");
                g.addProperty("status", state);
                g.add("fra_zone_goods_list", zone);
                list.add(g);
            }
            return Reply.list(list);
        });

        // ApiNewRefundConfirmBean: what a refund of one line would be. Query: order_goods_id (fra_id + order_id
        // name a full-reduction zone; my orders have none).
        r.get("confirm/order/refund", req -> {
            JsonObject user = req.requireUser();
            String lid = req.param("order_goods_id", "");
            if (lid.isEmpty()) return Reply.notFound("该活动商品不存在");
            JsonObject[] found = findLine(store, user, lid);
            if (found == null) return Reply.notFound("商品不存在");
            JsonObject o = found[0], line = found[1];
            String refusal = applyRefusal(store, o, lid);
            if (refusal != null) return Reply.error(Reply.NOT_ALLOWED, refusal);
            JsonObject it = OrderQueryRoutes.goodsItem(req, store, o, line);
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", Store.str(line, "goods_id", ""));
            g.addProperty("goods_cover", Store.str(it, "goods_cover", ""));
            g.addProperty("goods_name", Store.str(it, "goods_name", ""));
            g.add("sku_name_arr", it.get("sku_name_arr").deepCopy());
            g.addProperty("sale_price", Store.num(line, "price", 0));
            g.addProperty("num", Store.num(line, "num", 0));
            JsonArray goods = new JsonArray();
            goods.add(g);
            JsonObject d = new JsonObject();
            d.add("goods", goods);
            d.addProperty("pay_express_price", 0);
            d.addProperty("rate_price", 0);
            d.addProperty("refund_amount", lineTotal(line));
            d.addProperty("type", confirmType(o));
            return Reply.data(d);
        });

        // Apply (form, RqRefundSubmitBean): order_goods_id, type, refund_type, is_receiving, reason_id,
        // required_amount (fen), desc, image[0..2][img_id] (upload ids). ApiEmptyDataBean.
        r.post("order/refunds", req -> {
            JsonObject user = req.requireUser();
            String lid = req.param("order_goods_id", "");
            if (lid.isEmpty()) return Reply.badParam("请选择售后商品");
            JsonObject[] found = findLine(store, user, lid);
            if (found == null) return Reply.notFound("商品不存在");
            JsonObject o = found[0], line = found[1];
            String refusal = applyRefusal(store, o, lid);
            if (refusal != null) return Reply.error(Reply.NOT_ALLOWED, refusal);
            int confirmType = confirmType(o);
            int type = 1;
            int receiving = 0;
            if (confirmType == 2) {
                type = req.intParam("refund_type", 0);
                if (type != 1 && type != 2) return Reply.badParam("请选择退款类型");
                if (type == 2) {
                    receiving = req.intParam("is_receiving", 0);
                    if (receiving != 1 && receiving != 2) return Reply.badParam("请选择收货状态");
                }
            }
            String reasonId = req.required("reason_id", "退款原因");
            String reason = REFUND_REASONS.containsKey(reasonId) ? REFUND_REASONS.get(reasonId) : RETURN_REASONS.get(reasonId);
            if (reason == null) return Reply.badParam("请选择退款原因");
            long amount;
            try {
                amount = (long) Double.parseDouble(req.param("required_amount", "0"));
            } catch (NumberFormatException e) {
                return Reply.badParam("退款金额不正确");
            }
            if (amount <= 0) return Reply.badParam("请输入退款金额");
            if (amount > lineTotal(line)) return Reply.badParam("退款金额不能超过" + lineTotal(line) / 100.0 + "元");
            JsonArray uploads = new JsonArray();
            for (int i = 0; i < 3; i++) {
                String up = req.param("image[" + i + "][img_id]", "");
                if (up.isEmpty()) continue;
                JsonObject u = store.find("uploads", up);
                if (u == null || !Store.str(user, "id").equals(Store.str(u, "user_id"))) return Reply.badParam("图片不存在，请重新上传");
                uploads.add(up);
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            row.addProperty("order_id", Store.str(o, "id"));
            row.addProperty("order_goods_id", lid);
            row.addProperty("confirm_type", confirmType);
            row.addProperty("type", type);
            row.addProperty("is_receiving", receiving);
            row.addProperty("reason_id", reasonId);
            row.addProperty("reason", reason);
            row.addProperty("desc", req.param("desc", ""));
            row.addProperty("required_amount", amount);
            row.add("upload_ids", uploads);
            row.addProperty("status", 0);
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.insert("refunds", row);
            store.set("refunds", Store.str(row, "id"), "sn", "TK" + (100000 + Long.parseLong(Store.str(row, "id"))));
            return Reply.ok();
        });

        // ApiNewRefundOrderListBean: list{current_page, last_page, data[]}, newest first. Query: page.
        r.get("order/refunds", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = new ArrayList<>(store.where("refunds", "user_id", Store.str(user, "id")));
            rows.sort(Comparator.comparingLong((JsonObject x) -> -Long.parseLong(Store.str(x, "id"))));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject rf : rows) {
                JsonObject d = new JsonObject();
                d.addProperty("id", Store.str(rf, "id"));
                d.addProperty("order_id", Store.str(rf, "order_id"));
                d.addProperty("sn", Store.str(rf, "sn", ""));
                int st = (int) Store.num(rf, "status", 0);
                d.addProperty("status", st);
                d.addProperty("status_name", statusName(st));
                d.addProperty("order_goods_id", Store.str(rf, "order_goods_id"));
                d.addProperty("type", Store.num(rf, "type", 1));
                d.addProperty("required_amount", Store.num(rf, "required_amount", 0));
                d.addProperty("fra_id", "");
                JsonArray goods = new JsonArray();
                JsonObject[] found = findLine(store, user, Store.str(rf, "order_goods_id"));
                if (found != null) {
                    JsonArray zone = new JsonArray();
                    zone.add(OrderQueryRoutes.goodsItem(req, store, found[0], found[1]));
                    JsonObject g = new JsonObject();
                    g.addProperty("pick_card", "normal");
                    g.addProperty("fra_id", "");
                    g.add("fra_zone_goods_list", zone);
                    goods.add(g);
                }
                d.add("goods", goods);
                items.add(d);
            }
            return Reply.list(Reply.page(items, req.intParam("page", 1), 10));
        });

        // ApiRefundOrderDetailsBean.data
        r.get("order/refunds/{refundId}", req -> {
            JsonObject user = req.requireUser();
            JsonObject rf = own(store, user, req.param("refundId"));
            if (rf == null) return Reply.notFound("售后单不存在");
            JsonObject[] found = findLine(store, user, Store.str(rf, "order_goods_id"));
            int st = (int) Store.num(rf, "status", 0);
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.str(rf, "id"));
            d.addProperty("sn", Store.str(rf, "sn", ""));
            d.addProperty("reason", Store.str(rf, "reason", ""));
            d.addProperty("status", st);
            d.addProperty("status_name", statusName(st));
            d.addProperty("desc", Store.str(rf, "desc", ""));
            d.addProperty("type", Store.num(rf, "type", 1));
            // Stored in seconds; RefundDetailsActivity formats ms (FormatUtils.formatDateTime).
            d.addProperty("created_at", Store.num(rf, "created_at", 0) * 1000);
            long total = found == null ? 0 : lineTotal(found[1]);
            d.addProperty("actual_price", total);
            d.addProperty("rate_price", 0);
            d.addProperty("express_price", 0);
            d.addProperty("max_refund_amount", total);
            d.addProperty("required_amount", Store.num(rf, "required_amount", 0));
            // The amount to be refunded (the screen's 退款金额), as requested.
            d.addProperty("actual_refund_amount", Store.num(rf, "required_amount", 0));
            d.addProperty("success_time", Store.num(rf, "success_time", 0) * 1000);
            d.addProperty("reject_reason", Store.str(rf, "reject_reason", ""));
            JsonArray goods = new JsonArray();
            if (found != null) {
                JsonObject it = OrderQueryRoutes.goodsItem(req, store, found[0], found[1]);
                JsonObject g = new JsonObject();
                g.addProperty("id", Store.str(rf, "order_goods_id"));
                g.addProperty("goods_name", Store.str(it, "goods_name", ""));
                g.addProperty("goods_cover", Store.str(it, "goods_cover", ""));
                g.addProperty("sale_price", Store.num(found[1], "price", 0));
                g.addProperty("num", String.valueOf(Store.num(found[1], "num", 0)));
                g.add("sku_name_arr", it.get("sku_name_arr").deepCopy());
                goods.add(g);
            }
            d.add("order_goods", goods);
            JsonArray images = new JsonArray();
            for (JsonElement e : Store.arr(rf, "upload_ids")) {
                JsonObject u = store.find("uploads", e.getAsString());
                if (u == null) continue;
                JsonObject img = new JsonObject();
                img.addProperty("path", req.fileUrl(Store.str(u, "path")));
                img.addProperty("is_default", images.size() == 0 ? 1 : 0);
                images.add(img);
            }
            d.add("images", images);
            if (Store.num(rf, "type", 1) == 2) {
                JsonObject ra = store.setting("refund_return_address");
                JsonObject back = new JsonObject();
                back.addProperty("name", Store.str(ra, "name", "售后部"));
                back.addProperty("phone", Store.str(ra, "phone", "400-000-0000"));
                back.addProperty("address", Store.str(ra, "address", "广东省广州市白云区售后中心"));
                d.add("express_return_info", back);
            }
            return Reply.data(d);
        });

        // Return tracking number (form express_no): only once the return was approved (status 2).
        r.put("order/refunds/{refundId}", req -> {
            JsonObject rf = own(store, req.requireUser(), req.param("refundId"));
            if (rf == null) return Reply.notFound("售后单不存在");
            if (Store.num(rf, "status", 0) != 2) return Reply.error(Reply.NOT_ALLOWED, "当前售后状态不能填写物流单号");
            String no = req.required("express_no", "物流单号");
            if (!no.matches("[A-Za-z0-9]{6,30}")) return Reply.badParam("物流单号格式不正确");
            String id = Store.str(rf, "id");
            store.set("refunds", id, "express_no", no);
            store.set("refunds", id, "status", 6);
            return Reply.ok();
        });

        // Revoke (form order_refund_id): while waiting for review (0) or for the shop to receive the goods (6).
        r.post("order/refunds/revoke", req -> {
            JsonObject rf = own(store, req.requireUser(), req.required("order_refund_id", "售后单"));
            if (rf == null) return Reply.notFound("售后单不存在");
            long st = Store.num(rf, "status", 0);
            if (st != 0 && st != 6) return Reply.error(Reply.NOT_ALLOWED, "当前售后状态不能撤销");
            store.set("refunds", Store.str(rf, "id"), "status", 4);
            return Reply.ok();
        });
    }

    // ---- the shop's side (tests, staff) ----------------------------------------------------------------

    /**
     * Reviews a refund waiting for review: refused (3, with the reason), or agreed: a refund without return is
     * paid at once (1), a return waits for the goods (2). False when the refund is not waiting for review.
     */
    static boolean review(Store store, String refundId, boolean agree, String reason) {
        JsonObject rf = store.find("refunds", refundId);
        if (rf == null || Store.num(rf, "status", 0) != 0) return false;
        if (!agree) {
            store.set("refunds", refundId, "reject_reason", reason == null ? "" : reason);
            store.set("refunds", refundId, "status", 3);
        } else if (Store.num(rf, "type", 1) == 2) {
            store.set("refunds", refundId, "status", 2);
        } else {
            pay(store, refundId);
        }
        return true;
    }

    /** The shop received the returned goods (status 6): the refund is paid. */
    static boolean receiveReturn(Store store, String refundId) {
        JsonObject rf = store.find("refunds", refundId);
        if (rf == null || Store.num(rf, "status", 0) != 6) return false;
        pay(store, refundId);
        return true;
    }

    private static void pay(Store store, String refundId) {
        store.set("refunds", refundId, "status", 1);
        store.set("refunds", refundId, "success_time", System.currentTimeMillis() / 1000);
    }

    // ---- helpers ---------------------------------------------------------------------------------------

    static String statusName(int st) {
        switch (st) {
            case 0: return "待审核";
            case 1: return "退款成功";
            case 2: return "待寄回商品";
            case 3: return "已拒绝";
            case 4: return "已关闭";
            case 6: return "待商家收货";
            default: return "";
        }
    }

    private static JsonObject asObject(Map<String, String> m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : m.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static List<String> names(JsonObject goodsItem) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : Store.arr(goodsItem, "sku_name_arr")) out.add(e.getAsString());
        return out;
    }

    private static JsonObject myOrder(Store store, JsonObject user, String orderId) {
        JsonObject o = OrderQueryRoutes.owned(store, user, orderId);
        return o != null && OrderQueryRoutes.isMyOrder(o) ? o : null;
    }

    private static JsonObject own(Store store, JsonObject user, String refundId) {
        JsonObject rf = refundId == null ? null : store.find("refunds", refundId);
        return rf != null && Store.str(user, "id").equals(Store.str(rf, "user_id")) ? rf : null;
    }

    /** Paid and not closed: to ship, shipped or done. */
    private static boolean refundable(JsonObject o) {
        int st = OrderQueryRoutes.appStatus(o);
        return st == 1 || st == 2 || st == 3;
    }

    /** 1 before shipping (refund only), 2 after (refund only or return). */
    private static int confirmType(JsonObject o) {
        return OrderQueryRoutes.appStatus(o) == 1 ? 1 : 2;
    }

    static String lineId(JsonObject o, JsonObject line) {
        return Store.str(o, "id") + "-" + Store.str(line, "sku_id");
    }

    private static long lineTotal(JsonObject line) {
        return Store.num(line, "price", 0) * Store.num(line, "num", 0);
    }

    /** {order, goods line} of one of the user's own orders, or null. */
    private static JsonObject[] findLine(Store store, JsonObject user, String lineId) {
        int dash = lineId == null ? -1 : lineId.lastIndexOf('-');
        if (dash < 0) return null;
        JsonObject o = myOrder(store, user, lineId.substring(0, dash));
        if (o == null) return null;
        for (JsonElement e : Store.arr(o, "goods")) {
            if (lineId.equals(lineId(o, e.getAsJsonObject()))) return new JsonObject[]{o, e.getAsJsonObject()};
        }
        return null;
    }

    /** Newest refund of a line, or null. */
    private static JsonObject latestRefund(Store store, String lineId) {
        JsonObject latest = null;
        for (JsonObject rf : store.where("refunds", "order_goods_id", lineId)) {
            if (latest == null || Long.parseLong(Store.str(rf, "id")) > Long.parseLong(Store.str(latest, "id"))) latest = rf;
        }
        return latest;
    }

    /** 1 can apply (none, or the last one refused / revoked), 2 a refund is open, 3 refunded. */
    private static int lineState(Store store, String lineId) {
        JsonObject rf = latestRefund(store, lineId);
        if (rf == null) return 1;
        long st = Store.num(rf, "status", 0);
        if (st == 1) return 3;
        if (st == 3 || st == 4) return 1;
        return 2;
    }

    /** Why the line can't get a new refund now, or null. */
    private static String applyRefusal(Store store, JsonObject o, String lineId) {
        OrderQueryRoutes.expire(store, o);
        if (!refundable(o)) return "该订单不能进行售后";
        int state = lineState(store, lineId);
        if (state == 2) return "该商品已在售后中";
        if (state == 3) return "该商品已退款";
        return null;
    }
}
