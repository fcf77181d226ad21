// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: message-centre
// endpoints (NotificationFragment in ShopMessageActivity, JGPushMessageReceiver, WebActivity's notice page):
// notices, newnotices, notices/{id}, hasreadnotice, delnotice. Table "notices": {id, user_id, kind ("sys" = system
// notices, list GET notices; "trans" = goods/order dynamics, list GET newnotices; the unread counts of GET user/infos
// use the same split), type (what a tap opens: no_rel, link, single_goods, full_reduction_area, tuwen, ...), title,
// content, abstract, is_read, created_at and the target fields goods_id, purchase_apply_id, activity_id,
// warehouse_goods_id, link_shop_page_id, link, fra_id}. created_at is stored in seconds and answered in ms (the app formats ms).
package shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class MessageRoutes implements ShopApiServer.Routes {

    static final String KIND_SYS = "sys";
    static final String KIND_TRANS = "trans";

    private static final String[] TARGET_KEYS = {"goods_id", "purchase_apply_id", "warehouse_goods_id",
            "link_shop_page_id", "link", "fra_id"};

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiShopNoticeListBean: list = page {current_page, last_page, data[{id, title, abstract, is_read, send_time}]}
        // of the user's notices, newest first. "notices" = system notices, "newnotices" = goods/order dynamics.
        r.get("notices", req -> list(store, req.requireUser(), KIND_SYS, req.intParam("page", 1)));
        r.get("newnotices", req -> list(store, req.requireUser(), KIND_TRANS, req.intParam("page", 1)));

        // ApiShopNoticsBean: data = the notice with its type and target fields; opening it marks it read.
        r.get("notices/{noticsId}", req -> {
            JsonObject user = req.requireUser();
            JsonObject n = store.find("notices", req.param("noticsId"));
            if (n == null || !Store.str(user, "id").equals(Store.str(n, "user_id"))) {
                return Reply.notFound("通知不存在");
            }
            store.set("notices", Store.str(n, "id"), "is_read", 1);
            JsonObject d = Store.pick(n, "id", "type", "title", "content");
            d.addProperty("created_at", Store.num(n, "created_at", 0) * 1000L);
            d.addProperty("activity_id", Store.num(n, "activity_id", 0));
            for (String k : TARGET_KEYS) d.addProperty(k, Store.str(n, k, ""));
            return Reply.data(d);
        });

        // Mark read: form id = one id or several joined by ",". Every id must be one of the user's notices.
        r.post("hasreadnotice", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = ownNotices(store, req.required("id", "通知"), Store.str(user, "id"));
            if (rows == null) return Reply.notFound("通知不存在");
            for (JsonObject n : rows) store.set("notices", Store.str(n, "id"), "is_read", 1);
            return Reply.ok();
        });

        // Delete: form id as above.
        r.post("delnotice", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = ownNotices(store, req.required("id", "通知"), Store.str(user, "id"));
            if (rows == null) return Reply.notFound("通知不存在");
            for (JsonObject n : rows) store.remove("notices", Store.str(n, "id"));
            return Reply.ok();
        });
    }

    private static Reply list(Store store, JsonObject user, String kind, int page) {
        if (page < 1) return Reply.badParam("分页参数不正确");
        List<JsonObject> rows = store.where("notices", n -> Store.str(user, "id").equals(Store.str(n, "user_id"))
                && kind.equals(Store.str(n, "kind", KIND_SYS)));
        rows.sort(Comparator.comparingLong((JsonObject n) -> -Store.num(n, "created_at", 0))
                .thenComparing(n -> Store.str(n, "id"), Comparator.reverseOrder()));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject n : rows) {
            JsonObject o = Store.pick(n, "id", "title");
            String abs = Store.str(n, "abstract", "");
            if (abs.isEmpty()) abs = Store.str(n, "content", "");
            o.addProperty("abstract", abs);
            o.addProperty("is_read", Store.num(n, "is_read", 0) == 1);
            o.addProperty("send_time", Store.num(n, "created_at", 0) * 1000L);
            items.add(o);
        }
        return Reply.list(Reply.page(items, page, 10));
    }

    /** The user's notices named by a comma-joined id list, or null when one of them is not the user's. */
    private static List<JsonObject> ownNotices(Store store, String ids, String uid) {
        Set<String> wanted = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) wanted.add(id.trim());
        }
        if (wanted.isEmpty()) return null;
        List<JsonObject> rows = new ArrayList<>();
        for (String id : wanted) {
            JsonObject n = store.find("notices", id);
            if (n == null || !uid.equals(Store.str(n, "user_id"))) return null;
            rows.add(n);
        }
        return rows;
    }
}
