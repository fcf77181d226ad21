// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: settlement
// and order creation (OrderSettlementActivity), the ask-a-friend page (HelpPayActivity), the after-sale note.
// Lines come either from the user's cart rows (JSON {"cart":[{"cart_id":…}, …]}) or from one SKU ("buy now":
// sku_id + num). Totals are computed from the SKU prices (fen); creating an order takes the stock off the SKUs
// and removes the cart rows it came from. The order stays unpaid (pay_status 0) until ShopApiServer.markPaid.
// Freight: one parcel per order, charged at the highest express_price (fen) of its goods; the rule's text is the
// setting "express_desc". An order's total_price is what is paid: goods plus freight (pay_express_price).
// Goods from a bonded warehouse need a payer (user_subscriber_id, PayRoutes' "payers").
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class SettlementRoutes implements ShopApiServer.Routes {

    /** One line to settle: the SKU, its goods, how many, and the cart row it came from (null for buy-now). */
    private static final class Line {
        JsonObject goods;
        JsonObject sku;
        long num;
        String cartId;

        long price() {
            return Store.num(sku, "price", 0);
        }
    }

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiOrderSettlementBean.data. JSON body {cart[{cart_id}], address_id, pickup_id} or form sku_id, num,
        // address_id, pickup_id.
        r.post("confirm/orders", req -> {
            JsonObject user = req.requireUser();
            List<Line> lines = lines(req, store, user);
            String addressId = req.param("address_id", "");
            JsonObject address = addressId.isEmpty() ? defaultAddress(store, user) : AddressRoutes.owned(store, user, addressId);
            if (!addressId.isEmpty() && address == null) return Reply.notFound("地址不存在");
            String pickupId = req.param("pickup_id", "");
            JsonObject pickup = pickupId.isEmpty() ? null : store.find("pickup_points", pickupId);
            if (!pickupId.isEmpty() && pickup == null) return Reply.notFound("自提点不存在");

            long total = 0;
            long count = 0;
            JsonArray goods = new JsonArray();
            JsonArray post = new JsonArray();
            boolean needPayer = false;
            for (Line l : lines) {
                total += l.price() * l.num;
                count += l.num;
                goods.add(goodsItem(req, l));
                JsonObject p = new JsonObject();
                if (l.cartId != null) p.addProperty("cart_id", l.cartId);
                p.addProperty("goods_id", Store.str(l.goods, "id"));
                p.addProperty("sku_id", Store.str(l.sku, "id"));
                p.addProperty("num", l.num);
                p.addProperty("fra_id", "");
                post.add(p);
                needPayer |= bonded(l.goods);
            }
            JsonObject d = new JsonObject();
            d.addProperty("is_need_subscriber", needPayer ? 1 : 0);
            d.addProperty("is_need_idcard_pic", 0);
            d.addProperty("is_show_idcard_no_tips", needPayer ? 1 : 0);
            d.addProperty("delivery_method", pickup == null ? "1" : "2");
            d.addProperty("choice_delivery", store.table("pickup_points").isEmpty() ? "0" : "1");
            if (needPayer) {
                JsonObject payer = defaultPayer(store, user);
                JsonObject s = new JsonObject();
                s.addProperty("id", payer == null ? "" : Store.str(payer, "id"));
                s.addProperty("name", payer == null ? "" : Store.str(payer, "name", ""));
                d.add("subscriber", s);
            }
            d.addProperty("express_desc", Store.str(store.setting("express_desc"), "content", ""));
            long freight = freight(lines);
            JsonObject orderData = new JsonObject();
            orderData.addProperty("goods_num", count);
            orderData.addProperty("total_price", total);
            orderData.addProperty("actual_price", total + freight);
            orderData.addProperty("pay_express_price", String.valueOf(freight));
            orderData.addProperty("fra_discount_amount", "");
            if (address != null) orderData.add("user_address", AddressRoutes.bean(req, store, address));
            d.add("order_data", orderData);
            d.add("goods_data", OrderQueryRoutes.zones(goods));
            d.add("order_settlement_post_data", post);
            d.add("fra_zone_data", new JsonArray());
            if (pickup != null) d.add("pickup", pickupBean(pickup));
            return Reply.data(d);
        });

        // ApiOrderAddBean data{order_id}. JSON body (OrderSettlementCartBean: cart[post data], desc, address_id,
        // pickup_id, user_subscriber_id, device, sku_id, num) or the same as form fields.
        r.post("orders", req -> {
            JsonObject user = req.requireUser();
            String addressId = req.param("address_id", "");
            String pickupId = req.param("pickup_id", "");
            if (addressId.isEmpty()) return Reply.badParam("请选择收货地址");
            if (AddressRoutes.owned(store, user, addressId) == null) return Reply.notFound("地址不存在");
            if (!pickupId.isEmpty() && store.find("pickup_points", pickupId) == null) return Reply.notFound("自提点不存在");
            synchronized (store) {
                List<Line> lines = lines(req, store, user);
                String payerId = req.param("user_subscriber_id", "");
                boolean needPayer = false;
                for (Line l : lines) needPayer |= bonded(l.goods);
                if (needPayer) {
                    JsonObject payer = payerId.isEmpty() || "0".equals(payerId) ? null : store.find("payers", payerId);
                    if (payer == null || !Store.str(user, "id").equals(Store.str(payer, "user_id"))) {
                        return Reply.badParam("请选择支付人");
                    }
                }
                long total = 0;
                JsonArray goods = new JsonArray();
                for (Line l : lines) {
                    total += l.price() * l.num;
                    JsonObject g = new JsonObject();
                    g.addProperty("goods_id", Store.str(l.goods, "id"));
                    g.addProperty("sku_id", Store.str(l.sku, "id"));
                    g.addProperty("num", l.num);
                    g.addProperty("price", l.price());
                    goods.add(g);
                }
                JsonObject o = new JsonObject();
                o.addProperty("user_id", Store.str(user, "id"));
                o.addProperty("status", "created");
                o.addProperty("pay_status", 0);
                long freight = freight(lines);
                o.addProperty("total_price", total + freight);
                o.addProperty("pay_express_price", freight);
                o.addProperty("address_id", addressId);
                o.addProperty("pickup_id", pickupId);
                o.addProperty("user_subscriber_id", needPayer ? payerId : "");
                o.addProperty("remark", req.param("desc", ""));
                o.addProperty("device", req.param("device", ""));
                o.addProperty("created_at", System.currentTimeMillis() / 1000);
                o.add("goods", goods);
                store.insert("orders", o);
                String id = Store.str(o, "id");
                o.addProperty("order_sn", "SO" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                        + String.format(Locale.ROOT, "%04d", Long.parseLong(id) % 10000));
                for (Line l : lines) {
                    l.sku.addProperty("stock", Store.num(l.sku, "stock", 0) - l.num);
                    l.goods.addProperty("sales", Store.num(l.goods, "sales", 0) + l.num);
                    if (l.cartId != null) store.remove("carts", l.cartId);
                }
                JsonObject d = new JsonObject();
                d.addProperty("order_id", id);
                return Reply.data(d);
            }
        });

        // ApiHelpPayOrderInfoBean data{pay_over_time (s left), amount (yuan), goods[{img, name, amount, num, sku}],
        // pfa_url, pfa_qrcode_base64 (data URI of a PNG)}. Form order_id: the user's own open, unpaid order.
        r.post("launchpfaorderinfo", req -> {
            JsonObject o = OrderQueryRoutes.owned(store, req.requireUser(), req.required("order_id", "订单"));
            if (o == null) return Reply.notFound("订单不存在");
            OrderQueryRoutes.expire(store, o);
            if (Store.num(o, "pay_status", 0) == 1) return Reply.error(Reply.NOT_ALLOWED, "订单已支付");
            if (!"created".equals(Store.str(o, "status"))) return Reply.error(Reply.NOT_ALLOWED, "订单已关闭");
            JsonObject d = new JsonObject();
            d.addProperty("pay_over_time", Math.max(0, OrderQueryRoutes.expiresAt(o) - System.currentTimeMillis() / 1000));
            d.addProperty("amount", yuan(Store.num(o, "total_price", 0)));
            JsonArray goods = new JsonArray();
            for (JsonElement e : Store.arr(o, "goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = store.find("goods", Store.str(line, "goods_id"));
                JsonObject sku = CartRoutes.findSku(g, Store.str(line, "sku_id"));
                JsonObject it = new JsonObject();
                it.addProperty("img", g == null ? Store.str(line, "cover_url", "") : req.fileUrl(Store.str(g, "cover")));
                it.addProperty("name", g == null ? Store.str(line, "name", "") : Store.str(g, "name", ""));
                it.addProperty("amount", yuan(Store.num(line, "price", 0)));
                it.addProperty("num", Store.num(line, "num", 0));
                JsonObject props = new JsonObject();
                if (sku != null) {
                    for (JsonElement pe : Store.arr(sku, "properties")) {
                        JsonObject p = pe.getAsJsonObject();
                        props.addProperty(Store.str(p, "name", ""), Store.str(p, "value", ""));
                    }
                }
                it.add("sku", props);
                goods.add(it);
            }
            d.add("goods", goods);
            String fileUrl = req.fileUrl("x");
            String url = fileUrl.substring(0, fileUrl.indexOf(ShopApiServer.FILES_PREFIX)) + "/pay/friend/" + Store.str(o, "order_sn", Store.str(o, "id"));
            d.addProperty("pfa_url", url);
            try {
                d.addProperty("pfa_qrcode_base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(ServedFiles.qrCode(url)));
            } catch (IOException ex) {
                d.addProperty("pfa_qrcode_base64", "");
            }
            return Reply.data(d);
        });

        // ApiAfterSaleBean data{title, content}: the setting "refund_tips".
        r.get("refund/copywrite", req -> {
            JsonObject tips = store.setting("refund_tips");
            JsonObject d = new JsonObject();
            d.addProperty("title", Store.str(tips, "title", ""));
            d.addProperty("content", Store.str(tips, "content", ""));
            return Reply.data(d);
        });
    }

    /** The lines of a settlement or order: cart rows when "cart" is given, else sku_id + num. */
    private static List<Line> lines(Request req, Store store, JsonObject user) {
        List<Line> lines = new ArrayList<>();
        JsonElement body = req.json();
        JsonArray cart = body != null && body.isJsonObject() ? Store.arr(body.getAsJsonObject(), "cart") : new JsonArray();
        if (cart.size() > 0) {
            for (JsonElement e : cart) {
                String cartId = e.isJsonObject() ? Store.str(e.getAsJsonObject(), "cart_id", "") : e.getAsString();
                JsonObject c = cartId.isEmpty() ? null : store.find("carts", cartId);
                if (c == null || !Store.str(user, "id").equals(Store.str(c, "user_id"))) {
                    throw new Request.BadRequest("购物车商品不存在");
                }
                Line l = new Line();
                l.goods = store.find("goods", Store.str(c, "goods_id"));
                l.sku = CartRoutes.findSku(l.goods, Store.str(c, "sku_id"));
                l.num = Store.num(c, "num", 0);
                l.cartId = cartId;
                check(l);
                lines.add(l);
            }
            return lines;
        }
        String skuId = req.param("sku_id", "");
        if (skuId.isEmpty() || "0".equals(skuId)) throw new Request.BadRequest("请选择商品");
        Line l = new Line();
        for (JsonObject g : store.table("goods")) {
            JsonObject sku = CartRoutes.findSku(g, skuId);
            if (sku != null) {
                l.goods = g;
                l.sku = sku;
                break;
            }
        }
        l.num = req.intParam("num", 1);
        check(l);
        lines.add(l);
        return lines;
    }

    private static void check(Line l) {
        if (l.goods == null || l.sku == null) throw new Request.BadRequest("商品已失效");
        String name = Store.str(l.goods, "name", "");
        if (Store.num(l.goods, "is_on", 1) != 1) throw new Request.BadRequest(name + " 商品已下架");
        if (l.num < 1) throw new Request.BadRequest("数量不正确");
        long restrict = Store.num(l.goods, "restrict_num", 0);
        if (restrict > 0 && l.num > restrict) throw new Request.BadRequest(name + " 限购" + restrict + "件");
        if (Store.num(l.sku, "stock", 0) < l.num) throw new Request.BadRequest(name + " 库存不足");
    }

    /** The order's freight: the highest express_price of its goods. */
    private static long freight(List<Line> lines) {
        long freight = 0;
        for (Line l : lines) freight = Math.max(freight, Store.num(l.goods, "express_price", 0));
        return freight;
    }

    private static boolean bonded(JsonObject goods) {
        return Store.str(goods, "warehouse", "").contains("保税");
    }

    private static JsonObject defaultAddress(Store store, JsonObject user) {
        List<JsonObject> mine = AddressRoutes.mine(store, user);
        for (JsonObject a : mine) if (Store.num(a, "is_default", 0) == 1) return a;
        return mine.isEmpty() ? null : mine.get(0);
    }

    private static JsonObject defaultPayer(Store store, JsonObject user) {
        List<JsonObject> mine = store.where("payers", "user_id", Store.str(user, "id"));
        for (JsonObject p : mine) if (Store.num(p, "is_default", 0) == 1) return p;
        return mine.isEmpty() ? null : mine.get(0);
    }

    private static JsonObject pickupBean(JsonObject p) {
        JsonObject o = Store.pick(p, "id", "name", "phone", "address", "business_hours");
        o.addProperty("is_selected", 1);
        return o;
    }

    /** A settlement line as ApiOrderGoodsItem. */
    private static JsonObject goodsItem(Request req, Line l) {
        JsonObject it = new JsonObject();
        it.addProperty("id", l.cartId != null ? l.cartId : Store.str(l.sku, "id"));
        it.addProperty("goods_id", Store.str(l.goods, "id"));
        it.addProperty("sku_id", Store.str(l.sku, "id"));
        it.addProperty("goods_name", Store.str(l.goods, "name", ""));
        String cover = req.fileUrl(Store.str(l.goods, "cover"));
        it.addProperty("goods_cover", cover);
        it.addProperty("cover", cover);
        JsonArray names = new JsonArray();
        StringBuilder skuName = new StringBuilder();
        for (JsonElement p : Store.arr(l.sku, "properties")) {
            String v = Store.str(p.getAsJsonObject(), "value", "");
            names.add(v);
            if (skuName.length() > 0) skuName.append(' ');
            skuName.append(v);
        }
        it.add("sku_name_arr", names);
        it.addProperty("sku_name", skuName.toString());
        it.addProperty("unit_price", l.price());
        it.addProperty("sale_price", l.price());
        it.addProperty("sale_total_price", l.price() * l.num);
        it.addProperty("actual_price", l.price() * l.num);
        it.addProperty("num", l.num);
        it.addProperty("status", 0);
        return it;
    }

    static String yuan(long fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }
}
