// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: home tab
// endpoints (MHomeFragment / HomePresenter): banners, navhome, shop/indexs (paged page modules).
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes implements ShopApiServer.Routes {

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiHomeBannerBean: list = [{id, cover, type, link, goods_id, activity_id, fra_id, link_shop_page_id}].
        r.get("banners", req -> {
            List<JsonObject> rows = store.where("banners", b -> Store.num(b, "is_show", 1) == 1);
            rows.sort(Comparator.comparingLong(b -> Store.num(b, "sort", 0)));
            JsonArray list = new JsonArray();
            for (JsonObject b : rows) {
                JsonObject o = Store.pick(b, "id", "type", "link", "goods_id", "activity_id", "fra_id", "link_shop_page_id");
                o.addProperty("cover", req.fileUrl(Store.str(b, "image")));
                list.add(o);
            }
            return Reply.list(list);
        });

        // ApiHomeNavBean: data.nav = [{title, skip_type, content, link_shop_page_id, link_shop_page_name, sort}].
        r.get("navhome", req -> {
            List<JsonObject> rows = store.table("home_nav");
            rows.sort(Comparator.comparingLong(n -> Store.num(n, "sort", 0)));
            JsonArray nav = new JsonArray();
            for (JsonObject n : rows) {
                JsonObject o = Store.pick(n, "title", "skip_type", "content", "link_shop_page_id");
                o.addProperty("sort", Store.str(n, "sort", "0"));
                JsonObject page = store.find("shop_pages", Store.str(n, "link_shop_page_id"));
                o.addProperty("link_shop_page_name", page == null ? "" : Store.str(page, "title", ""));
                nav.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("nav", nav);
            return Reply.data(d);
        });

        // ApiHomeDataBean / ApiIndexBean: data{show_category, goods_cat[]}, list = page of modules
        // {id, title, vice_title, details[{id, type, mod_status, brand_is_show, attr, data[...]}]} plus page_title,
        // share_* and show_gyl. Query: page, per_page_num (modules per page) or page_id (another shop page).
        r.get("shop/indexs", req -> {
            int page = req.intParam("page", 1);
            int perPage = req.intParam("per_page_num", 5);
            if (page < 1 || perPage < 1) return Reply.badParam("分页参数不正确");
            String pageId = req.param("page_id");
            JsonObject shopPage = null;
            if (pageId == null || pageId.isEmpty()) {
                for (JsonObject p : store.where("shop_pages", p -> Store.num(p, "is_home", 0) == 1)) shopPage = p;
            } else {
                shopPage = store.find("shop_pages", pageId);
            }
            if (shopPage == null) return Reply.notFound("页面不存在");
            String id = Store.str(shopPage, "id");
            List<JsonObject> modules = store.where("home_modules", "page_id", id);
            modules.sort(Comparator.comparingLong(m -> Store.num(m, "sort", 0)));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject m : modules) items.add(module(req, store, m));
            JsonObject list = Reply.page(items, page, perPage);
            list.addProperty("page_title", Store.str(shopPage, "title", ""));
            list.addProperty("share_title", Store.str(shopPage, "share_title", ""));
            list.addProperty("share_desc", Store.str(shopPage, "share_desc", ""));
            list.addProperty("share_image", req.fileUrl(Store.str(shopPage, "share_image")));
            list.addProperty("share_url", req.baseUrl() + "/page/" + id);
            list.addProperty("show_gyl", Store.num(shopPage, "show_gyl", 0));
            JsonObject data = new JsonObject();
            int showCategory = (int) Store.num(shopPage, "show_category", 0);
            data.addProperty("show_category", showCategory);
            JsonArray cats = new JsonArray();
            if (showCategory == 1) {
                for (JsonElement c : GoodsRoutes.categoryTree(req, store, "0")) {
                    cats.add(Store.pick(c.getAsJsonObject(), "id", "name", "logo"));
                }
            }
            data.add("goods_cat", cats);
            return Reply.ok().put("data", data).put("list", list);
        });
    }

    private static JsonObject module(Request req, Store store, JsonObject m) {
        JsonObject o = Store.pick(m, "id", "title", "vice_title");
        JsonArray details = new JsonArray();
        for (JsonElement de : Store.arr(m, "details")) {
            JsonObject d = de.getAsJsonObject();
            JsonObject out = Store.pick(d, "id", "type", "type_sort", "mod_status", "brand_is_show", "attr");
            JsonArray data = new JsonArray();
            for (JsonElement ie : Store.arr(d, "data")) data.add(detailData(req, store, ie.getAsJsonObject()));
            out.add("data", data);
            details.add(out);
        }
        o.add("details", details);
        return o;
    }

    /** One picture/goods block: image → URL, goods_ids → goods_list, cate_ids → cate_list, brand_ids → brand_list. */
    private static JsonObject detailData(Request req, Store store, JsonObject item) {
        JsonObject o = item.deepCopy();
        if (item.has("image")) o.addProperty("image", req.fileUrl(Store.str(item, "image")));
        JsonArray goods = new JsonArray();
        for (String id : ids(Store.str(item, "goods_ids"))) {
            JsonObject g = store.find("goods", id);
            if (g != null && Store.num(g, "is_on", 1) == 1) goods.add(GoodsRoutes.listItem(req, g));
        }
        o.add("goods_list", goods);
        JsonArray cates = new JsonArray();
        for (String id : ids(Store.str(item, "cate_ids"))) {
            JsonObject c = store.find("categories", id);
            if (c != null) {
                JsonObject x = Store.pick(c, "id", "name");
                x.addProperty("logo", req.fileUrl(Store.str(c, "logo")));
                cates.add(x);
            }
        }
        o.add("cate_list", cates);
        JsonArray brands = new JsonArray();
        for (String id : ids(Store.str(item, "brand_ids"))) {
            JsonObject b = store.find("brands", id);
            if (b != null) {
                JsonObject x = Store.pick(b, "id", "name");
                x.addProperty("logo", req.fileUrl(Store.str(b, "logo")));
                brands.add(x);
            }
        }
        o.add("brand_list", brands);
        return o;
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }
}
