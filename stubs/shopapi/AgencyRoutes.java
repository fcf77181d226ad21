// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the agency
// store (shop profile, shop categories with their order, shop goods on / off the shelf, their prices).
// Tables (created on first write, keyed by the shop owner's user id):
//   agency_configs {id = user id, shop_name, desc, shop_headimg, shop_tpl, realname}
//   agency_categorys {id, user_id, parent_id, name, logo, level, sort, created_at, updated_at}
//   agency_goods {id, user_id, goods_id, name, cover, cost_price, sale_price, tag_id, is_bracket, created_at,
//     sku_prices {sku id: the shop's sale price in fen}, set by the price adjustments}
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AgencyRoutes implements ShopApiServer.Routes {

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiStoreConfigsBean: data{id, username, phone, shop_name, shop_headimg, desc, shop_tpl, shop_status}.
        r.get("agency/configs", req -> {
            JsonObject user = req.requireUser();
            return Reply.data(config(store, user));
        });
        // Form: goods_id. ApiAgentShareBean data{share_shopcode, share_uidcode, shop_name}: what a goods share link
        // carries (GoodsDetailsActivity asks for every logged-in user): the sharer's code, and the sharer's shop
        // when the user keeps one (is_shop_privilege).
        r.post("agency/share/goods", req -> {
            JsonObject user = req.requireUser();
            if (store.find("goods", req.required("goods_id", "商品")) == null) return Reply.notFound("商品不存在");
            boolean shop = Store.num(user, "is_shop_privilege", 0) == 1;
            JsonObject d = new JsonObject();
            d.addProperty("share_shopcode", shop ? "S" + Store.str(user, "id") : "");
            d.addProperty("share_uidcode", "U" + Store.str(user, "id"));
            d.addProperty("shop_name", shop ? Store.str(config(store, user), "shop_name", "") : "");
            return Reply.data(d);
        });
        // Form: shop_headimg_id / shop_name / desc / realname (any subset; empty or absent fields stay).
        r.post("agency/configs", req -> {
            JsonObject user = req.requireUser();
            config(store, user);
            JsonObject cfg = store.find("agency_configs", Store.str(user, "id"));
            String name = req.param("shop_name");
            if (name != null && name.trim().length() > 20) return Reply.badParam("店铺名称过长");
            copy(req, cfg, "shop_name", "shop_name");
            copy(req, cfg, "desc", "desc");
            copy(req, cfg, "realname", "realname");
            String img = req.param("shop_headimg_id");
            if (img != null && !img.isEmpty()) cfg.addProperty("shop_headimg", req.fileUrl(img));
            return Reply.ok();
        });

        // ApiCategoryParentDataBean: list[{id, name, level, goods_num}] of one parent, in the owner's order.
        r.get("agency/categorys/list", req -> {
            JsonObject user = req.requireUser();
            String parent = req.param("parent_id", "0");
            JsonArray list = new JsonArray();
            for (JsonObject c : children(store, user, parent)) {
                JsonObject item = Store.pick(c, "id", "name", "level", "logo", "parent_id");
                item.addProperty("goods_num", store.where("agency_goods", g -> Store.str(user, "id").equals(Store.str(g, "user_id"))
                        && Store.str(c, "id").equals(Store.str(g, "tag_id"))).size());
                list.add(item);
            }
            return Reply.list(list);
        });
        // ApiCategoryBean: list = the owner's top categories, each {id, name, logo, image, children[...]}.
        r.get("agency/categorys/levelThree", req -> Reply.list(tree(req, store, req.requireUser(), "0")));
        r.get("agency/shop/categorys/{id}", req -> {
            JsonObject c = ownCategory(store, req);
            if (c == null) return Reply.notFound("分类不存在");
            JsonObject d = c.deepCopy();
            d.addProperty("shop_user_id", Store.str(c, "user_id"));
            return Reply.data(d);
        });
        r.post("agency/shop/categorys", req -> {
            JsonObject user = req.requireUser();
            String name = req.required("name", "分类名");
            if (name.length() > 8) return Reply.badParam("字数不能超过8个");
            String parent = req.param("parent_id", "0");
            int level = req.intParam("level", 1);
            if (!"0".equals(parent) && ownRow(store, "agency_categorys", user, parent) == null) return Reply.notFound("上级分类不存在");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            row.addProperty("parent_id", parent);
            row.addProperty("name", name);
            row.addProperty("logo", logo(req));
            row.addProperty("level", level);
            row.addProperty("sort", children(store, user, parent).size() + 1);
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.insert("agency_categorys", row);
            return Reply.ok();
        });
        r.put("agency/shop/categorys/{id}", req -> {
            JsonObject c = ownCategory(store, req);
            if (c == null) return Reply.notFound("分类不存在");
            String name = req.param("name");
            if (name != null && name.length() > 8) return Reply.badParam("字数不能超过8个");
            if (name != null && !name.isEmpty()) c.addProperty("name", name);
            String logo = logo(req);
            if (!logo.isEmpty()) c.addProperty("logo", logo);
            c.addProperty("updated_at", System.currentTimeMillis() / 1000);
            return Reply.ok();
        });
        r.delete("agency/shop/categorys/{id}", req -> {
            JsonObject c = ownCategory(store, req);
            if (c == null) return Reply.notFound("分类不存在");
            removeTree(store, Store.str(c, "user_id"), Store.str(c, "id"));
            return Reply.ok();
        });
        // Form: parent_id, category[] = every child id of that parent in the new order.
        r.post("agency/categorys/sort", req -> {
            JsonObject user = req.requireUser();
            String parent = req.param("parent_id", "0");
            List<String> ids = req.params("category[]");
            List<JsonObject> kids = children(store, user, parent);
            if (ids.size() != kids.size()) return Reply.badParam("分类列表不完整");
            for (String id : ids) {
                JsonObject c = ownRow(store, "agency_categorys", user, id);
                if (c == null || !parent.equals(Store.str(c, "parent_id"))) return Reply.badParam("分类不属于该上级");
            }
            for (int i = 0; i < ids.size(); i++) store.set("agency_categorys", ids.get(i), "sort", i + 1);
            return Reply.ok();
        });

        // ApiTagGoodsListBean: data{num}, list{current_page, last_page, data[GoodsItem]}. Query: page, is_bracket
        // (1 on sale / 0 off the shelf), tag_id, keyword.
        r.get("agency/goodses", req -> {
            JsonObject user = req.requireUser();
            String bracket = req.param("is_bracket");
            String tag = req.param("tag_id");
            String keyword = req.param("keyword", req.param("name", ""));
            List<JsonObject> rows = store.where("agency_goods", g -> Store.str(user, "id").equals(Store.str(g, "user_id"))
                    && (bracket == null || bracket.isEmpty() || bracket.equals(Store.str(g, "is_bracket")))
                    && (tag == null || tag.isEmpty() || tag.equals(Store.str(g, "tag_id")))
                    && (keyword.isEmpty() || Store.str(g, "name", "").contains(keyword)));
            rows.sort(Comparator.comparingLong((JsonObject g) -> -Store.num(g, "created_at", 0)));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject g : rows) items.add(goodsItem(g));
            JsonObject num = new JsonObject();
            num.addProperty("num", rows.size());
            return Reply.data(num).put("list", Reply.page(items, req.intParam("page", 1), req.intParam("per_page_num", 20)));
        });
        // Add a platform goods to the shop. Form: goods_id, tag_id (shop category; fra_product_tag_id also read).
        r.post("agency/goodses", req -> {
            JsonObject user = req.requireUser();
            String goodsId = req.required("goods_id", "商品");
            JsonObject goods = store.find("goods", goodsId);
            if (goods == null) return Reply.notFound("商品不存在");
            for (JsonObject g : store.where("agency_goods", "user_id", Store.str(user, "id"))) {
                if (goodsId.equals(Store.str(g, "goods_id"))) return Reply.error(Reply.PARAM_ERROR, "商品已在店铺中");
            }
            String tagId = req.param("tag_id", req.param("fra_product_tag_id", ""));
            if (!tagId.isEmpty() && ownRow(store, "agency_categorys", user, tagId) == null) return Reply.notFound("分类不存在");
            return Reply.data(Store.pick(addGoods(store, user, goods, tagId), "id"));
        });
        // 上架 from the goods details: the goods goes on the shop's shelf (added, without a shop category, when missing).
        r.post("agency/shelf/goodses", req -> {
            JsonObject user = req.requireUser();
            JsonObject goods = store.find("goods", req.required("goods_id", "商品"));
            if (goods == null || Store.num(goods, "is_on", 1) != 1) return Reply.notFound("商品不存在或已下架");
            for (JsonObject g : store.where("agency_goods", "user_id", Store.str(user, "id"))) {
                if (Store.str(goods, "id").equals(Store.str(g, "goods_id"))) {
                    g.addProperty("is_bracket", 1);
                    return Reply.ok();
                }
            }
            addGoods(store, user, goods, "");
            return Reply.ok();
        });
        // ApiGoodsDetailsBean of a shop goods by its shop row id (AgencyGoodsAdjust, ShopGoodsDetails): the SKUs at the
        // shop's sale prices, the platform's prices as the suggested retail range.
        r.get("agency/goods/{id}", req -> {
            JsonObject row = ownRow(store, "agency_goods", req.requireUser(), req.param("id"));
            JsonObject goods = row == null ? null : store.find("goods", Store.str(row, "goods_id"));
            if (goods == null) return Reply.notFound("商品不存在");
            return Reply.data(shopDetails(req, store, goods, row));
        });
        // The same by the platform goods id (goods details' 调价 reads agency_id from it; empty when not in the shop).
        r.get("agency/goodses/{id}", req -> {
            JsonObject user = req.requireUser();
            JsonObject goods = store.find("goods", req.param("id"));
            if (goods == null) return Reply.notFound("商品不存在");
            return Reply.data(shopDetails(req, store, goods, shopRow(store, user, Store.str(goods, "id"))));
        });
        // ApiAdjustPriceConfigBean: the markup options of the price dialogs (scale = fractions, fixed = fen).
        r.get("price/detail", req -> {
            req.requireUser();
            JsonObject d = new JsonObject();
            d.addProperty("scale", "0.1,0.2,0.3");
            d.addProperty("fixed", "500,1000,2000");
            return Reply.data(d);
        });
        // One sale price for every SKU of a shop goods. Form: goods_id (platform id), price (fen), type 1 (a price).
        r.post("updateGoodsPrice", req -> {
            JsonObject row = shopRow(store, req.requireUser(), req.required("goods_id", "商品"));
            JsonObject goods = row == null ? null : store.find("goods", Store.str(row, "goods_id"));
            if (goods == null) return Reply.notFound("商品未加入店铺");
            if (req.intParam("type", 1) != 1) return Reply.badParam("调价方式不正确");
            long p;
            try { p = Math.round(Double.parseDouble(req.required("price", "价格"))); } catch (NumberFormatException e) { return Reply.badParam("价格不正确"); }
            JsonObject prices = new JsonObject();
            for (JsonElement e : Store.arr(goods, "skus")) {
                if (p < Store.num(e.getAsJsonObject(), "cost_price", 0)) return Reply.badParam("售价不能低于成本价");
                prices.addProperty(Store.str(e.getAsJsonObject(), "id"), p);
            }
            setSkuPrices(row, prices);
            return Reply.ok();
        });
        // On / off the shelf (is_bracket), new sale price (sale_price, fen; not below cost), or (JSON body of the
        // adjust screen) {"skus":[{id, sale_price (fen)}]}: each SKU of the goods at its own price, none below its cost.
        r.put("agency/goodses/{id}", req -> {
            JsonObject g = ownRow(store, "agency_goods", req.requireUser(), req.param("id"));
            if (g == null) return Reply.notFound("商品不存在");
            if (req.json() != null && req.json().isJsonObject() && req.jsonObject().has("skus")) {
                JsonObject goods = store.find("goods", Store.str(g, "goods_id"));
                JsonObject prices = obj(g, "sku_prices").deepCopy();
                for (JsonElement e : Store.arr(req.jsonObject(), "skus")) {
                    JsonObject s = e.getAsJsonObject(), sku = null;
                    for (JsonElement k : Store.arr(goods, "skus")) if (Store.str(k.getAsJsonObject(), "id").equals(Store.str(s, "id"))) sku = k.getAsJsonObject();
                    if (sku == null) return Reply.badParam("规格不存在");
                    long p;
                    try { p = Math.round(Double.parseDouble(Store.str(s, "sale_price"))); } catch (RuntimeException x) { return Reply.badParam("价格不正确"); }
                    if (p < Store.num(sku, "cost_price", 0)) return Reply.badParam("售价不能低于成本价");
                    prices.addProperty(Store.str(sku, "id"), p);
                }
                setSkuPrices(g, prices);
                return Reply.ok();
            }
            String bracket = req.param("is_bracket");
            if (bracket != null) {
                if (!"0".equals(bracket) && !"1".equals(bracket)) return Reply.badParam("上下架参数不正确");
                g.addProperty("is_bracket", Integer.parseInt(bracket));
            }
            String price = req.param("sale_price");
            if (price != null) {
                long p;
                try { p = Math.round(Double.parseDouble(price)); } catch (NumberFormatException e) { return Reply.badParam("价格不正确"); }
                if (p < Store.num(g, "cost_price", 0)) return Reply.badParam("售价不能低于成本价");
                g.addProperty("sale_price", p);
            }
            return Reply.ok();
        });
        r.delete("agency/goodses/{id}", req -> {
            JsonObject user = req.requireUser();
            if (ownRow(store, "agency_goods", user, req.param("id")) == null) return Reply.notFound("商品不存在");
            store.remove("agency_goods", req.param("id"));
            return Reply.ok();
        });
        // Move a shop goods to another shop category. Form: tag_id (fra_product_tag_id also read).
        r.post("update/agency/goods/tag/{id}", req -> {
            JsonObject user = req.requireUser();
            JsonObject g = ownRow(store, "agency_goods", user, req.param("id"));
            if (g == null) return Reply.notFound("商品不存在");
            String tag = req.param("tag_id", req.param("fra_product_tag_id"));
            if (tag == null || tag.isEmpty()) return Reply.badParam("请选择分类");
            if (ownRow(store, "agency_categorys", user, tag) == null) return Reply.notFound("分类不存在");
            g.addProperty("tag_id", tag);
            return Reply.ok();
        });
    }

    /** The user's shop row of a platform goods, or null. */
    static JsonObject shopRow(Store store, JsonObject user, String goodsId) {
        for (JsonObject g : store.where("agency_goods", "user_id", Store.str(user, "id"))) {
            if (goodsId.equals(Store.str(g, "goods_id"))) return g;
        }
        return null;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Stores the shop's SKU prices (fen); the row's sale_price (lists) is the lowest of them. */
    private static void setSkuPrices(JsonObject row, JsonObject prices) {
        long min = Long.MAX_VALUE;
        for (String k : prices.keySet()) min = Math.min(min, prices.get(k).getAsLong());
        row.add("sku_prices", prices);
        if (min != Long.MAX_VALUE) row.addProperty("sale_price", min);
    }

    /** Goods details as the shop sells it: each SKU at the shop's price (the platform's until the owner sets one). */
    private static JsonObject shopDetails(Request req, Store store, JsonObject goods, JsonObject row) {
        JsonObject d = ShopGoodsRoutes.details(req, store, goods, false);
        d.addProperty("min_suggested_retail_price", Store.num(d, "min_sale_price", 0));
        d.addProperty("max_suggested_retail_price", Store.num(d, "max_sale_price", 0));
        d.addProperty("agency_id", row == null ? "" : Store.str(row, "id"));
        d.addProperty("is_mine", row == null ? 0 : 1);
        if (row == null) return d;
        JsonObject prices = obj(row, "sku_prices");
        long min = Long.MAX_VALUE;
        for (JsonElement e : d.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            long p = Store.num(prices, Store.str(s, "id"), Store.num(s, "sale_price", 0));
            s.addProperty("sale_price", p);
            min = Math.min(min, p);
        }
        if (min != Long.MAX_VALUE) d.addProperty("sale_price", min);
        d.addProperty("agency_sale_price", Store.num(d, "sale_price", 0));
        d.addProperty("is_bracket", Store.num(row, "is_bracket", 0));
        return d;
    }

    /** A platform goods added to the user's shop, on the shelf, at the SKUs' lowest prices. */
    private static JsonObject addGoods(Store store, JsonObject user, JsonObject goods, String tagId) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Store.str(user, "id"));
        row.addProperty("goods_id", Store.str(goods, "id"));
        row.addProperty("name", Store.str(goods, "name", ""));
        row.addProperty("cover", Store.str(goods, "cover", ""));
        row.addProperty("cost_price", GoodsRoutes.minPrice(goods, "cost_price"));
        row.addProperty("sale_price", GoodsRoutes.minPrice(goods, "price"));
        row.addProperty("tag_id", tagId);
        row.addProperty("is_bracket", 1);
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        return store.insert("agency_goods", row);
    }

    private static JsonObject config(Store store, JsonObject user) {
        String uid = Store.str(user, "id");
        JsonObject cfg = store.find("agency_configs", uid);
        if (cfg == null) {
            cfg = new JsonObject();
            cfg.addProperty("id", uid);
            cfg.addProperty("shop_name", Store.str(user, "username", "") + "的小店");
            cfg.addProperty("desc", "");
            cfg.addProperty("shop_headimg", Store.str(user, "headimg", ""));
            cfg.addProperty("shop_tpl", "默认模板");
            cfg.addProperty("shop_status", 1);
            store.insert("agency_configs", cfg);
        }
        JsonObject out = cfg.deepCopy();
        out.addProperty("username", Store.str(user, "username", ""));
        out.addProperty("phone", Store.str(user, "phone", ""));
        return out;
    }

    private static void copy(Request req, JsonObject row, String param, String key) {
        String v = req.param(param);
        if (v != null && !v.isEmpty()) row.addProperty(key, v);
    }

    private static String logo(Request req) {
        String logo = req.param("logo", "");
        return logo.isEmpty() || logo.startsWith("http") ? logo : req.fileUrl(logo);
    }

    private static List<JsonObject> children(Store store, JsonObject user, String parent) {
        List<JsonObject> rows = store.where("agency_categorys", c -> Store.str(user, "id").equals(Store.str(c, "user_id"))
                && parent.equals(Store.str(c, "parent_id", "0")));
        rows.sort(Comparator.comparingLong((JsonObject c) -> Store.num(c, "sort", 0)).thenComparing(c -> Store.str(c, "id")));
        return rows;
    }

    private static JsonArray tree(Request req, Store store, JsonObject user, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject c : children(store, user, parent)) {
            JsonObject o = Store.pick(c, "id", "name", "level");
            o.addProperty("logo", req.fileUrl(Store.str(c, "logo")));
            o.addProperty("image", req.fileUrl(Store.str(c, "logo")));
            o.add("children", tree(req, store, user, Store.str(c, "id")));
            out.add(o);
        }
        return out;
    }

    /** The stored agency_configs row of the user (created with defaults on first use). */
    static JsonObject configRow(Store store, JsonObject user) {
        config(store, user);
        return store.find("agency_configs", Store.str(user, "id"));
    }

    static JsonObject ownRow(Store store, String table, JsonObject user, String id) {
        JsonObject row = id == null ? null : store.find(table, id);
        return row != null && Store.str(user, "id").equals(Store.str(row, "user_id")) ? row : null;
    }

    private static JsonObject ownCategory(Store store, Request req) {
        return ownRow(store, "agency_categorys", req.requireUser(), req.param("id"));
    }

    private static void removeTree(Store store, String uid, String id) {
        for (JsonObject c : store.where("agency_categorys", c -> uid.equals(Store.str(c, "user_id")) && id.equals(Store.str(c, "parent_id")))) {
            removeTree(store, uid, Store.str(c, "id"));
        }
        for (JsonObject g : store.where("agency_goods", g -> uid.equals(Store.str(g, "user_id")) && id.equals(Store.str(g, "tag_id")))) {
            g.addProperty("tag_id", "");
        }
        store.remove("agency_categorys", id);
    }

    private static JsonObject goodsItem(JsonObject g) {
        JsonObject it = new JsonObject();
        it.addProperty("id", Store.str(g, "goods_id"));
        it.addProperty("agency_id", Store.str(g, "id"));
        it.addProperty("name", Store.str(g, "name", ""));
        it.addProperty("cover", Store.str(g, "cover", ""));
        it.addProperty("cost_price", Store.num(g, "cost_price", 0));
        it.addProperty("sale_price", Store.num(g, "sale_price", 0));
        it.addProperty("shop_sale_price", Store.num(g, "sale_price", 0));
        it.addProperty("is_bracket", Store.num(g, "is_bracket", 0));
        it.addProperty("is_preferential_goods", 0);
        // The list adapter reads the shelf state from the nested agency_goods (AgentGoodsItem).
        JsonObject ag = new JsonObject();
        ag.addProperty("id", Store.str(g, "id"));
        ag.addProperty("goods_id", Store.str(g, "goods_id"));
        ag.addProperty("agency_goods_tag_id", Store.str(g, "tag_id", ""));
        ag.addProperty("is_bracket", Store.num(g, "is_bracket", 0));
        ag.addProperty("sale_price", Store.num(g, "sale_price", 0));
        it.add("agency_goods", ag);
        return it;
    }
}
