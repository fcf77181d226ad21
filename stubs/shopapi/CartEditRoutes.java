// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: cart edits
// (NormalShopCartFragment / StorehouseShopCartFragment via CartPresenter/CartPresenter2): add to cart, change
// quantity, change SKU, delete rows, check the selection before settling. Rows live in table "carts".
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CartEditRoutes implements ShopApiServer.Routes {

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // Add to cart: form num, sku_id. Adds to an existing row of the same SKU.
        r.post("carts", req -> {
            JsonObject user = req.requireUser();
            // Buy again from an order (form order_id): OrderQueryRoutes adds that order's goods lines.
            if (!req.param("order_id", "").isEmpty()) return OrderQueryRoutes.buyAgain(store, user, req.param("order_id"));
            String skuId = req.required("sku_id", "商品规格");
            int num = req.intParam("num", 1);
            if (num < 1) return Reply.badParam("数量不正确");
            JsonObject goods = goodsOfSku(store, skuId);
            if (goods == null) return Reply.notFound("商品不存在");
            String uid = Store.str(user, "id");
            for (JsonObject c : store.where("carts", "user_id", uid)) {
                if (skuId.equals(Store.str(c, "sku_id")) && Store.num(c, "type", 0) != WarehouseRoutes.CART_TYPE) {
                    return setNum(store, c, Store.num(c, "num", 0) + num);
                }
            }
            JsonObject sku = CartRoutes.findSku(goods, skuId);
            if (Store.num(sku, "stock", 0) < num) return Reply.badParam("库存不足");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", uid);
            row.addProperty("goods_id", Store.str(goods, "id"));
            row.addProperty("sku_id", skuId);
            row.addProperty("num", num);
            long now = System.currentTimeMillis() / 1000;
            row.addProperty("created_at", now);
            row.addProperty("updated_at", now);
            store.insert("carts", row);
            return Reply.ok();
        });

        // Change quantity: form num (the new quantity), add_or_less, type.
        r.put("carts/{cartId}", req -> {
            JsonObject c = ownRow(store, req);
            int num = req.intParam("num", 0);
            if (num < 1) return Reply.badParam("数量不正确");
            return setNum(store, c, num);
        });

        // Change SKU (and quantity) of a row: query sku_id, num, type.
        r.get("edit/carts/{id}", req -> {
            JsonObject c = ownRow(store, req, "id");
            String skuId = req.required("sku_id", "商品规格");
            JsonObject goods = store.find("goods", Store.str(c, "goods_id"));
            JsonObject sku = CartRoutes.findSku(goods, skuId);
            if (sku == null) return Reply.badParam("规格不属于该商品");
            int num = req.intParam("num", (int) Store.num(c, "num", 1));
            if (num < 1) return Reply.badParam("数量不正确");
            if (Store.num(sku, "stock", 0) < num) return Reply.badParam("库存不足");
            // Another row with the new SKU absorbs this one.
            for (JsonObject other : store.where("carts", "user_id", Store.str(c, "user_id"))) {
                if (other != c && skuId.equals(Store.str(other, "sku_id"))
                        && Store.num(other, "type", 0) == Store.num(c, "type", 0)) {
                    store.remove("carts", Store.str(c, "id"));
                    return setNum(store, other, Store.num(other, "num", 0) + num);
                }
            }
            c.addProperty("sku_id", skuId);
            c.addProperty("num", num);
            c.addProperty("updated_at", System.currentTimeMillis() / 1000);
            return Reply.ok();
        });

        // Delete rows: JSON {"cart_id":[{"cart_id":"1"}, …]} (RqCartBean: setCart_ids fills its field cart_id).
        r.post("carts/to/settlement", req -> {
            JsonObject user = req.requireUser();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : Store.arr(req.jsonObject(), "cart_id")) {
                ids.add(e.isJsonObject() ? Store.str(e.getAsJsonObject(), "cart_id") : e.getAsString());
            }
            if (ids.isEmpty()) return Reply.badParam("请选择商品");
            for (String id : ids) {
                JsonObject c = store.find("carts", id);
                if (c == null || !Store.str(user, "id").equals(Store.str(c, "user_id"))) {
                    return Reply.notFound("购物车商品不存在");
                }
            }
            for (String id : ids) store.remove("carts", id);
            return Reply.ok();
        });

        // Check a selection before settling: JSON {"cart":[{"fra_id":…, "cart_id":[…]}, …]} (SelectCartBean).
        r.post("batch", req -> {
            JsonObject user = req.requireUser();
            JsonArray groups = Store.arr(req.jsonObject(), "cart");
            int count = 0;
            for (JsonElement g : groups) {
                for (JsonElement e : Store.arr(g.getAsJsonObject(), "cart_id")) {
                    JsonObject c = store.find("carts", e.getAsString());
                    if (c == null || !Store.str(user, "id").equals(Store.str(c, "user_id"))) {
                        return Reply.notFound("购物车商品不存在");
                    }
                    JsonObject it = CartRoutes.item(req, store, c);
                    if (!Store.str(it, "invalid_reason", "").isEmpty()) {
                        return Reply.badParam(Store.str(it, "name", "") + " " + Store.str(it, "invalid_reason"));
                    }
                    if (Store.num(it, "num", 0) > Store.num(it, "stock", 0)) {
                        return Reply.badParam(Store.str(it, "name", "") + " 库存不足");
                    }
                    count++;
                }
            }
            if (count == 0) return Reply.badParam("请选择商品");
            return Reply.ok();
        });
    }

    static JsonObject goodsOfSku(Store store, String skuId) {
        for (JsonObject g : store.table("goods")) {
            if (CartRoutes.findSku(g, skuId) != null) return g;
        }
        return null;
    }

    private static JsonObject ownRow(Store store, Request req) {
        return ownRow(store, req, "cartId");
    }

    private static JsonObject ownRow(Store store, Request req, String param) {
        JsonObject user = req.requireUser();
        JsonObject c = store.find("carts", req.param(param));
        if (c == null || !Store.str(user, "id").equals(Store.str(c, "user_id"))) {
            throw new Request.BadRequest("购物车商品不存在");
        }
        return c;
    }

    private static Reply setNum(Store store, JsonObject c, long num) {
        JsonObject goods = store.find("goods", Store.str(c, "goods_id"));
        JsonObject sku = CartRoutes.findSku(goods, Store.str(c, "sku_id"));
        if (sku == null) return Reply.notFound("商品已失效");
        if (Store.num(sku, "stock", 0) < num) return Reply.badParam("最多只能买" + Store.num(sku, "stock", 0) + "件");
        long restrict = Store.num(goods, "restrict_num", 0);
        if (restrict > 0 && num > restrict) return Reply.badParam("限购" + restrict + "件");
        c.addProperty("num", num);
        c.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return Reply.ok();
    }
}
