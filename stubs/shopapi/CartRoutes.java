// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: cart tab's
// first load (MShopCartFragment / NormalShopCartFragment via CartPresenter): GET carts, POST cart/selected/amount.
// Cart rows ("carts" table): {id, user_id, goods_id, sku_id, num, created_at, updated_at}; prices in fen.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CartRoutes implements ShopApiServer.Routes {

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ShopCartDataBean: list{list{normal[zone{pick_card, fra_zone_goods_list[item] …}], invalid[item]},
        // refund_tis, current_page, last_page, per_page, total}. Query: page, per_page_num. Login required.
        r.get("carts", req -> {
            JsonObject user = req.requireUser();
            int page = req.intParam("page", 1);
            int perPage = req.intParam("per_page_num", 20);
            if (page < 1 || perPage < 1) return Reply.badParam("分页参数不正确");
            List<JsonObject> rows = store.where("carts", "user_id", Store.str(user, "id"));
            rows.removeIf(c -> Store.num(c, "type", 0) == WarehouseRoutes.CART_TYPE); // warehouse cart rows
            rows.sort(Comparator.comparingLong((JsonObject c) -> -Store.num(c, "updated_at", 0))
                    .thenComparing(c -> Store.str(c, "id")));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : rows) items.add(item(req, store, c));
            JsonObject paged = Reply.page(items, page, perPage);
            JsonArray normal = new JsonArray();
            JsonArray invalid = new JsonArray();
            for (JsonElement e : paged.getAsJsonArray("data")) {
                JsonObject it = e.getAsJsonObject();
                if (Store.str(it, "invalid_reason", "").isEmpty()) {
                    JsonObject zone = new JsonObject();
                    zone.addProperty("pick_card", "normal");
                    zone.addProperty("fra_id", "");
                    zone.addProperty("fra_title", "");
                    zone.addProperty("fra_name", "");
                    zone.addProperty("fra_preferential_price", 0);
                    zone.addProperty("fra_is_overlying", 0);
                    zone.addProperty("select_num", 0);
                    JsonArray goods = new JsonArray();
                    goods.add(it);
                    zone.add("fra_zone_goods_list", goods);
                    normal.add(zone);
                } else {
                    invalid.add(it);
                }
            }
            JsonObject lists = new JsonObject();
            lists.add("normal", normal);
            lists.add("invalid", invalid);
            paged.remove("data");
            paged.add("list", lists);
            JsonObject tips = store.setting("refund_tips");
            JsonObject refund = new JsonObject();
            refund.addProperty("title", Store.str(tips, "title", ""));
            refund.addProperty("content", Store.str(tips, "content", ""));
            paged.add("refund_tis", refund);
            return Reply.list(paged);
        });

        // ApiGetCartPriceBean: JSON body {"cart_ids":[...]} (the user's valid rows) → data{total_price,
        // goods_actual_price, fra_discount_amount}. Login required.
        r.post("cart/selected/amount", req -> {
            JsonObject user = req.requireUser();
            JsonObject body = req.jsonObject();
            JsonArray ids = Store.arr(body, "cart_ids");
            if (ids.size() == 0) return Reply.badParam("请选择商品");
            long total = 0;
            for (JsonElement e : ids) {
                JsonObject c = store.find("carts", e.getAsString());
                if (c == null || !Store.str(user, "id").equals(Store.str(c, "user_id"))) {
                    return Reply.notFound("购物车商品不存在");
                }
                JsonObject it = item(req, store, c);
                if (!Store.str(it, "invalid_reason", "").isEmpty()) {
                    return Reply.error(Reply.PARAM_ERROR, Store.str(it, "name", "") + " " + Store.str(it, "invalid_reason"));
                }
                total += Store.num(it, "sale_price", 0) * Store.num(it, "num", 0);
            }
            JsonObject d = new JsonObject();
            d.addProperty("total_price", total);
            d.addProperty("fra_discount_amount", 0);
            d.addProperty("goods_actual_price", total);
            return Reply.data(d);
        });
    }

    static JsonObject findSku(JsonObject goods, String skuId) {
        if (goods == null) return null;
        for (JsonElement e : Store.arr(goods, "skus")) {
            if (skuId != null && skuId.equals(Store.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A cart row as ShopCartDataBean.ShopCartItem; invalid_reason is set when it can't be bought. */
    static JsonObject item(Request req, Store store, JsonObject cart) {
        JsonObject g = store.find("goods", Store.str(cart, "goods_id"));
        JsonObject sku = findSku(g, Store.str(cart, "sku_id"));
        JsonObject o = Store.pick(cart, "id", "user_id", "goods_id", "sku_id", "num", "created_at", "updated_at");
        o.addProperty("shop_user_id", "");
        o.addProperty("selected", false);
        o.addProperty("erp_status", "1");
        o.addProperty("start_shooting_num", 1);
        o.addProperty("goods_source", 1);
        o.addProperty("name", g == null ? "" : Store.str(g, "name", ""));
        o.addProperty("cover", g == null ? "" : req.fileUrl(Store.str(g, "cover")));
        long price = sku == null ? 0 : Store.num(sku, "price", 0);
        int stock = sku == null ? 0 : (int) Store.num(sku, "stock", 0);
        o.addProperty("sale_price", price);
        o.addProperty("shop_sale_price", String.valueOf(price));
        o.addProperty("stock", stock);
        o.addProperty("is_sell_out", stock <= 0 ? 1 : 0);
        long restrict = g == null ? 0 : Store.num(g, "restrict_num", 0);
        o.addProperty("is_restrict", restrict > 0 ? 1 : 0);
        o.addProperty("restrict_num", String.valueOf(restrict));
        o.addProperty("is_sku", sku != null && Store.arr(sku, "properties").size() > 0 ? "1" : "0");
        StringBuilder property = new StringBuilder();
        JsonArray comb = new JsonArray();
        if (sku != null) {
            for (JsonElement pe : Store.arr(sku, "properties")) {
                JsonObject p = pe.getAsJsonObject();
                if (property.length() > 0) property.append(";");
                property.append(Store.str(p, "name")).append(":").append(Store.str(p, "value"));
                JsonObject c = new JsonObject();
                c.addProperty("sku_property_id", Store.str(p, "id"));
                c.addProperty("sku_property_name", Store.str(p, "name"));
                c.addProperty("sku_property_value_id", Store.str(p, "value_id"));
                c.addProperty("sku_property_value_name", Store.str(p, "value"));
                c.addProperty("sku_id", Store.str(sku, "id"));
                comb.add(c);
            }
        }
        o.addProperty("property", property.toString());
        o.add("property_comb", comb);
        String reason = "";
        if (g == null || sku == null) reason = "商品已失效";
        else if (Store.num(g, "is_on", 1) != 1) reason = "商品已下架";
        else if (stock <= 0) reason = "商品已售罄";
        o.addProperty("goods_status", reason.isEmpty() ? "1" : "0");
        o.addProperty("invalid_reason", reason);
        return o;
    }
}
