// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the merchant
// school (MerchantSchoolActivity, CourseFragment): course/category, course?page&course_category_id, course/{id},
// course/advert. Rows: "course_categories" {id, name, sort}, "courses" {id, course_category_id, title, question,
// cover, show_type 1-3, font_color, skip_type (1 article content, 2 link, 3 shop page, 4 video), link,
// link_shop_page_id, content, video_id, created_at}; setting "course_advert" (same skip members, cover, is_show).
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SchoolRoutes implements ShopApiServer.Routes {
    static final int PER_PAGE = 10;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiCourseCategoryBean: list = [{id, name}] by sort.
        r.get("course/category", req -> {
            // The new user has found the school: the Mine tab's helper dialog stops (AccountRoutes' is_first_in).
            if (req.user() != null) store.set("users", Store.str(req.user(), "id"), "is_first_in", 0);
            List<JsonObject> rows = store.table("course_categories");
            rows.sort(Comparator.comparingLong(c -> Store.num(c, "sort", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject c : rows) out.add(Store.pick(c, "id", "name"));
            return Reply.list(out);
        });

        // ApiCourseListBean: list = page {current_page, last_page, data[course]} of one category, newest first.
        // The article text (skip_type 1) is left out here; CourseFragment fetches it with course/{id}.
        r.get("course", req -> {
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            String cat = req.required("course_category_id", "课程分类");
            if (store.find("course_categories", cat) == null) return Reply.notFound("课程分类不存在");
            List<JsonObject> rows = store.where("courses", "course_category_id", cat);
            rows.sort(Comparator.comparingLong((JsonObject c) -> -Store.num(c, "created_at", 0))
                    .thenComparing(c -> -Long.parseLong(Store.str(c, "id", "0"))));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject o = skipData(store, req, c, Store.num(c, "skip_type", 0) != 1);
                o.addProperty("id", Store.str(c, "id"));
                o.addProperty("question", Store.str(c, "question", ""));
                o.addProperty("show_type", Store.num(c, "show_type", 2));
                o.addProperty("font_color", Store.str(c, "font_color", ""));
                items.add(o);
            }
            return Reply.list(Reply.page(items, page, PER_PAGE));
        });

        // ApiCourseDetailBean: data = {content, question} of one course.
        r.get("course/{id}", req -> {
            JsonObject c = store.find("courses", req.param("id"));
            if (c == null) return Reply.notFound("课程不存在");
            JsonObject o = new JsonObject();
            o.addProperty("content", Store.str(c, "content", ""));
            o.addProperty("question", Store.str(c, "question", ""));
            return Reply.data(o);
        });

        // ApiSchoolAdvertBean: data = the school's banner card {cover, is_show, title, skip_type, ...}.
        r.get("course/advert", req -> {
            JsonObject a = store.setting("course_advert");
            JsonObject o = skipData(store, req, a, true);
            o.addProperty("is_show", Store.num(a, "is_show", 0));
            return Reply.data(o);
        });
    }

    /** The BaseSkipData members (and cover) of a course or the advert. */
    private static JsonObject skipData(Store store, Request req, JsonObject c, boolean withContent) {
        JsonObject o = new JsonObject();
        o.addProperty("title", Store.str(c, "title", ""));
        String cover = Store.str(c, "cover", "");
        o.addProperty("cover", cover.isEmpty() ? "" : req.fileUrl(cover));
        o.addProperty("skip_type", Store.num(c, "skip_type", 0));
        o.addProperty("link", Store.str(c, "link", ""));
        o.addProperty("link_shop_page_id", Store.str(c, "link_shop_page_id", ""));
        if (withContent) o.addProperty("content", Store.str(c, "content", ""));
        String vid = Store.str(c, "video_id", "");
        JsonObject v = vid.isEmpty() ? null : store.find("videos", vid);
        if (v != null) o.add("video_info", VideoRoutes.info(req, v));
        return o;
    }
}
