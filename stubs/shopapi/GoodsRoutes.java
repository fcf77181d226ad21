// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: goods and
// category endpoints (CategoryNaviFragment, "you may like" lists): goods/categorys, goodses.
// Prices are stored and sent in fen (1/100 yuan), as the app's FormatUtils expects.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GoodsRoutes implements ShopApiServer.Routes {

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiCategoryBean: list = top categories, each {id, name, logo, image, children[...]} three levels deep.
        r.get("goods/categorys", req -> Reply.list(categoryTree(req, store, "0")));

        // ApiGoodsListBean: list = page of goods on sale {id, cover, name, sale_price, shop_sale_price, warehouse,
        // is_restrict, restrict_num, is_sell_out, skus[{goods_id, sale_price}] …}.
        // Query: page, per_page_num, is_like (1 = recommended), goods_cat_id_third.
        r.get("goodses", req -> {
            int page = Math.max(1, req.intParam("page", 1)); // page 0 (the cart's recommendations) is the first page
            int perPage = req.intParam("per_page_num", 10);
            if (page < 1 || perPage < 1 || perPage > 100) return Reply.badParam("分页参数不正确");
            String like = req.param("is_like");
            String cat = req.param("goods_cat_id_third");
            List<JsonObject> goods = store.where("goods", g -> Store.num(g, "is_on", 1) == 1
                    && (like == null || like.isEmpty() || like.equals(Store.str(g, "is_like", "0")))
                    && (cat == null || cat.isEmpty() || cat.equals(Store.str(g, "category_id")))
                    && ShopGoodsRoutes.matches(store, g, req));
            goods.sort(Comparator.comparingLong((JsonObject g) -> -Store.num(g, "sales", 0))
                    .thenComparing(g -> Store.str(g, "id")));
            // List screens' filters and sort keys, and full-reduction zones (fra_id): see ShopGoodsRoutes.
            ShopGoodsRoutes.sortGoods(goods, req);
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject g : goods) items.add(listItem(req, g));
            return ShopGoodsRoutes.withZone(store, req, Reply.page(items, page, perPage));
        });
    }

    static JsonArray categoryTree(Request req, Store store, String parentId) {
        JsonArray out = new JsonArray();
        List<JsonObject> cats = store.where("categories", "parent_id", parentId);
        cats.sort(Comparator.comparingLong(c -> Store.num(c, "sort", 0)));
        for (JsonObject c : cats) {
            JsonObject o = Store.pick(c, "id", "name");
            o.addProperty("logo", req.fileUrl(Store.str(c, "logo")));
            o.addProperty("image", req.fileUrl(Store.str(c, "logo")));
            o.add("children", categoryTree(req, store, Store.str(c, "id")));
            out.add(o);
        }
        return out;
    }

    /** Lowest SKU price in fen (0 when the goods has no SKU). */
    static long minPrice(JsonObject goods, String key) {
        long min = Long.MAX_VALUE;
        for (JsonElement e : Store.arr(goods, "skus")) min = Math.min(min, Store.num(e.getAsJsonObject(), key, 0));
        return min == Long.MAX_VALUE ? 0 : min;
    }

    static int stock(JsonObject goods) {
        int n = 0;
        for (JsonElement e : Store.arr(goods, "skus")) n += (int) Store.num(e.getAsJsonObject(), "stock", 0);
        return n;
    }

    /** A goods row as the list beans read it (ApiGoodsListBean.Data, ApiHomeDataBean.GoodsList). */
    static JsonObject listItem(Request req, JsonObject g) {
        JsonObject o = Store.pick(g, "id", "name", "warehouse", "new_goods_logo", "activity_logo");
        long price = minPrice(g, "price");
        o.addProperty("cover", req.fileUrl(Store.str(g, "cover")));
        o.addProperty("sale_price", price);
        o.addProperty("shop_sale_price", price);
        o.addProperty("cost_price", minPrice(g, "cost_price"));
        long restrict = Store.num(g, "restrict_num", 0);
        o.addProperty("is_restrict", restrict > 0 ? 1 : 0);
        o.addProperty("restrict_num", String.valueOf(restrict));
        o.addProperty("is_sell_out", stock(g) <= 0 ? 1 : 0);
        o.addProperty("is_on", Store.num(g, "is_on", 1));
        o.addProperty("is_bracket", Store.num(g, "is_on", 1));
        JsonArray skus = new JsonArray();
        for (JsonElement e : Store.arr(g, "skus")) {
            JsonObject s = new JsonObject();
            s.addProperty("goods_id", Store.str(g, "id"));
            s.addProperty("sale_price", Store.num(e.getAsJsonObject(), "price", 0));
            skus.add(s);
        }
        o.add("skus", skus);
        return o;
    }
}
