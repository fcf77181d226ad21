// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: start-up
// endpoints (SplashActivity, MainActivity): init, islogins, app/starts, versions, get/areasAddress, areaCode,
// jpushprunealiasbindingdevice.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;

final class StartRoutes implements ShopApiServer.Routes {

    @Override
    public void register(Router r, ShopApiServer server) {
        // ApiInitBean / InitDataBean: token, sk, is_sign, expires_time at the top level (no "data").
        r.get("init", req -> {
            Auth.Session s = server.auth().newSession();
            return Reply.ok()
                    .put("token", s.token)
                    .put("sk", s.sk)
                    .put("is_sign", 1)
                    .put("expires_time", s.expiresTime());
        });

        // ApiLoginStatusBean: data.is_auth, data.is_user (1 = logged in with a phone account), user_auth_oauth_id.
        r.get("islogins", req -> {
            Auth.Session s = req.session();
            boolean user = s != null && s.userId != null && server.store().find("users", s.userId) != null;
            JsonObject d = new JsonObject();
            d.addProperty("is_auth", user || (s != null && AccountRoutes.pendingOauth(server.store(), s.token) != null) ? 1 : 0);
            d.addProperty("is_user", user ? 1 : 0);
            d.add("user_auth_oauth_id", JsonNull.INSTANCE);
            return Reply.data(d);
        });

        // ApiSplashAdvBean: data = the current splash ad (is_show 1 and inside its time window), or null.
        r.get("app/starts", req -> {
            long now = System.currentTimeMillis();
            List<JsonObject> ads = server.store().where("splash_ads",
                    a -> Store.num(a, "is_show", 0) == 1 && inWindow(a, now));
            ads.sort(Comparator.comparingLong(a -> Store.num(a, "sort", 0)));
            if (ads.isEmpty()) return Reply.data(JsonNull.INSTANCE);
            JsonObject a = ads.get(0);
            JsonObject d = Store.pick(a, "id", "is_show", "show_time", "type", "link", "goods_id", "goods_ids",
                    "is_skip", "link_shop_page_id", "fra_id", "activity_id");
            d.addProperty("cover", req.fileUrl(Store.str(a, "image")));
            d.addProperty("image", req.fileUrl(Store.str(a, "image")));
            return Reply.data(d);
        });

        // ApiVersionUpdateBean (read by UpdateResponseParser): data.is_update, data.update_info{version,
        // version_num, content, download_url, is_coerce, is_remind}. type 2 = Android, version = installed number.
        r.get("versions", req -> {
            String type = req.required("type", "type");
            int installed = req.intParam("version", -1);
            if (installed < 0) return Reply.badParam("请传入当前版本号");
            JsonObject latest = null;
            for (JsonObject v : server.store().where("versions", "type", type)) {
                if (latest == null || Store.num(v, "version_num", 0) > Store.num(latest, "version_num", 0)) latest = v;
            }
            JsonObject d = new JsonObject();
            boolean update = latest != null && Store.num(latest, "version_num", 0) > installed;
            d.addProperty("is_update", update);
            if (update) {
                JsonObject info = Store.pick(latest, "version", "version_num", "content", "is_coerce", "is_remind");
                info.addProperty("download_url", req.fileUrl(Store.str(latest, "file")));
                d.add("update_info", info);
            } else {
                d.add("update_info", JsonNull.INSTANCE);
            }
            return Reply.data(d);
        });

        // ApiAreaListDataBean: list = province tree, each {id, name, child_data[]}.
        r.get("get/areasAddress", req -> Reply.list(areaTree(server.store(), "0")));

        // ApiAreaCodeBean: data = [{id, mobile_prefix, name}].
        r.get("areaCode", req -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : server.store().table("area_codes")) {
                JsonObject o = Store.pick(c, "id", "mobile_prefix", "name");
                o.addProperty("country", Store.str(c, "name", ""));   // ApiAreaCodeBean.Data reads "country"
                a.add(o);
            }
            return Reply.data(a);
        });

        // ApiJpusCleanBindingBean: data.before_prune_binding_device_num. Field "parama" = push registration id
        // of this device (may be empty). Keeps this device, unbinds the user's other devices.
        r.post("jpushprunealiasbindingdevice", req -> {
            Auth.Session s = req.session();
            if (s == null) return Reply.error(Reply.AUTHORIZATION_INVALID, "授权已失效");
            String device = req.param("parama", "");
            if (s.userId == null) {
                s.pushDevice = device.isEmpty() ? null : device;
                JsonObject d = new JsonObject();
                d.addProperty("before_prune_binding_device_num", 0);
                return Reply.data(d);
            }
            int before = server.auth().prunePushDevices(s, s.userId);
            s.pushDevice = device.isEmpty() ? null : device;
            JsonObject d = new JsonObject();
            d.addProperty("before_prune_binding_device_num", before);
            return Reply.data(d);
        });
    }

    static JsonArray areaTree(Store store, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : store.where("areas", "parent_id", parentId)) {
            JsonObject o = Store.pick(a, "id", "name");
            JsonArray children = areaTree(store, Store.str(a, "id"));
            o.add("child_data", children);
            out.add(o);
        }
        return out;
    }

    private static boolean inWindow(JsonObject a, long now) {
        return after(now, Store.str(a, "start_time"), true) && after(now, Store.str(a, "end_time"), false);
    }

    /** start: now >= time; end: now <= time. Times are "yyyy-MM-dd HH:mm:ss"; empty means open. */
    private static boolean after(long now, String time, boolean start) {
        if (time == null || time.isEmpty()) return true;
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            return start ? now >= t : now <= t;
        } catch (ParseException e) {
            return true;
        }
    }
}
