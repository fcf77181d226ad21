// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: shopping-area
// endpoints of the search page, goods list filter and collected goods (GoodsSearchActivity, GoodsFilterActivity,
// GoodsCollectedActivity, GoodsDetailsActivity's collect icon): goods/searchs, goods/brands, goods/collects;
// goods details and its SKU dialog (GoodsDetailsActivity, FullReductionActivity): goodses/{id}, warehouse/goods/{id},
// goods/similar, checkuserhaspermissionbuygoods, cart/num, goodses/visit/statistics; list filters (GoodsFilterActivity): goods/label,
// get/sku/value/list, and the filter/sort/full-reduction part of goodses (matches/sortGoods/withZone, called by
// GoodsRoutes). Prices are in fen, the price filter's min_price/max_price too.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        // The list screen also sends its other filters (name, category ids, fra_id …): brands of the goods they match.
        r.get("goods/brands", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : store.table("brands")) {
                String id = Store.str(b, "id");
                boolean used = !store.where("goods", g -> id.equals(Store.str(g, "brand_id"))
                        && Store.num(g, "is_on", 1) == 1
                        && matchesScope(store, g, req)).isEmpty();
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

        // ApiGoodsDetailsBean: data = the goods with its SKUs, property table, images, collect flag and (when the
        // goods is in a running full-reduction zone) the zone's fra_* fields. Goods taken off sale are still shown
        // (is_shelves 0) so the page can say so. For a shop owner (a level other than "0") the goods is one his shop
        // sells (is_mine 1): shop_auth is his shop privilege (1 the 上架 / 调价 bar, 0 edit-and-share only), is_shelves
        // and agency_sale_price are his shop row's (0 while not on his shelf).
        r.get("goodses/{id}", req -> {
            JsonObject g = store.find("goods", req.param("id"));
            if (g == null) return Reply.notFound("商品不存在");
            JsonObject d = details(req, store, g, false), user = req.user();
            String level = user == null ? "0" : Store.str(user, "shop_level_id", "0");
            if (level.isEmpty() || "0".equals(level)) return Reply.data(d);
            JsonObject row = AgencyRoutes.shopRow(store, user, Store.str(g, "id"));
            d.addProperty("is_mine", 1);
            d.addProperty("shop_auth", Store.num(user, "is_shop_privilege", 0));
            d.addProperty("is_shelves", row == null ? 0 : Store.num(row, "is_bracket", 0));
            d.addProperty("agency_sale_price", row == null ? 0 : Store.num(row, "sale_price", 0));
            return Reply.data(d);
        });

        // The goods page's visit record (form goods_id, is_view 1): kept in goods_visits {id, goods_id, user_id (empty for
        // a guest), created_at}; a signed-in visitor's visit also goes to the visitors list of each shop he is a customer of.
        r.post("goodses/visit/statistics", req -> {
            JsonObject g = store.find("goods", req.required("goods_id", "商品"));
            if (g == null) return Reply.notFound("商品不存在");
            if (req.intParam("is_view", 0) != 1) return Reply.badParam("浏览类型不正确");
            JsonObject user = req.user();
            String uid = user == null ? "" : Store.str(user, "id");
            long now = System.currentTimeMillis() / 1000;
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", Store.str(g, "id"));
            row.addProperty("user_id", uid);
            row.addProperty("created_at", now);
            store.insert("goods_visits", row);
            for (JsonObject c : uid.isEmpty() ? new ArrayList<JsonObject>() : store.where("agency_customers", "customer_user_id", uid)) {
                JsonObject v = new JsonObject();
                v.addProperty("user_id", Store.str(c, "user_id"));
                v.addProperty("visitor_user_id", uid);
                v.addProperty("goods_id", Store.str(g, "id"));
                v.addProperty("created_at", now);
                store.insert("agency_visits", v);
            }
            return Reply.ok();
        });

        // Same bean for a goods opened from the create-warehouse flow: prices and start number of its warehouse row.
        r.get("warehouse/goods/{id}", req -> {
            JsonObject g = store.find("goods", req.param("id"));
            if (g == null) return Reply.notFound("商品不存在");
            return Reply.data(details(req, store, g, true));
        });

        // ApiSimilarGoodsBean: data = other goods on sale in the same third-level category, then the same brand.
        r.get("goods/similar", req -> {
            JsonObject g = store.find("goods", req.required("goods_id", "商品"));
            if (g == null) return Reply.notFound("商品不存在");
            String id = Store.str(g, "id");
            List<JsonObject> same = store.where("goods", o -> Store.num(o, "is_on", 1) == 1 && !id.equals(Store.str(o, "id"))
                    && (Store.str(g, "category_id", "").equals(Store.str(o, "category_id"))
                    || Store.str(g, "brand_id", "").equals(Store.str(o, "brand_id"))));
            same.sort(Comparator.comparingInt((JsonObject o) -> Store.str(g, "category_id", "").equals(Store.str(o, "category_id")) ? 0 : 1)
                    .thenComparingLong(o -> -Store.num(o, "sales", 0)));
            JsonArray data = new JsonArray();
            for (JsonObject o : same) {
                JsonObject item = Store.pick(o, "id", "name");
                item.addProperty("cover", req.fileUrl(Store.str(o, "cover")));
                item.addProperty("sale_price", GoodsRoutes.minPrice(o, "price"));
                JsonObject zone = zoneOf(store, Store.str(o, "id"));
                item.addProperty("fra_is_overlying", zone == null ? 0 : Store.num(zone, "fra_is_overlying", 0));
                item.addProperty("fra_rules_desc", zone == null ? "" : Store.str(zone, "fra_rules_desc", ""));
                data.add(item);
            }
            return Reply.data(data).put("list", new JsonArray());
        });

        // CheckHasPermissionBean: data = {has_permission 1|0, message}. Off-sale or sold-out goods can't be bought;
        // restricted-preference goods need the user's can_buy_preferential_goods.
        r.post("checkuserhaspermissionbuygoods", req -> {
            JsonObject user = req.requireUser();
            JsonObject g = store.find("goods", req.required("goods_id", "商品"));
            if (g == null) return Reply.notFound("商品不存在");
            String message = "";
            if (Store.num(g, "is_on", 1) != 1) {
                message = "该商品已下架";
            } else if (GoodsRoutes.stock(g) <= 0) {
                message = "该商品已售罄";
            } else if (Store.num(g, "is_preferential_goods", 0) == 1 && Store.num(user, "can_buy_preferential_goods", 0) != 1) {
                message = "暂无购买该特惠商品的权限";
            }
            JsonObject data = new JsonObject();
            data.addProperty("has_permission", message.isEmpty() ? 1 : 0);
            data.addProperty("message", message);
            return Reply.data(data);
        });

        // ApiCartNumBean: data = {shopcart_count}: the number of cart rows of the user of that cart type
        // (1 = normal cart, 2 = create-warehouse cart; rows without a type are normal).
        r.get("cart/num", req -> {
            JsonObject user = req.requireUser();
            int type = req.intParam("type", 1);
            int count = 0;
            for (JsonObject c : store.where("carts", "user_id", Store.str(user, "id"))) {
                if (Store.num(c, "type", 1) == type) count++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("shopcart_count", count);
            return Reply.data(data);
        });

        // ApiGoodsLableListBean: list = {id, name} of the labels carried by goods on sale that the screen's
        // filters (name, categories, fra_id …) match.
        r.get("goods/label", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject label : store.table("labels")) {
                Set<String> ids = strings(Store.arr(label, "goods_ids"));
                boolean used = !store.where("goods", g -> Store.num(g, "is_on", 1) == 1 && ids.contains(Store.str(g, "id"))
                        && matchesScope(store, g, req)).isEmpty();
                if (used) out.add(Store.pick(label, "id", "name"));
            }
            return Reply.list(out);
        });

        // ApiSkuValueListBean: data = properties {id, name, property_value[{id, name}]} used by the SKUs of the goods
        // on sale the screen's filters match, in first-seen order.
        r.get("get/sku/value/list", req -> {
            Map<String, JsonObject> props = new LinkedHashMap<>();
            Map<String, Set<String>> seen = new LinkedHashMap<>();
            for (JsonObject g : store.where("goods", o -> Store.num(o, "is_on", 1) == 1 && matchesScope(store, o, req))) {
                for (JsonElement s : Store.arr(g, "skus")) {
                    for (JsonElement pe : Store.arr(s.getAsJsonObject(), "properties")) {
                        JsonObject p = pe.getAsJsonObject();
                        String pid = Store.str(p, "id");
                        JsonObject prop = props.get(pid);
                        if (prop == null) {
                            prop = new JsonObject();
                            prop.addProperty("id", pid);
                            prop.addProperty("name", Store.str(p, "name"));
                            prop.add("property_value", new JsonArray());
                            props.put(pid, prop);
                            seen.put(pid, new HashSet<>());
                        }
                        if (seen.get(pid).add(Store.str(p, "value_id"))) {
                            JsonObject v = new JsonObject();
                            v.addProperty("id", Store.str(p, "value_id"));
                            v.addProperty("name", Store.str(p, "value"));
                            prop.getAsJsonArray("property_value").add(v);
                        }
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject prop : props.values()) data.add(prop);
            return Reply.data(data);
        });
    }

    // ---- goods details ---------------------------------------------------------------------------------

    static JsonObject details(Request req, Store store, JsonObject g, boolean warehouse) {
        String id = Store.str(g, "id");
        JsonObject o = Store.pick(g, "id", "name", "warehouse", "new_goods_logo", "activity_logo", "desc", "buyer_reading",
                "share_content", "replenishment_tips", "agency_id");
        o.addProperty("cover", req.fileUrl(Store.str(g, "cover")));
        long min = Long.MAX_VALUE, max = 0, minCost = Long.MAX_VALUE, maxCost = 0, minW = Long.MAX_VALUE, maxW = 0;
        // From the create-warehouse flow: the warehouse row's prices and start number.
        JsonObject w = warehouse ? WarehouseRoutes.warehouseGoods(store, id) : null;
        JsonArray skus = new JsonArray();
        Map<String, JsonObject> props = new LinkedHashMap<>();
        for (JsonElement e : Store.arr(g, "skus")) {
            JsonObject s = e.getAsJsonObject();
            long price = Store.num(s, "price", 0), cost = Store.num(s, "cost_price", 0);
            min = Math.min(min, price);
            max = Math.max(max, price);
            minCost = Math.min(minCost, cost);
            maxCost = Math.max(maxCost, cost);
            JsonObject sku = new JsonObject();
            sku.addProperty("id", Store.str(s, "id"));
            sku.addProperty("goods_id", id);
            sku.addProperty("sale_price", price);
            sku.addProperty("cost_price", cost);
            JsonObject ws = w == null ? null : WarehouseRoutes.warehouseSku(w, Store.str(s, "id"));
            long wPrice = ws == null ? price : Store.num(ws, "warehouse_price", price);
            minW = Math.min(minW, wPrice);
            maxW = Math.max(maxW, wPrice);
            sku.addProperty("warehouse_price", wPrice);
            sku.addProperty("stock", Store.num(s, "stock", 0));
            sku.addProperty("now_stock", Store.num(s, "stock", 0));
            sku.addProperty("supply_stock", 0);
            sku.addProperty("image", req.fileUrl(Store.str(s, "image", Store.str(g, "cover"))));
            JsonArray valueIds = new JsonArray(), valueNames = new JsonArray();
            for (JsonElement pe : Store.arr(s, "properties")) {
                JsonObject p = pe.getAsJsonObject();
                valueIds.add(Store.str(p, "value_id"));
                valueNames.add(Store.str(p, "value"));
                JsonObject prop = props.computeIfAbsent(Store.str(p, "id"), k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("sku_property_id", k);
                    n.addProperty("sku_property_name", Store.str(p, "name"));
                    n.add("sku_property_value", new JsonArray());
                    return n;
                });
                boolean known = false;
                for (JsonElement ve : prop.getAsJsonArray("sku_property_value")) {
                    if (Store.str(ve.getAsJsonObject(), "sku_property_value_id").equals(Store.str(p, "value_id"))) known = true;
                }
                if (!known) {
                    JsonObject v = new JsonObject();
                    v.addProperty("sku_property_id", Store.str(p, "id"));
                    v.addProperty("sku_property_value_id", Store.str(p, "value_id"));
                    v.addProperty("sku_property_value_name", Store.str(p, "value"));
                    v.addProperty("enable", true);
                    v.addProperty("selected", false);
                    prop.getAsJsonArray("sku_property_value").add(v);
                }
            }
            sku.add("value_id_array", valueIds);
            sku.add("value_name_array", valueNames);
            skus.add(sku);
        }
        if (min == Long.MAX_VALUE) min = 0;
        if (minCost == Long.MAX_VALUE) minCost = 0;
        if (minW == Long.MAX_VALUE) minW = 0;
        JsonArray property = new JsonArray();
        for (JsonObject p : props.values()) property.add(p);
        o.add("skus", skus);
        o.add("property", property);
        o.addProperty("sale_price", min);
        o.addProperty("min_sale_price", min);
        o.addProperty("max_sale_price", max);
        o.addProperty("cost_price", minCost);
        o.addProperty("min_cost_price", minCost);
        o.addProperty("max_cost_price", maxCost);
        o.addProperty("warehouse_price", minW);
        o.addProperty("min_warehouse_price", minW);
        o.addProperty("max_warehouse_price", maxW);
        int stock = GoodsRoutes.stock(g);
        o.addProperty("stock", stock);
        o.addProperty("total_now_stock", stock);
        o.addProperty("is_sell_out", stock <= 0 ? 1 : 0);
        o.addProperty("is_shelves", Store.num(g, "is_on", 1));
        o.addProperty("is_bracket", Store.num(g, "is_on", 1));
        o.addProperty("is_warehouse", warehouse ? 1 : 0);
        // Create-warehouse orders start at this many pieces (the SKU dialog's "N件起拍").
        o.addProperty("start_shooting_num", Store.num(w == null ? g : w, "start_shooting_num", 1));
        o.addProperty("total_supply_stock", 0);
        long restrict = Store.num(g, "restrict_num", 0);
        o.addProperty("is_restrict", restrict > 0 ? 1 : 0);
        o.addProperty("restrict_num", String.valueOf(restrict));
        o.addProperty("is_preferential_goods", Store.num(g, "is_preferential_goods", 0));
        JsonObject video = store.find("videos", Store.str(g, "video_id"));
        if (video != null) o.add("video_info", VideoRoutes.info(req, video));
        JsonArray images = new JsonArray();
        JsonArray named = Store.arr(g, "images");
        if (named.size() == 0) named.add(Store.str(g, "cover"));
        for (JsonElement e : named) {
            JsonObject img = new JsonObject();
            img.addProperty("path", req.fileUrl(e.getAsString()));
            images.add(img);
        }
        o.add("images", images);
        JsonArray labels = new JsonArray();
        for (JsonObject label : store.table("labels")) {
            if (!strings(Store.arr(label, "goods_ids")).contains(id)) continue;
            JsonObject l = new JsonObject();
            l.addProperty("goods_id", id);
            l.addProperty("label_id", Store.str(label, "id"));
            l.addProperty("name", Store.str(label, "name"));
            labels.add(l);
        }
        o.add("label", labels);
        JsonObject user = req.user();
        o.addProperty("is_collect", user != null && findCollect(store, Store.str(user, "id"), id) != null ? 1 : 0);
        JsonObject zone = zoneOf(store, id);
        if (zone != null) {
            o.addProperty("fra_id", Store.str(zone, "id"));
            for (String k : new String[]{"fra_name", "fra_title", "fra_rules_desc", "fra_critical_num", "fra_preferential_price"}) {
                o.addProperty(k, Store.str(zone, k, ""));
            }
            o.addProperty("fra_is_overlying", Store.num(zone, "fra_is_overlying", 0));
        } else {
            o.addProperty("fra_id", "0");
        }
        return o;
    }

    // ---- goods list filters (goodses, goods/brands, goods/label, get/sku/value/list) --------------------

    /** A running full-reduction zone holding the goods, or null. */
    static JsonObject zoneOf(Store store, String goodsId) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject z : store.table("full_reductions")) {
            if (Store.num(z, "end_time", Long.MAX_VALUE) < now || Store.num(z, "start_time", 0) > now) continue;
            if (strings(Store.arr(z, "goods_ids")).contains(goodsId)) return z;
        }
        return null;
    }

    /** The scope filters every list request carries: keyword, category levels, preset brand, zone. */
    static boolean matchesScope(Store store, JsonObject g, Request req) {
        String name = req.param("name");
        if (name != null && !name.trim().isEmpty()) {
            String n = name.trim().toLowerCase();
            JsonObject brand = store.find("brands", Store.str(g, "brand_id"));
            boolean hit = Store.str(g, "name", "").toLowerCase().contains(n)
                    || (brand != null && Store.str(brand, "name", "").toLowerCase().contains(n));
            if (!hit) return false;
        }
        String cat = Store.str(g, "category_id", "");
        JsonObject third = store.find("categories", cat);
        String second = third == null ? "" : Store.str(third, "parent_id", "");
        JsonObject secondRow = store.find("categories", second);
        String first = secondRow == null ? "" : Store.str(secondRow, "parent_id", "");
        if (!blankOr(req.param("goods_cat_id_third"), cat)) return false;
        if (!blankOr(req.param("goods_cat_id_second"), second)) return false;
        if (!blankOr(req.param("goods_cat_id_first"), first)) return false;
        if (!blankOr(req.param("brand_id"), Store.str(g, "brand_id", ""))) return false;
        String fra = req.param("fra_id");
        if (fra != null && !fra.isEmpty() && !"0".equals(fra)) {
            JsonObject zone = store.find("full_reductions", fra);
            if (zone == null || !strings(Store.arr(zone, "goods_ids")).contains(Store.str(g, "id"))) return false;
        }
        return true;
    }

    /** Scope plus the filter panel: brands, labels, SKU values, price range (yuan), sold-out switch. */
    static boolean matches(Store store, JsonObject g, Request req) {
        if (!matchesScope(store, g, req)) return false;
        Set<String> brands = csv(req.param("goods_brand_ids"));
        if (!brands.isEmpty() && !brands.contains(Store.str(g, "brand_id"))) return false;
        Set<String> labels = csv(req.param("goods_label_id"));
        if (!labels.isEmpty()) {
            boolean any = false;
            for (JsonObject label : store.table("labels")) {
                if (labels.contains(Store.str(label, "id")) && strings(Store.arr(label, "goods_ids")).contains(Store.str(g, "id"))) any = true;
            }
            if (!any) return false;
        }
        Set<String> values = csv(req.param("sku_property_value_ids"));
        if (!values.isEmpty()) {
            Set<String> own = new HashSet<>();
            for (JsonElement s : Store.arr(g, "skus")) {
                for (JsonElement p : Store.arr(s.getAsJsonObject(), "properties")) own.add(Store.str(p.getAsJsonObject(), "value_id"));
            }
            if (!own.containsAll(values)) return false;
        }
        long price = GoodsRoutes.minPrice(g, "price");
        // The list screen sends the typed yuan in fen (12.5 -> 1250).
        int minFen = req.intParam("min_price", -1), maxFen = req.intParam("max_price", -1);
        if (minFen >= 0 && price < minFen) return false;
        if (maxFen > 0 && price > maxFen) return false;
        // is_sell_out=1 ("in stock only", the drawer's toggle) leaves sold-out goods out.
        String sellOut = req.param("is_sell_out");
        if ("1".equals(sellOut) && GoodsRoutes.stock(g) <= 0) return false;
        return true;
    }

    /** sale_price / sale_num: 1 = ascending, 0 = descending (the list's arrow); absent keeps the order given. */
    static void sortGoods(List<JsonObject> goods, Request req) {
        int byPrice = req.intParam("sale_price", -1), bySales = req.intParam("sale_num", -1);
        if (byPrice >= 0) {
            Comparator<JsonObject> c = Comparator.comparingLong(g -> GoodsRoutes.minPrice(g, "price"));
            goods.sort(byPrice == 1 ? c : c.reversed());
        } else if (bySales >= 0) {
            Comparator<JsonObject> c = Comparator.comparingLong(g -> Store.num(g, "sales", 0));
            goods.sort(bySales == 1 ? c : c.reversed());
        }
    }

    /**
     * With fra_id the list is a full-reduction zone (FullReductionData): the zone's rule goes in "data" and the
     * zone's fields on the page. A zone past its end answers FULLPIECE (the screen shows "activity ended").
     */
    static Reply withZone(Store store, Request req, JsonObject page) {
        String fra = req.param("fra_id");
        if (fra == null || fra.isEmpty() || "0".equals(fra)) return Reply.list(page);
        JsonObject zone = store.find("full_reductions", fra);
        if (zone == null) return Reply.notFound("活动不存在");
        if (Store.num(zone, "end_time", Long.MAX_VALUE) < System.currentTimeMillis() / 1000) {
            return Reply.error("FULLPIECE", "满减活动已结束");
        }
        JsonObject rule = Store.pick(zone, "fra_name", "fra_title", "fra_critical_num", "fra_rules_desc", "show_category");
        rule.addProperty("fra_is_overlying", Store.num(zone, "fra_is_overlying", 0));
        rule.addProperty("fra_preferential_price", Store.num(zone, "fra_preferential_price", 0));
        rule.addProperty("image", req.fileUrl(Store.str(zone, "image", "")));
        page.addProperty("fra_id", fra);
        // Each goods of the zone carries the zone (the zone list shows its cart button for these).
        for (JsonElement e : page.getAsJsonArray("data")) {
            e.getAsJsonObject().addProperty("fra_id", fra);
            e.getAsJsonObject().addProperty("fra_rules_desc", Store.str(zone, "fra_rules_desc", ""));
        }
        for (String k : new String[]{"fra_title", "fra_name", "fra_critical_num", "fra_preferential_price"}) {
            page.addProperty(k, Store.str(zone, k, ""));
        }
        return Reply.list(page).put("data", rule);
    }

    private static boolean blankOr(String wanted, String actual) {
        return wanted == null || wanted.isEmpty() || "0".equals(wanted) || wanted.equals(actual);
    }

    private static Set<String> csv(String s) {
        Set<String> out = new HashSet<>();
        if (s == null) return out;
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    static JsonObject findCollect(Store store, String userId, String goodsId) {
        for (JsonObject c : store.where("collects", "user_id", userId)) {
            if (Store.str(c, "goods_id").equals(goodsId)) return c;
        }
        return null;
    }
}
