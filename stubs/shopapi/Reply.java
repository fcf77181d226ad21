// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: JSON replies
// in the app's envelope. Every reply carries the flags both clients check (BaseHttpResult / ApiBeanAbstact):
// "status" and "result" (success when either is true), "error_code" (text) and "error_msg".
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class Reply {

    /** Codes the app's observers handle by name (com.jalrero.mg.api.ApiException / network.api.ApiException). */
    public static final String NO_LOGIN = "NO LOGIN";
    public static final String AUTHORIZATION_INVALID = "AUTHORIZATION_INVALID";
    /** Other failures: numeric text, shown to the user as a toast with error_msg. */
    public static final String PARAM_ERROR = "40001";
    public static final String LOGIN_FAILED = "40002";
    public static final String CODE_INVALID = "40003";
    public static final String NOT_FOUND = "40004";
    public static final String NOT_ALLOWED = "40005";
    public static final String SERVER_ERROR = "100000";

    public final int httpStatus;
    public final String contentType;
    public final JsonObject json;
    public final byte[] bytes;

    private Reply(int httpStatus, String contentType, JsonObject json, byte[] bytes) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.json = json;
        this.bytes = bytes;
    }

    /** Success envelope; add the bean's own fields with {@link #put}. */
    public static Reply ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("result", true);
        o.addProperty("error_code", "0");
        o.addProperty("error_msg", "");
        return new Reply(200, "application/json; charset=utf-8", o, null);
    }

    /** Success with a "data" member (most beans: getData()). */
    public static Reply data(JsonElement data) {
        return ok().put("data", data);
    }

    /** Success with a "list" member (beans that read .list / getList()). */
    public static Reply list(JsonElement list) {
        return ok().put("list", list);
    }

    /** Failure envelope: both flags false, so the clients raise ApiException(error_code, error_msg). */
    public static Reply error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("result", false);
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return new Reply(200, "application/json; charset=utf-8", o, null);
    }

    public static Reply noLogin() {
        return error(NO_LOGIN, "请先登录");
    }

    public static Reply badParam(String msg) {
        return error(PARAM_ERROR, msg);
    }

    public static Reply notFound(String msg) {
        return error(NOT_FOUND, msg);
    }

    /** Raw bytes (files the server hands out: images, the update package). */
    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, null, bytes);
    }

    /** Plain HTTP error with an envelope body (unknown path, wrong method). */
    public static Reply http(int status, String code, String msg) {
        Reply r = error(code, msg);
        return new Reply(status, r.contentType, r.json, null);
    }

    public Reply put(String key, JsonElement value) {
        json.add(key, value);
        return this;
    }

    public Reply put(String key, String value) {
        json.addProperty(key, value);
        return this;
    }

    public Reply put(String key, Number value) {
        json.addProperty(key, value);
        return this;
    }

    public Reply put(String key, Boolean value) {
        json.addProperty(key, value);
        return this;
    }

    public boolean isSuccess() {
        return json != null && json.get("status").getAsBoolean();
    }

    /**
     * Laravel-style page object used by the list beans: current_page, last_page, per_page, total, data.
     * page starts at 1; a page past the end gives an empty data array.
     */
    public static JsonObject page(List<? extends JsonElement> all, int page, int perPage) {
        if (page < 1) page = 1;
        if (perPage < 1) perPage = 10;
        int total = all.size();
        int last = Math.max(1, (total + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) {
            data.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        o.addProperty("per_page", perPage);
        o.addProperty("total", total);
        o.add("data", data);
        return o;
    }
}
