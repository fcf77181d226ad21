// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the agency
// store's goods pickers: platform goods not yet in the shop (add to shop), and the platform's new / restocked /
// price-changed goods lists grouped by day, with the days that have any (calendar marks).
// Tables: goods_changes {id, goods_id, type (shelf = new | replenish = restocked | adjust = price changed),
//   created_at (seconds; a seeded row without one changed when the server started)}; agency_goods and categories
//   are read (AgencyRoutes, seed). Money in fen.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AgencyGoodsRoutes implements ShopApiServer.Routes {

    private static final int PER_PAGE = 10;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiAgentBaseGoodsListBean: list{current_page, last_page, data[{id, name, cover, cost_price, activity_logo,
        // new_goods_logo}]}: goods on sale the shop has not added yet. Query: page, goods_cat_id_first / _second /
        // _third (mall categories), name.
        r.get("base/goods/lists", req -> {
            JsonObject user = req.requireUser();
            Set<String> mine = shopGoodsIds(store, user);
            String name = req.param("name", "");
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject g : store.table("goods")) {
                if (Store.num(g, "is_on", 1) != 1 || mine.contains(Store.str(g, "id"))
                        || !inCategories(store, g, req.param("goods_cat_id_first"), req.param("goods_cat_id_second"), req.param("goods_cat_id_third"))
                        || !Store.str(g, "name", "").contains(name)) continue;
                JsonObject it = Store.pick(GoodsRoutes.listItem(req, g), "id", "name", "cover", "cost_price", "activity_logo", "new_goods_logo");
                items.add(it);
            }
            return Reply.list(Reply.page(items, req.intParam("page", 1), PER_PAGE));
        });

        // ApiShelfReplenishGoodsListBean: list{current_page, last_page, list[{group_item_time (ms, start of the day),
        // item[GoodsItem]}]}, newest first. Query: page, first/second/third_cate_id, goods_name, date (a day, ms).
        for (String type : new String[]{"shelf", "replenish", "adjust"}) {
            r.get("shop/goods/" + type + "/list", req -> {
                JsonObject user = req.requireUser();
                String name = req.param("goods_name", "");
                long day = 0;
                try {
                    day = Long.parseLong(req.param("date", "0"));
                } catch (NumberFormatException e) {
                    return Reply.badParam("日期不正确");
                }
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject c : changes(store, type)) {
                    JsonObject g = store.find("goods", Store.str(c, "goods_id"));
                    if (g == null || !Store.str(g, "name", "").contains(name) || day > 0 && dayOf(c) != dayOf(day)
                            || !inCategories(store, g, req.param("first_cate_id"), req.param("second_cate_id"), req.param("third_cate_id"))) continue;
                    JsonObject it = item(req, store, user, g);
                    it.addProperty("changed_at", Store.num(c, "created_at", OrderQueryRoutes.STARTED_AT) * 1000);
                    rows.add(it);
                }
                JsonObject page = Reply.page(rows, req.intParam("page", 1), PER_PAGE);
                // The page's goods, grouped by the day they changed.
                Map<Long, JsonArray> groups = new LinkedHashMap<>();
                for (JsonElement e : page.getAsJsonArray("data")) {
                    JsonObject it = e.getAsJsonObject();
                    long d = dayOf(it.remove("changed_at").getAsLong());
                    groups.computeIfAbsent(d, k -> new JsonArray()).add(it);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, JsonArray> g : groups.entrySet()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("group_item_time", g.getKey());
                    group.add("item", g.getValue());
                    list.add(group);
                }
                page.remove("data");
                page.add("list", list);
                return Reply.list(page);
            });
        }

        // ApiClendarRedPickBean: list{red_pick[day (ms) with changes of that type]}. Query: pick_type.
        r.get("shop/goods/red/pick", req -> {
            req.requireUser();
            String type = req.param("pick_type", "shelf");
            if (!type.equals("shelf") && !type.equals("replenish") && !type.equals("adjust")) return Reply.badParam("类型不正确");
            Set<Long> days = new LinkedHashSet<>();
            for (JsonObject c : changes(store, type)) days.add(dayOf(c));
            JsonArray red = new JsonArray();
            for (Long d : days) red.add(d);
            JsonObject o = new JsonObject();
            o.add("red_pick", red);
            return Reply.list(o);
        });
    }

    /** The type's changes, newest first. */
    private static List<JsonObject> changes(Store store, String type) {
        List<JsonObject> rows = store.where("goods_changes", "type", type);
        rows.sort(Comparator.comparingLong((JsonObject c) -> -Store.num(c, "created_at", OrderQueryRoutes.STARTED_AT))
                .thenComparing(c -> -Long.parseLong(Store.str(c, "id"))));
        return rows;
    }

    /** A platform goods as the shop sees it: in the shop (agency_goods_id, in_shelf, is_bracket, its sale price) or not. */
    private static JsonObject item(Request req, Store store, JsonObject user, JsonObject g) {
        JsonObject base = GoodsRoutes.listItem(req, g);
        JsonObject it = Store.pick(base, "id", "name", "cover", "cost_price", "sale_price", "activity_logo", "new_goods_logo", "is_sell_out");
        JsonObject own = null;
        for (JsonObject a : store.where("agency_goods", "user_id", Store.str(user, "id"))) {
            if (Store.str(g, "id").equals(Store.str(a, "goods_id"))) own = a;
        }
        it.addProperty("agency_goods_id", own == null ? "" : Store.str(own, "id"));
        it.addProperty("in_shelf", own == null ? 0 : 1);
        it.addProperty("is_bracket", own == null ? 0 : Store.num(own, "is_bracket", 0));
        if (own != null) it.addProperty("sale_price", Store.num(own, "sale_price", 0));
        return it;
    }

    private static Set<String> shopGoodsIds(Store store, JsonObject user) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject a : store.where("agency_goods", "user_id", Store.str(user, "id"))) ids.add(Store.str(a, "goods_id"));
        return ids;
    }

    /** Whether the goods' (third-level) category lies under each given category id (blank = any). */
    private static boolean inCategories(Store store, JsonObject g, String... ids) {
        Set<String> path = new LinkedHashSet<>();
        for (JsonObject c = store.find("categories", Store.str(g, "category_id")); c != null && path.add(Store.str(c, "id"));
             c = store.find("categories", Store.str(c, "parent_id"))) {
        }
        for (String id : ids) {
            if (id != null && !id.isEmpty() && !path.contains(id)) return false;
        }
        return true;
    }

    private static long dayOf(JsonObject change) {
        return dayOf(Store.num(change, "created_at", OrderQueryRoutes.STARTED_AT) * 1000);
    }

    /** Start (ms) of the local day holding the time {@code ms}. */
    private static long dayOf(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
