// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the member level
// page (MyLevelActivity, /my/level): GET agency/grade. Table "shop_levels": {id, name, icon, desc, sort, grade_rule,
// privileges [{name, desc}], conditions [[{shop_term_id, next_value}, ...], ...] = the groups that reach this level
// (any one group, all terms of it)}; table "shop_terms": {id, name, is_price}. Term values are counted from the
// user's orders: 1 = paid orders, 2 = paid amount (fen). Reaching a group moves the user up (users.shop_level_id).
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LevelRoutes implements ShopApiServer.Routes {

    static final int TERM_PAID_ORDERS = 1;
    static final int TERM_PAID_AMOUNT = 2;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiLevelBean: data = {id, name, icon_url, desc, grade_rule, next_level [[{shop_term_id, is_price, name,
        // value, next_value}]], privilege_introduce [{name, desc}]}; next_level is empty at the highest level.
        r.get("agency/grade", req -> {
            JsonObject user = req.requireUser();
            String uid = Store.str(user, "id");
            List<JsonObject> levels = store.table("shop_levels");
            levels.sort(Comparator.comparingLong(l -> Store.num(l, "sort", 0)));
            if (levels.isEmpty()) return Reply.notFound("没有等级信息");

            int index = indexOf(levels, Store.str(user, "shop_level_id"));
            if (index < 0) index = 0;
            // Move up while a condition group of the next level is met.
            while (index + 1 < levels.size() && reached(store, uid, levels.get(index + 1))) {
                index++;
            }
            JsonObject level = levels.get(index);
            if (!Store.str(level, "id").equals(Store.str(user, "shop_level_id"))) {
                store.set("users", uid, "shop_level_id", Store.str(level, "id"));
            }

            JsonObject d = Store.pick(level, "id", "name", "desc", "grade_rule");
            d.addProperty("icon_url", req.fileUrl(Store.str(level, "icon", "")));
            JsonArray next = new JsonArray();
            if (index + 1 < levels.size()) {
                for (JsonElement group : Store.arr(levels.get(index + 1), "conditions")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement c : group.getAsJsonArray()) {
                        JsonObject cond = c.getAsJsonObject();
                        int termId = (int) Store.num(cond, "shop_term_id", 0);
                        JsonObject term = store.find("shop_terms", String.valueOf(termId));
                        JsonObject o = new JsonObject();
                        o.addProperty("shop_term_id", termId);
                        o.addProperty("is_price", term == null ? 0 : Store.num(term, "is_price", 0));
                        o.addProperty("name", term == null ? "" : Store.str(term, "name", ""));
                        o.addProperty("value", termValue(store, uid, termId));
                        o.addProperty("next_value", Store.num(cond, "next_value", 0));
                        items.add(o);
                    }
                    next.add(items);
                }
            }
            d.add("next_level", next);
            JsonArray privileges = new JsonArray();
            for (JsonElement p : Store.arr(level, "privileges")) {
                privileges.add(Store.pick(p.getAsJsonObject(), "name", "desc"));
            }
            d.add("privilege_introduce", privileges);
            return Reply.data(d);
        });
    }

    private static int indexOf(List<JsonObject> levels, String id) {
        for (int i = 0; i < levels.size(); i++) {
            if (Store.str(levels.get(i), "id").equals(id)) return i;
        }
        return -1;
    }

    /** Whether the user meets every term of at least one condition group of the level. */
    private static boolean reached(Store store, String uid, JsonObject level) {
        for (JsonElement group : Store.arr(level, "conditions")) {
            boolean all = group.getAsJsonArray().size() > 0;
            for (JsonElement c : group.getAsJsonArray()) {
                JsonObject cond = c.getAsJsonObject();
                if (termValue(store, uid, (int) Store.num(cond, "shop_term_id", 0)) < Store.num(cond, "next_value", 0)) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    /** The user's current value of a term, counted from the stored orders. */
    static long termValue(Store store, String uid, int termId) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject o : store.where("orders", "user_id", uid)) {
            if (Store.num(o, "pay_status", 0) == 1) paid.add(o);
        }
        switch (termId) {
            case TERM_PAID_ORDERS:
                return paid.size();
            case TERM_PAID_AMOUNT:
                long sum = 0;
                for (JsonObject o : paid) sum += Store.num(o, "total_price", 0);
                return sum;
            default:
                return 0;
        }
    }
}
