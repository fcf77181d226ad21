// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the materials
// album (AlbumFragment / AlbumActivity / AlbumDetailActivity) and the share editor (EditShareActivity,
// SetWaterMarkActivity): goods/album, goods/album/cate, goods/label, get/sku/value/list, add/agency/sharegoods,
// goods/share/info, user/default/watermark, user/set/default/watermark.
// Rows: "albums" (id = goods id, share_content, images[], video_id, label_ids[], top, created_at), "goods_labels"
// {id, name}; written here: "album_shares" {user_id, goods_id, last_share_at (ms)}, "watermarks" {user_id, watermark[]}.
// Prices are sent in fen like the rest of the server.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AlbumRoutes implements ShopApiServer.Routes {
    static final int PER_PAGE = 10;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiHomeBannerBean.ApiAlbumBean: data = page {current_page, last_page, data[album]} of the albums of goods
        // on sale, filtered (album_key, is_stock, is_share, cate_ids, goods_label_id, goods_brand_ids,
        // sku_property_value_ids) and sorted (recommend_order, new_order, price_order 1/2, sale_num_order;
        // newest first otherwise).
        r.get("goods/album", req -> {
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            JsonObject user = req.user();
            String userId = user == null ? null : Store.str(user, "id");
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject a : matchingAlbums(store, req)) {
                JsonObject g = store.find("goods", Store.str(a, "id"));
                if (!idsMatch(req.param("cate_ids"), Store.str(g, "category_id"))) continue;
                if (!idsMatch(req.param("goods_brand_ids"), Store.str(g, "brand_id"))) continue;
                if (!anyIdMatches(req.param("goods_label_id"), strings(Store.arr(a, "label_ids")))) continue;
                if (!anyIdMatches(req.param("sku_property_value_ids"), skuValueIds(g))) continue;
                if ("1".equals(req.param("is_stock")) && stock(g) <= 0) continue;
                String share = req.param("is_share");
                if ("1".equals(share) || "0".equals(share)) {
                    boolean shared = userId != null && lastShare(store, userId, Store.str(a, "id")) > 0;
                    if (shared != "1".equals(share)) continue;
                }
                albums.add(a);
            }
            albums.sort(order(store, req));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject a : albums) items.add(albumItem(store, req, a, userId));
            return Reply.data(Reply.page(items, page, PER_PAGE));
        });

        // ApiAlbumCateBean: list = the third-level categories {id, name} of the albums matching album_key.
        r.get("goods/album/cate", req -> {
            Set<String> ids = new HashSet<>();
            for (JsonObject a : matchingAlbums(store, req)) {
                ids.add(Store.str(store.find("goods", Store.str(a, "id")), "category_id"));
            }
            JsonArray out = new JsonArray();
            List<JsonObject> cats = store.where("categories", c -> ids.contains(Store.str(c, "id")));
            cats.sort(Comparator.comparingLong(c -> Store.num(c, "sort", 0)));
            for (JsonObject c : cats) out.add(Store.pick(c, "id", "name"));
            return Reply.list(out);
        });

        // ApiGoodsLableListBean: list = labels {id, name}; with is_album=1 only those of the albums matching
        // album_key.
        r.get("goods/label", req -> {
            Set<String> used = null;
            if ("1".equals(req.param("is_album"))) {
                used = new HashSet<>();
                for (JsonObject a : matchingAlbums(store, req)) used.addAll(strings(Store.arr(a, "label_ids")));
            }
            JsonArray out = new JsonArray();
            for (JsonObject l : store.table("goods_labels")) {
                if (used == null || used.contains(Store.str(l, "id"))) out.add(Store.pick(l, "id", "name"));
            }
            return Reply.list(out);
        });

        // ApiSkuValueListBean / ApiSKUBean: data = [{id, name, property_value[{id, name}]}], the SKU properties and
        // values of the goods on sale that match the filter (name, goods_cat_id_first/second/third, brand_id or
        // goods_brand_ids; is_album=1 with album_key: the album goods).
        r.get("get/sku/value/list", req -> {
            List<JsonObject> goods = new ArrayList<>();
            if ("1".equals(req.param("is_album"))) {
                for (JsonObject a : matchingAlbums(store, req)) goods.add(store.find("goods", Store.str(a, "id")));
            } else {
                goods.addAll(store.where("goods", g -> Store.num(g, "is_on", 1) == 1));
            }
            String name = req.param("name");
            String brands = req.param("brand_id", req.param("goods_brand_ids"));
            Map<String, JsonObject> props = new LinkedHashMap<>();
            Map<String, Set<String>> seen = new LinkedHashMap<>();
            for (JsonObject g : goods) {
                if (name != null && !name.isEmpty() && !Store.str(g, "name", "").contains(name)) continue;
                if (!idsMatch(brands, Store.str(g, "brand_id"))) continue;
                if (!inCategory(store, g, req)) continue;
                for (JsonElement s : Store.arr(g, "skus")) {
                    for (JsonElement pe : Store.arr(s.getAsJsonObject(), "properties")) {
                        JsonObject p = pe.getAsJsonObject();
                        String pid = Store.str(p, "id");
                        JsonObject prop = props.computeIfAbsent(pid, k -> {
                            JsonObject o = new JsonObject();
                            o.addProperty("id", k);
                            o.addProperty("name", Store.str(p, "name"));
                            o.add("property_value", new JsonArray());
                            return o;
                        });
                        String vid = Store.str(p, "value_id");
                        if (seen.computeIfAbsent(pid, k -> new HashSet<>()).add(vid)) {
                            JsonObject v = new JsonObject();
                            v.addProperty("id", vid);
                            v.addProperty("name", Store.str(p, "value"));
                            prop.getAsJsonArray("property_value").add(v);
                        }
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : props.values()) out.add(p);
            return Reply.data(out);
        });

        // ApiAlbumShareRecordBean: records that the user shared the goods' materials; data {goods_id, last_share_at}.
        // last_share_at is in milliseconds: the album adapters pass it to FormatUtils.formatRelativeTime(ms).
        r.post("add/agency/sharegoods", req -> {
            JsonObject user = req.requireUser();
            String goodsId = req.required("goods_id", "商品");
            if (store.find("goods", goodsId) == null) return Reply.notFound("商品不存在");
            String userId = Store.str(user, "id");
            long now = System.currentTimeMillis();
            JsonObject row = shareRow(store, userId, goodsId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", userId);
                row.addProperty("goods_id", goodsId);
                row.addProperty("last_share_at", now);
                store.insert("album_shares", row);
            } else {
                store.set("album_shares", Store.str(row, "id"), "last_share_at", now);
            }
            JsonObject data = new JsonObject();
            data.addProperty("goods_id", goodsId);
            data.addProperty("last_share_at", now);
            return Reply.data(data);
        });

        // ApiEditShareBean: list = {id, video_info, min/max_cost_price, min/max_agency_sale_price,
        // is_show_agency_sale_price, is_show_agency_url, share_content, share_img[{path}], skus[{id, goods_id,
        // stock, sku_str[], erp_status}]} of one goods; the album's text and pictures when it has one, else its cover.
        r.get("goods/share/info", req -> {
            req.requireUser();
            String goodsId = req.required("goods_id", "商品");
            JsonObject g = store.find("goods", goodsId);
            if (g == null || Store.num(g, "is_on", 1) != 1) return Reply.notFound("商品不存在");
            JsonObject a = store.find("albums", goodsId);
            JsonObject o = new JsonObject();
            o.addProperty("id", goodsId);
            JsonObject video = videoInfo(store, req, a);
            if (video != null) {
                video.addProperty("id", Long.parseLong(Store.str(video, "id")));
                o.add("video_info", video);
            }
            o.addProperty("min_cost_price", skuPrice(g, "cost_price", true));
            o.addProperty("max_cost_price", skuPrice(g, "cost_price", false));
            o.addProperty("min_agency_sale_price", skuPrice(g, "price", true));
            o.addProperty("max_agency_sale_price", skuPrice(g, "price", false));
            o.addProperty("is_show_agency_sale_price", 1);
            o.addProperty("is_show_agency_url", 1);
            o.addProperty("share_content", a != null ? Store.str(a, "share_content", "") : Store.str(g, "name", ""));
            JsonArray imgs = new JsonArray();
            if (a != null) {
                for (String img : strings(Store.arr(a, "images"))) imgs.add(path(req.fileUrl(img)));
            } else {
                imgs.add(path(req.fileUrl(Store.str(g, "cover"))));
            }
            o.add("share_img", imgs);
            JsonArray skus = new JsonArray();
            for (JsonElement se : Store.arr(g, "skus")) {
                JsonObject s = se.getAsJsonObject();
                JsonObject k = new JsonObject();
                k.addProperty("id", Store.str(s, "id"));
                k.addProperty("goods_id", goodsId);
                k.addProperty("stock", Store.str(s, "stock", "0"));
                JsonArray str = new JsonArray();
                for (JsonElement pe : Store.arr(s, "properties")) str.add(Store.str(pe.getAsJsonObject(), "value"));
                k.add("sku_str", str);
                k.addProperty("erp_status", Store.num(s, "stock", 0) > 0 ? "1" : "0");
                skus.add(k);
            }
            o.add("skus", skus);
            return Reply.list(o);
        });

        // ApiDefaultMarkBean: list = the user's saved default watermarks {font_size, contents, transparency,
        // position, color}; none saved: one mark with the user's sender name (else user name) from the
        // "default_watermark" setting.
        r.get("user/default/watermark", req -> {
            JsonObject user = req.requireUser();
            JsonObject saved = watermarkRow(store, Store.str(user, "id"));
            JsonArray list = new JsonArray();
            if (saved != null) {
                for (JsonElement w : Store.arr(saved, "watermark")) list.add(w.deepCopy());
            } else {
                JsonObject def = store.setting("default_watermark").deepCopy();
                def.addProperty("color", paletteColor(Store.str(def, "color", "1")));
                String name = Store.str(user, "sender_name", "");
                def.addProperty("contents", name.isEmpty() ? Store.str(user, "username", "") : name);
                list.add(def);
            }
            return Reply.list(list);
        });

        // JSON body {watermark: [{font_size 1|2, contents, transparency 0-100, position 1-5, color: one of the
        // app's 8 palette colours "#FFFFFF".. (or its number "1".."8")}]}:
        // replaces the user's default watermarks (one per position).
        r.post("user/set/default/watermark", req -> {
            JsonObject user = req.requireUser();
            JsonArray marks = Store.arr(req.jsonObject(), "watermark");
            if (marks.size() == 0) return Reply.badParam("水印不能为空");
            JsonArray clean = new JsonArray();
            Set<Long> positions = new HashSet<>();
            for (JsonElement e : marks) {
                if (!e.isJsonObject()) return Reply.badParam("水印格式不正确");
                JsonObject w = e.getAsJsonObject();
                String contents = Store.str(w, "contents", "").trim();
                long font = Store.num(w, "font_size", 0);
                long alpha = Store.num(w, "transparency", -1);
                long pos = Store.num(w, "position", 0);
                String color = paletteColor(Store.str(w, "color", ""));
                if (contents.isEmpty()) return Reply.badParam("水印不能为空");
                if (font < 1 || font > 2 || alpha < 0 || alpha > 100 || pos < 1 || pos > 5 || color == null) {
                    return Reply.badParam("水印格式不正确");
                }
                if (!positions.add(pos)) return Reply.badParam("同一位置只能有一个水印");
                JsonObject o = new JsonObject();
                o.addProperty("font_size", font);
                o.addProperty("contents", contents);
                o.addProperty("transparency", alpha);
                o.addProperty("position", pos);
                o.addProperty("color", color);
                clean.add(o);
            }
            String userId = Store.str(user, "id");
            JsonObject row = watermarkRow(store, userId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", userId);
                row.add("watermark", clean);
                store.insert("watermarks", row);
            } else {
                store.set("watermarks", Store.str(row, "id"), "watermark", clean);
            }
            return Reply.ok();
        });
    }

    // ---- albums --------------------------------------------------------------------------------------

    /** Albums of goods on sale whose text or goods name holds every word of album_key. */
    private static List<JsonObject> matchingAlbums(Store store, Request req) {
        String key = req.param("album_key", "").trim();
        List<String> words = key.isEmpty() ? new ArrayList<>() : Arrays.asList(key.split("\\s+"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.table("albums")) {
            JsonObject g = store.find("goods", Store.str(a, "id"));
            if (g == null || Store.num(g, "is_on", 1) != 1) continue;
            String text = Store.str(a, "share_content", "") + " " + Store.str(g, "name", "");
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) out.add(a);
        }
        return out;
    }

    private static Comparator<JsonObject> order(Store store, Request req) {
        Comparator<JsonObject> newest = Comparator.comparingLong(a -> -Store.num(a, "created_at", 0));
        if ("1".equals(req.param("recommend_order"))) {
            return Comparator.<JsonObject>comparingLong(a -> -Store.num(a, "top", 0)).thenComparing(newest);
        }
        String price = req.param("price_order");
        if ("1".equals(price) || "2".equals(price)) {
            Comparator<JsonObject> byPrice = Comparator.comparingLong(a -> skuPrice(store.find("goods", Store.str(a, "id")), "cost_price", true));
            return ("2".equals(price) ? byPrice.reversed() : byPrice).thenComparing(newest);
        }
        if ("1".equals(req.param("sale_num_order"))) {
            return Comparator.<JsonObject>comparingLong(a -> -Store.num(store.find("goods", Store.str(a, "id")), "sales", 0)).thenComparing(newest);
        }
        return newest;
    }

    private static JsonObject albumItem(Store store, Request req, JsonObject a, String userId) {
        JsonObject g = store.find("goods", Store.str(a, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(a, "id"));
        o.addProperty("share_content", Store.str(a, "share_content", ""));
        o.addProperty("cost_price_min", skuPrice(g, "cost_price", true));
        o.addProperty("cost_price_max", skuPrice(g, "cost_price", false));
        o.addProperty("top", Store.num(a, "top", 0));
        JsonObject video = videoInfo(store, req, a);
        if (video != null) o.add("video", video);
        JsonArray images = new JsonArray();
        for (String img : strings(Store.arr(a, "images"))) images.add(path(req.fileUrl(img)));
        o.add("images", images);
        JsonArray labels = new JsonArray();
        for (String id : strings(Store.arr(a, "label_ids"))) {
            JsonObject l = store.find("goods_labels", id);
            if (l != null) labels.add(Store.pick(l, "name"));
        }
        o.add("label", labels);
        // Only once shared: the detail page shows any share_time it gets.
        long last = userId == null ? 0 : lastShare(store, userId, Store.str(a, "id"));
        if (last > 0) {
            JsonObject share = new JsonObject();
            share.addProperty("last_share_at", last);
            o.add("share_time", share);
        }
        return o;
    }

    /** {id, cover_url, duration} of the album's video, or null. */
    private static JsonObject videoInfo(Store store, Request req, JsonObject album) {
        String vid = album == null ? null : Store.str(album, "video_id");
        JsonObject v = vid == null || vid.isEmpty() ? null : store.find("videos", vid);
        return v == null ? null : VideoRoutes.info(req, v);
    }

    private static JsonObject path(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("path", url);
        return o;
    }

    private static JsonObject shareRow(Store store, String userId, String goodsId) {
        List<JsonObject> rows = store.where("album_shares",
                s -> userId.equals(Store.str(s, "user_id")) && goodsId.equals(Store.str(s, "goods_id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static long lastShare(Store store, String userId, String goodsId) {
        JsonObject row = shareRow(store, userId, goodsId);
        return row == null ? 0 : Store.num(row, "last_share_at", 0);
    }

    private static JsonObject watermarkRow(Store store, String userId) {
        List<JsonObject> rows = store.where("watermarks", "user_id", userId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- goods helpers -------------------------------------------------------------------------------

    /** Lowest (min) or highest SKU value of key in fen; 0 without SKUs. */
    static long skuPrice(JsonObject g, String key, boolean min) {
        long best = -1;
        for (JsonElement s : Store.arr(g, "skus")) {
            long p = Store.num(s.getAsJsonObject(), key, 0);
            if (best < 0 || (min ? p < best : p > best)) best = p;
        }
        return Math.max(best, 0);
    }

    private static long stock(JsonObject g) {
        long n = 0;
        for (JsonElement s : Store.arr(g, "skus")) n += Store.num(s.getAsJsonObject(), "stock", 0);
        return n;
    }

    private static List<String> skuValueIds(JsonObject g) {
        List<String> ids = new ArrayList<>();
        for (JsonElement s : Store.arr(g, "skus")) {
            for (JsonElement p : Store.arr(s.getAsJsonObject(), "properties")) ids.add(Store.str(p.getAsJsonObject(), "value_id"));
        }
        return ids;
    }

    /** The goods' third-level category is, or lies under, the requested first/second/third-level category. */
    private static boolean inCategory(Store store, JsonObject g, Request req) {
        List<String> chain = new ArrayList<>();
        JsonObject c = store.find("categories", Store.str(g, "category_id"));
        while (c != null && chain.size() < 5) {
            chain.add(Store.str(c, "id"));
            c = store.find("categories", Store.str(c, "parent_id"));
        }
        for (String key : new String[]{"goods_cat_id_first", "goods_cat_id_second", "goods_cat_id_third"}) {
            String want = req.param(key);
            if (want != null && !want.isEmpty() && !chain.contains(want)) return false;
        }
        return true;
    }

    /** Empty filter, or value is one of the comma-separated ids. */
    private static boolean idsMatch(String filter, String value) {
        if (filter == null || filter.trim().isEmpty()) return true;
        return ids(filter).contains(value);
    }

    /** Empty filter, or one of values is one of the comma-separated ids. */
    private static boolean anyIdMatches(String filter, List<String> values) {
        if (filter == null || filter.trim().isEmpty()) return true;
        Set<String> want = ids(filter);
        for (String v : values) if (want.contains(v)) return true;
        return false;
    }

    private static Set<String> ids(String csv) {
        Set<String> out = new HashSet<>();
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    /** The watermark colours the app offers (EditWaterMarkActivity / SetWaterMarkActivity), numbered 1-8. */
    static final String[] PALETTE = {"#FFFFFF", "#010101", "#F0393B", "#F39C1A", "#FDE608", "#2DE765", "#289CEA", "#7E26E1"};

    /** A palette colour given as its hex or its number 1-8, as the app's hex; null when it is none of them. */
    static String paletteColor(String color) {
        if (color == null) return null;
        for (int i = 0; i < PALETTE.length; i++) {
            if (PALETTE[i].equalsIgnoreCase(color.trim()) || String.valueOf(i + 1).equals(color.trim())) return PALETTE[i];
        }
        return null;
    }
}
