// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: receiving
// addresses (AddressListActivity, AddressEdtActivity, AreaSelectDialog, CustomsInfoActivity).
// Address rows ("addresses" table): {id, user_id, name|consignee, phone, province_id, city_id, area_id|district_id,
// town_id, address, postcode, is_default, idcard_number, idcard_front, idcard_verso}; area names come from "areas".
// aianalyzeaddr splits pasted text into consignee, phone, the areas of "areas" and the rest of the address.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AddressRoutes implements ShopApiServer.Routes {

    /** Most addresses one user may keep (GET maxaddressnum). */
    static final int MAX_ADDRESSES = 20;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiAddressListBean.list[]: the user's addresses, default first; ?name= filters by consignee/phone/address.
        r.get("user/address", req -> {
            JsonObject user = req.requireUser();
            String name = req.param("name", "").trim();
            List<JsonObject> rows = mine(store, user);
            JsonArray list = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonObject a : rows) {
                JsonObject bean = bean(req, store, a);
                if (!name.isEmpty() && !(Store.str(bean, "consignee", "").contains(name)
                        || Store.str(bean, "phone", "").contains(name) || Store.str(bean, "address", "").contains(name))) {
                    continue;
                }
                if (Store.num(a, "is_default", 0) == 1) list.add(bean); else others.add(bean);
            }
            list.addAll(others);
            return Reply.list(list);
        });

        // ApiAddressListBean.data: one address of the user.
        Router.Handler one = req -> {
            JsonObject a = owned(store, req.requireUser(), req.param("addressId"));
            return a == null ? Reply.notFound("地址不存在") : Reply.data(bean(req, store, a));
        };
        r.get("user/address/{addressId}", one);
        // The same; the shop owner's OrderAddressEdtActivity asks with the id of a customer's order: that order's address.
        r.get("user/order/address/{addressId}", req -> {
            JsonObject user = req.requireUser();
            JsonObject a = owned(store, user, req.param("addressId"));
            if (a == null) a = AgencyClientRoutes.clientOrderAddress(store, user, req.param("addressId"));
            return a == null ? Reply.notFound("地址不存在") : Reply.data(bean(req, store, a));
        });

        // ApiMaxAddressNumBean.data.num
        r.get("maxaddressnum", req -> {
            req.requireUser();
            JsonObject d = new JsonObject();
            d.addProperty("num", MAX_ADDRESSES);
            return Reply.data(d);
        });

        // Add (form fields of ApiAddressBean.bindParams()).
        r.post("user/address", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = mine(store, user);
            if (rows.size() >= MAX_ADDRESSES) return Reply.error(Reply.PARAM_ERROR, "最多只能添加" + MAX_ADDRESSES + "个地址");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            fill(req, row);
            if (rows.isEmpty()) row.addProperty("is_default", 1);
            if (Store.num(row, "is_default", 0) == 1) clearDefault(store, user);
            store.insert("addresses", row);
            return Reply.ok();
        });

        // Edit: PUT user/address/{id} and POST edit/address/info/{id} take the same fields.
        Router.Handler edit = req -> {
            JsonObject user = req.requireUser();
            JsonObject a = owned(store, user, req.param("addressId"));
            if (a == null) return Reply.notFound("地址不存在");
            if ("1".equals(req.param("is_default"))) clearDefault(store, user);
            synchronized (store) {
                fill(req, a);
            }
            return Reply.ok();
        };
        r.put("user/address/{addressId}", edit);
        r.post("edit/address/info/{addressId}", edit);

        r.delete("user/address/{addressId}", req -> {
            JsonObject user = req.requireUser();
            JsonObject a = owned(store, user, req.param("addressId"));
            if (a == null) return Reply.notFound("地址不存在");
            boolean wasDefault = Store.num(a, "is_default", 0) == 1;
            store.remove("addresses", Store.str(a, "id"));
            List<JsonObject> rest = mine(store, user);
            if (wasDefault && !rest.isEmpty()) store.set("addresses", Store.str(rest.get(0), "id"), "is_default", 1);
            return Reply.ok();
        });

        // ApiAnalysisAddressBean data{name, telephone, addr, province, province_id, city, city_id, district,
        // district_id}: form content = pasted text such as "张三 13812345678 广东省广州市天河区体育西路1号".
        r.post("aianalyzeaddr", req -> {
            req.requireUser();
            String text = req.param("content", "").trim();
            if (text.isEmpty()) return Reply.badParam("请粘贴要识别的地址");
            JsonObject d = new JsonObject();
            java.util.regex.Matcher phone = java.util.regex.Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)").matcher(text);
            if (phone.find()) {
                d.addProperty("telephone", phone.group());
                text = text.substring(0, phone.start()) + " " + text.substring(phone.end());
            }
            for (String part : text.split("[\\s,，;；:：]+")) {
                if (part.isEmpty()) continue;
                if (!d.has("province_id") && analyzeAreas(store, part, d)) continue;
                if (!d.has("name") && part.length() <= 6 && !part.matches(".*\\d.*")) d.addProperty("name", part);
                else if (d.has("addr")) d.addProperty("addr", Store.str(d, "addr") + part);
                else d.addProperty("addr", part);
            }
            if (!d.has("telephone") && !d.has("province_id")) return Reply.badParam("未能识别地址信息");
            return Reply.data(d);
        });

        // id, is_default (1 sets this one as the only default, 0 clears it).
        r.post("userAddress/isDefault", req -> {
            JsonObject user = req.requireUser();
            JsonObject a = owned(store, user, req.required("id", "地址"));
            if (a == null) return Reply.notFound("地址不存在");
            int on = req.intParam("is_default", 1) == 1 ? 1 : 0;
            if (on == 1) clearDefault(store, user);
            store.set("addresses", Store.str(a, "id"), "is_default", on);
            return Reply.ok();
        });
    }

    static List<JsonObject> mine(Store store, JsonObject user) {
        return new ArrayList<>(store.where("addresses", "user_id", Store.str(user, "id")));
    }

    static JsonObject owned(Store store, JsonObject user, String id) {
        JsonObject a = id == null ? null : store.find("addresses", id);
        if (a == null || !Store.str(user, "id").equals(Store.str(a, "user_id"))) return null;
        return a;
    }

    private static void clearDefault(Store store, JsonObject user) {
        for (JsonObject a : mine(store, user)) store.set("addresses", Store.str(a, "id"), "is_default", 0);
    }

    private static void fill(Request req, JsonObject row) {
        String[] keys = {"consignee", "phone", "province_id", "city_id", "district_id", "town_id", "address", "postcode",
                "idcard_number", "idcard_front", "idcard_verso"};
        for (String k : keys) {
            String v = req.param(k);
            if (v != null) row.addProperty(k, v);
        }
        if (req.param("consignee") != null) row.remove("name");
        if (req.param("district_id") != null) row.remove("area_id");
        if (req.param("is_default") != null) row.addProperty("is_default", "1".equals(req.param("is_default")) ? 1 : 0);
        String consignee = Store.str(row, "consignee", Store.str(row, "name", ""));
        if (consignee.trim().isEmpty()) throw new Request.BadRequest("请填写收货人");
        if (Store.str(row, "phone", "").trim().isEmpty()) throw new Request.BadRequest("请填写手机号");
        if (Store.str(row, "address", "").trim().isEmpty()) throw new Request.BadRequest("请填写详细地址");
    }

    /**
     * Finds province, city and district of "areas" in that order in {@code part} (a city or district alone is enough:
     * its parents are filled in); the text after the last one found becomes addr. False when none is found.
     */
    private static boolean analyzeAreas(Store store, String part, JsonObject d) {
        String[] levels = {"province", "city", "district"};
        JsonObject[] found = new JsonObject[3];
        int at = 0;
        for (int level = 0; level < 3; level++) {
            String parent = level == 0 ? "0" : found[level - 1] == null ? null : Store.str(found[level - 1], "id");
            int best = -1;
            int end = 0;
            for (JsonObject a : parent == null ? store.table("areas") : store.where("areas", "parent_id", parent)) {
                String name = Store.str(a, "name", "");
                String shortName = name.length() > 2 ? name.replaceAll("[省市区县]$", "") : name;
                for (String n : new String[]{name, shortName}) {
                    int i = part.indexOf(n, at);
                    if (i >= 0 && (best < 0 || i < best) && depth(store, a) == level) {
                        best = i;
                        end = i + n.length();
                        found[level] = a;
                    }
                }
            }
            // A city that bears its province's name ("北京市北京市" is often written once).
            if (found[level] == null && parent != null && store.where("areas", "parent_id", parent).size() == 1
                    && Store.str(store.where("areas", "parent_id", parent).get(0), "name", "").equals(Store.str(found[level - 1], "name"))) {
                found[level] = store.where("areas", "parent_id", parent).get(0);
            } else if (found[level] != null) {
                at = end;
            }
        }
        for (int level = 2; level > 0; level--) {
            if (found[level] != null && found[level - 1] == null) found[level - 1] = store.find("areas", Store.str(found[level], "parent_id"));
        }
        if (found[0] == null) return false;
        for (int level = 0; level < 3; level++) {
            if (found[level] == null) continue;
            d.addProperty(levels[level], Store.str(found[level], "name"));
            d.addProperty(levels[level] + "_id", Store.str(found[level], "id"));
        }
        if (at < part.length()) d.addProperty("addr", part.substring(at));
        return true;
    }

    private static int depth(Store store, JsonObject a) {
        int level = 0;
        for (JsonObject p = store.find("areas", Store.str(a, "parent_id")); p != null; p = store.find("areas", Store.str(p, "parent_id"))) level++;
        return level;
    }

    static String areaName(Store store, String id) {
        if (id == null || id.isEmpty()) return "";
        JsonObject a = store.find("areas", id);
        return a == null ? "" : Store.str(a, "name", "");
    }

    /** An address row as ApiAddressBean. */
    static JsonObject bean(Request req, Store store, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(a, "id"));
        o.addProperty("consignee", Store.str(a, "consignee", Store.str(a, "name", "")));
        o.addProperty("phone", Store.str(a, "phone", ""));
        String districtId = Store.str(a, "district_id", Store.str(a, "area_id", ""));
        o.addProperty("province_id", Store.str(a, "province_id", ""));
        o.addProperty("province", areaName(store, Store.str(a, "province_id", "")));
        o.addProperty("city_id", Store.str(a, "city_id", ""));
        o.addProperty("city", areaName(store, Store.str(a, "city_id", "")));
        o.addProperty("district_id", districtId);
        o.addProperty("district", areaName(store, districtId));
        o.addProperty("town_id", Store.str(a, "town_id", ""));
        o.addProperty("town", areaName(store, Store.str(a, "town_id", "")));
        o.addProperty("address", Store.str(a, "address", ""));
        o.addProperty("postcode", Store.str(a, "postcode", ""));
        o.addProperty("is_default", Store.num(a, "is_default", 0));
        o.addProperty("idcard_number", Store.str(a, "idcard_number", ""));
        o.addProperty("idcard_front", photoUrl(req, store, Store.str(a, "idcard_front", "")));
        o.addProperty("idcard_verso", photoUrl(req, store, Store.str(a, "idcard_verso", "")));
        o.addProperty("idcard_status", Store.str(a, "idcard_number", "").isEmpty() ? 0 : 1);
        return o;
    }

    /** The app sends ID photos as upload ids (upload/common/file) and shows them by URL. */
    static String photoUrl(Request req, Store store, String v) {
        JsonObject up = v.isEmpty() ? null : store.find("uploads", v);
        return up == null ? v : req.fileUrl(Store.str(up, "path"));
    }
}
