// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: sender names
// (SenderNameListActivity / AddOrEditSenderNameActivity): GET/POST agency/sender, PUT/DELETE agency/sender/{id},
// POST set/default/sender. Rows ("senders" table): {id, user_id, sender_name, is_enable, created_at}; one enabled
// (default) sender per user at most.
package shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SenderRoutes implements ShopApiServer.Routes {
    static final int PER_PAGE = 10;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiSenderNameListBean: list{current_page, last_page, list[{id, sender_name, is_enable}]}, newest first.
        r.get("agency/sender", req -> {
            JsonObject user = req.requireUser();
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            List<JsonObject> rows = mine(store, user);
            rows.sort(Comparator.comparingLong((JsonObject s) -> -Store.num(s, "created_at", 0))
                    .thenComparing(s -> -Long.parseLong(Store.str(s, "id", "0"))));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject s : rows) items.add(Store.pick(s, "id", "sender_name", "is_enable"));
            JsonObject paged = Reply.page(items, page, PER_PAGE);
            paged.add("list", paged.remove("data"));
            return Reply.list(paged);
        });

        r.post("agency/sender", req -> {
            JsonObject user = req.requireUser();
            String name = req.required("sender_name", "寄件人").trim();
            if (name.isEmpty()) return Reply.badParam("寄件人不能为空");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            row.addProperty("sender_name", name);
            row.addProperty("is_enable", 0);
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.insert("senders", row);
            return Reply.ok();
        });

        r.put("agency/sender/{id}", req -> {
            JsonObject row = owned(store, req);
            if (row == null) return Reply.notFound("寄件人不存在");
            String name = req.required("sender_name", "寄件人").trim();
            if (name.isEmpty()) return Reply.badParam("寄件人不能为空");
            store.set("senders", Store.str(row, "id"), "sender_name", name);
            return Reply.ok();
        });

        r.delete("agency/sender/{id}", req -> {
            JsonObject row = owned(store, req);
            if (row == null) return Reply.notFound("寄件人不存在");
            store.remove("senders", Store.str(row, "id"));
            return Reply.ok();
        });

        // is_enable 1 makes this sender the default (the others are cleared), 0 clears it.
        r.post("set/default/sender", req -> {
            JsonObject user = req.requireUser();
            String id = req.required("agency_sender_id", "寄件人");
            int enable = req.intParam("is_enable", 1);
            JsonObject row = store.find("senders", id);
            if (row == null || !Store.str(user, "id").equals(Store.str(row, "user_id"))) return Reply.notFound("寄件人不存在");
            if (enable == 1) {
                for (JsonObject s : mine(store, user)) store.set("senders", Store.str(s, "id"), "is_enable", 0);
            }
            store.set("senders", id, "is_enable", enable == 1 ? 1 : 0);
            return Reply.ok();
        });
    }

    private static List<JsonObject> mine(Store store, JsonObject user) {
        return new ArrayList<>(store.where("senders", "user_id", Store.str(user, "id")));
    }

    private static JsonObject owned(Store store, Request req) {
        JsonObject user = req.requireUser();
        JsonObject row = store.find("senders", req.param("id"));
        if (row == null || !Store.str(user, "id").equals(Store.str(row, "user_id"))) return null;
        return row;
    }
}
