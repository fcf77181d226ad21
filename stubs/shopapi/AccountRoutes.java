// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: account
// endpoints (LoginActivity, MineFragment's first load): logins (password or SMS code), login/sms, user/infos,
// user/customerservice.
package shopapi;

import com.google.gson.JsonObject;

final class AccountRoutes implements ShopApiServer.Routes {

    /** Purpose under which login/sms stores its codes (Auth.issueCode / checkCode). */
    static final String SMS_LOGIN = "login";

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // Fields mobile_prefix, mobile_prefix_id, phone and either password or verification_code.
        // Binds the user to the session of the Authorization token (from GET init); ApiEmptyDataBean.
        r.post("logins", req -> {
            Auth.Session s = req.session();
            if (s == null) return Reply.error(Reply.AUTHORIZATION_INVALID, "授权已失效，请重试");
            String phone = req.required("phone", "手机号");
            String password = req.param("password");
            String code = req.param("verification_code");
            JsonObject user = userByPhone(store, phone);
            String prefix = req.param("mobile_prefix");
            if (user != null && prefix != null && !prefix.isEmpty()
                    && !prefix.equals(Store.str(user, "mobile_prefix", "86"))) {
                user = null;
            }
            if (password != null && !password.isEmpty()) {
                if (user == null || !password.equals(Store.str(user, "password"))) {
                    return Reply.error(Reply.LOGIN_FAILED, "手机号或密码错误");
                }
            } else if (code != null && !code.isEmpty()) {
                if (!server.auth().checkCode(SMS_LOGIN, phone, code)) {
                    return Reply.error(Reply.CODE_INVALID, "验证码错误或已过期");
                }
                if (user == null) return Reply.error(Reply.LOGIN_FAILED, "该手机号未注册");
            } else {
                return Reply.badParam("请输入密码或验证码");
            }
            if (Store.num(user, "status", 1) != 1) return Reply.error(Reply.LOGIN_FAILED, "账号已被禁用");
            server.auth().login(s, Store.str(user, "id"));
            return Reply.data(new JsonObject());
        });

        // Fields mobile_prefix, mobile_prefix_id, phone. Issues a login code for a registered phone (printed to
        // stdout); ApiEmptyDataBean.
        r.post("login/sms", req -> {
            String phone = req.required("phone", "手机号");
            if (!phone.matches("\\d{6,15}")) return Reply.badParam("手机号格式不正确");
            if (userByPhone(store, phone) == null) return Reply.error(Reply.LOGIN_FAILED, "该手机号未注册");
            server.auth().issueCode(SMS_LOGIN, phone);
            return Reply.data(new JsonObject());
        });

        // ApiUserInfoBean / ApiUserInfoBan: data = the logged-in user with order and message counters.
        r.get("user/infos", req -> Reply.data(userInfo(req, store, req.requireUser())));

        // ApiCustomerServiceDetailBean: data{name, head_img_url, qrcode_url}.
        r.get("user/customerservice", req -> {
            JsonObject cs = store.setting("customer_service");
            JsonObject d = new JsonObject();
            d.addProperty("name", Store.str(cs, "name", ""));
            d.addProperty("head_img_url", req.fileUrl(Store.str(cs, "head_img")));
            d.addProperty("qrcode_url", req.fileUrl(Store.str(cs, "qrcode")));
            return Reply.data(d);
        });
    }

    static JsonObject userByPhone(Store store, String phone) {
        if (phone == null) return null;
        for (JsonObject u : store.where("users", "phone", phone.trim())) return u;
        return null;
    }

    static JsonObject userInfo(Request req, Store store, JsonObject user) {
        String uid = Store.str(user, "id");
        JsonObject d = Store.pick(user, "id", "username", "phone", "sex", "birthday", "email", "status",
                "mobile_prefix", "mobile_prefix_id", "shop_level_id", "is_area_admin", "is_shop_vip",
                "is_shop_privilege", "can_price_adjustment", "can_buy_preferential_goods", "sender_name",
                "is_show_customer", "is_enabled_preference");
        d.addProperty("headimg", req.fileUrl(Store.str(user, "headimg")));
        d.addProperty("shop_url", Store.str(user, "shop_url", ""));
        int waitPay = 0, waitShip = 0, shipped = 0;
        for (JsonObject o : store.where("orders", "user_id", uid)) {
            String status = Store.str(o, "status", "created");
            boolean paid = Store.num(o, "pay_status", 0) == 1;
            if ("created".equals(status) && !paid) waitPay++;
            else if ("created".equals(status)) waitShip++;
            else if ("shipped".equals(status)) shipped++;
        }
        d.addProperty("wait_pay_order", waitPay);
        d.addProperty("wait_shipments_order", waitShip);
        d.addProperty("shipments_order", shipped);
        d.addProperty("refund_order", store.where("refunds", "user_id", uid).size());
        d.addProperty("shop_order_num", store.where("orders", "shop_user_id", uid).size());
        int unreadSys = 0, unreadTrans = 0;
        for (JsonObject n : store.where("notices", "user_id", uid)) {
            if (Store.num(n, "is_read", 0) == 1) continue;
            if ("trans".equals(Store.str(n, "kind"))) unreadTrans++;
            else unreadSys++;
        }
        d.addProperty("unread_sys_notice_num", unreadSys);
        d.addProperty("unread_trans_mes_num", unreadTrans);
        d.addProperty("unread_notice_num", unreadSys + unreadTrans);
        d.addProperty("msg_num", unreadSys + unreadTrans);
        d.addProperty("chat_num", 0);
        d.addProperty("is_wechat", 0);
        d.addProperty("is_qq", 0);
        d.addProperty("is_weibo", 0);
        return d;
    }
}
