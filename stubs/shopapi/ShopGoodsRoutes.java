// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: shopping-area
// endpoints of the search page, goods list filter and collected goods (GoodsSearchActivity, GoodsFilterActivity,
// GoodsCollectedActivity, GoodsDetailsActivity's collect icon): goods/searchs, goods/brands, goods/collects.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ShopGoodsRoutes implements ShopApiServer.Routes {

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiSearchsBean: list = hot search words {id, title, icon, is_show}, shown ones only, in seed order.
        r.get("goods/searchs", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : store.table("search_hot")) {
                if (Store.num(w, "is_show", 1) != 1) continue;
                JsonObject o = Store.pick(w, "id", "title");
                o.addProperty("icon", Store.str(w, "icon", "").isEmpty() ? "" : req.fileUrl(Store.str(w, "icon")));
                o.addProperty("is_show", 1);
                out.add(o);
            }
            return Reply.list(out);
        });

        // Brand filter (ApiGoodsBrandListBean / ApiBrandValueListBean): list = {id, name, logo} of the brands that
        // have goods on sale, optionally only those in third-level category goods_cat_id_third.
        r.get("goods/brands", req -> {
            String cat = req.param("goods_cat_id_third");
            JsonArray out = new JsonArray();
            for (JsonObject b : store.table("brands")) {
                String id = Store.str(b, "id");
                boolean used = !store.where("goods", g -> id.equals(Store.str(g, "brand_id"))
                        && Store.num(g, "is_on", 1) == 1
                        && (cat == null || cat.isEmpty() || cat.equals(Store.str(g, "category_id")))).isEmpty();
                if (!used) continue;
                JsonObject o = Store.pick(b, "id", "name");
                o.addProperty("logo", req.fileUrl(Store.str(b, "logo")));
                out.add(o);
            }
            return Reply.list(out);
        });

        // ApiCategoryGoodsBean: list = page {current_page, last_page, data[goods list items]} of the user's
        // collected goods, newest first.
        r.get("goods/collects", req -> {
            JsonObject user = req.requireUser();
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            List<JsonObject> rows = store.where("collects", "user_id", Store.str(user, "id"));
            rows.sort(Comparator.comparingLong((JsonObject c) -> -Long.parseLong(Store.str(c, "id"))));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject g = store.find("goods", Store.str(c, "goods_id"));
                if (g != null) items.add(GoodsRoutes.listItem(req, g));
            }
            return Reply.list(Reply.page(items, page, 10));
        });

        // Collect one goods (form goods_id); collecting twice keeps one row.
        r.post("goods/collects", req -> {
            JsonObject user = req.requireUser();
            String goodsId = req.required("goods_id", "商品");
            if (store.find("goods", goodsId) == null) return Reply.notFound("商品不存在");
            String userId = Store.str(user, "id");
            if (findCollect(store, userId, goodsId) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", userId);
                row.addProperty("goods_id", goodsId);
                store.insert("collects", row);
            }
            return Reply.ok();
        });

        // Remove one goods from the user's collection.
        r.delete("goods/collects/{goods_id}", req -> {
            JsonObject user = req.requireUser();
            JsonObject row = findCollect(store, Store.str(user, "id"), req.param("goods_id"));
            if (row == null) return Reply.notFound("未收藏该商品");
            store.remove("collects", Store.str(row, "id"));
            return Reply.ok();
        });
    }

    static JsonObject findCollect(Store store, String userId, String goodsId) {
        for (JsonObject c : store.where("collects", "user_id", userId)) {
            if (Store.str(c, "goods_id").equals(goodsId)) return c;
        }
        return null;
    }
}
