// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: account
// endpoints (LoginActivity, MineFragment's first load): logins (password or SMS code), login/sms, user/infos,
// user/customerservice; registration, password reset/change, phone binding, third-party sign-in and binding,
// profile edit and avatar upload, logout, account deletion, partner application and the info pages.
package shopapi;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
                if (user == null || !passwordMatches(user, password)) {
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

        registerAccountRoutes(r, server);
    }

    /** Purposes of the other SMS codes. */
    static final String SMS_REGISTER = "register";
    static final String SMS_FORGET = "forget";
    static final String SMS_EDIT = "edit";
    static final String SMS_BINDING = "binding";
    static final String SMS_APPLY = "apply";

    /** Third-party kinds as stored in table "oauths" (oauth_type); unbind/oauths numbers them 1, 2, 3. */
    static final String[] OAUTH_KINDS = {"wechat", "qq", "weibo"};

    private void registerAccountRoutes(Router r, ShopApiServer server) {
        Store store = server.store();

        // ---- registration (RegisterActivity) -----------------------------------------------------------

        // ApiRegisterCreateBean: data.nickname = the name the new account will get (the pending third-party
        // sign-in's name when there is one).
        r.get("register/create", req -> {
            JsonObject pending = pendingOauth(store, req.token());
            JsonObject d = new JsonObject();
            d.addProperty("nickname", pending != null ? Store.str(pending, "name", "新用户") : "新用户");
            return Reply.data(d);
        });

        // Fields mobile_prefix, mobile_prefix_id, phone, optional type=bind. ApiMsmBean: data.is_user = 1 when the
        // phone already has an account (the app then logs in instead of registering).
        r.post("register/sms", req -> {
            String phone = phoneParam(req);
            JsonObject d = new JsonObject();
            d.addProperty("is_user", userByPhone(store, phone) != null ? 1 : 0);
            server.auth().issueCode(SMS_REGISTER, phone);
            return Reply.data(d);
        });

        // Fields [mobile_prefix, mobile_prefix_id,] phone, verification_code, [password]. Creates the account when
        // the phone has none (the password as sent), logs the session in and joins a pending third-party sign-in
        // to the account. ApiRegisterBean: data.is_bind = 1 when that account already has another account of
        // the same kind bound (the app then offers user/updatebind).
        r.post("register/phones", req -> {
            Auth.Session s = req.session();
            if (s == null) return Reply.error(Reply.AUTHORIZATION_INVALID, "授权已失效，请重试");
            String phone = phoneParam(req);
            if (!server.auth().checkCode(SMS_REGISTER, phone, req.param("verification_code"))) {
                return Reply.error(Reply.CODE_INVALID, "验证码错误或已过期");
            }
            JsonObject user = userByPhone(store, phone);
            JsonObject pending = pendingOauth(store, s.token);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", phone);
                user.addProperty("password", req.param("password", ""));
                user.addProperty("mobile_prefix", req.param("mobile_prefix", "86"));
                user.addProperty("mobile_prefix_id", req.param("mobile_prefix_id", "1"));
                user.addProperty("username", pending != null ? Store.str(pending, "name", "新用户")
                        : "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                user.addProperty("headimg", "");
                user.addProperty("status", 1);
                user.addProperty("shop_level_id", "0");
                user.addProperty("is_first_in", 1);
                user.addProperty("created_at", System.currentTimeMillis() / 1000);
                store.insert("users", user);
            } else if (Store.num(user, "status", 1) != 1) {
                return Reply.error(Reply.LOGIN_FAILED, "账号已被禁用");
            }
            String uid = Store.str(user, "id");
            int isBind = 0;
            if (pending != null) {
                String kind = Store.str(pending, "oauth_type");
                if (oauthOf(store, uid, kind) != null) {
                    isBind = 1;          // keeps the pending row until user/updatebind or a new sign-in
                } else {
                    store.set("oauths", Store.str(pending, "id"), "user_id", uid);
                    store.set("oauths", Store.str(pending, "id"), "token", "");
                }
            }
            server.auth().login(s, uid);
            JsonObject d = new JsonObject();
            d.addProperty("is_bind", isBind);
            return Reply.data(d);
        });

        // Replaces the account's bound third-party sign-in of that kind by the pending one. ApiUpdateBindBean.
        r.post("user/updatebind", req -> {
            JsonObject user = req.requireUser();
            JsonObject pending = pendingOauth(store, req.token());
            if (pending == null) return Reply.error(Reply.NOT_FOUND, "没有待绑定的第三方账号");
            String uid = Store.str(user, "id");
            JsonObject old = oauthOf(store, uid, Store.str(pending, "oauth_type"));
            if (old != null) store.remove("oauths", Store.str(old, "id"));
            store.set("oauths", Store.str(pending, "id"), "user_id", uid);
            store.set("oauths", Store.str(pending, "id"), "token", "");
            JsonObject d = new JsonObject();
            d.addProperty("update_bind", 1);
            return Reply.data(d);
        });

        // ---- passwords (ResetPwdActivity, EditPwdActivity) --------------------------------------------------

        // Fields mobile_prefix, mobile_prefix_id, phone. ApiMsmBean.
        r.post("forget/passwords/sms", req -> {
            String phone = phoneParam(req);
            JsonObject user = userByPhone(store, phone);
            if (user == null) return Reply.error(Reply.LOGIN_FAILED, "该手机号未注册");
            server.auth().issueCode(SMS_FORGET, phone);
            JsonObject d = new JsonObject();
            // ResetPwdActivity counts the send as done (toast, countdown) only when is_user is 0.
            d.addProperty("is_user", 0);
            return Reply.data(d);
        });

        // Fields mobile_prefix, mobile_prefix_id, phone, verification_code, password. ApiResetPwdBean.
        r.post("forget/passwords", req -> {
            String phone = phoneParam(req);
            String password = req.required("password", "密码");
            JsonObject user = userByPhone(store, phone);
            if (user == null) return Reply.error(Reply.LOGIN_FAILED, "该手机号未注册");
            if (!server.auth().checkCode(SMS_FORGET, phone, req.param("verification_code"))) {
                return Reply.error(Reply.CODE_INVALID, "验证码错误或已过期");
            }
            store.set("users", Store.str(user, "id"), "password", password);
            return Reply.ok();
        });

        // Sends a code to the logged-in user's phone. ApiEmptyDataBean.
        r.post("edit/passwords/sms", req -> {
            JsonObject user = req.requireUser();
            server.auth().issueCode(SMS_EDIT, Store.str(user, "phone"));
            return Reply.data(new JsonObject());
        });

        // Fields verification_code, new_password. ApiEmptyDataBean.
        r.post("edit/passwords", req -> {
            JsonObject user = req.requireUser();
            String password = req.required("new_password", "新密码");
            if (!server.auth().checkCode(SMS_EDIT, Store.str(user, "phone"), req.param("verification_code"))) {
                return Reply.error(Reply.CODE_INVALID, "验证码错误或已过期");
            }
            store.set("users", Store.str(user, "id"), "password", password);
            return Reply.data(new JsonObject());
        });

        // Fields mobile_prefix, mobile_prefix_id, phone, password (no code): sets the password of the account the
        // session has just registered or logged in with (RegisterActivity after register/phones).
        r.post("register/passwords", req -> {
            JsonObject user = req.requireUser();
            String phone = phoneParam(req);
            if (!phone.equals(Store.str(user, "phone"))) return Reply.error(Reply.NOT_ALLOWED, "手机号与当前账号不符");
            store.set("users", Store.str(user, "id"), "password", req.required("password", "密码"));
            return Reply.data(new JsonObject());
        });

        // ---- phone binding (BindPhoneActivity) ----------------------------------------------------------

        // Fields phone, mobile_prefix. The new phone must not belong to another account. ApiEmptyDataBean.
        r.post("binding/sms", req -> {
            JsonObject user = req.requireUser();
            String phone = phoneParam(req);
            JsonObject other = userByPhone(store, phone);
            if (other != null && !Store.str(other, "id").equals(Store.str(user, "id"))) {
                return Reply.error(Reply.NOT_ALLOWED, "该手机号已绑定其他账号");
            }
            server.auth().issueCode(SMS_BINDING, phone);
            return Reply.data(new JsonObject());
        });

        // Fields mobile_prefix, mobile_prefix_id, phone, verification_code. ApiEmptyDataBean.
        r.post("user/binding", req -> {
            JsonObject user = req.requireUser();
            String phone = phoneParam(req);
            JsonObject other = userByPhone(store, phone);
            if (other != null && !Store.str(other, "id").equals(Store.str(user, "id"))) {
                return Reply.error(Reply.NOT_ALLOWED, "该手机号已绑定其他账号");
            }
            if (!server.auth().checkCode(SMS_BINDING, phone, req.param("verification_code"))) {
                return Reply.error(Reply.CODE_INVALID, "验证码错误或已过期");
            }
            String uid = Store.str(user, "id");
            store.set("users", uid, "phone", phone);
            if (req.param("mobile_prefix") != null) store.set("users", uid, "mobile_prefix", req.param("mobile_prefix"));
            if (req.param("mobile_prefix_id") != null) store.set("users", uid, "mobile_prefix_id", req.param("mobile_prefix_id"));
            return Reply.data(new JsonObject());
        });

        // ---- third-party sign-in and binding (LoginActivity, UserInfoActivity) ----------------------------

        // Query type=app, platform, state and code. Without a code: data.state (a new state for the WeChat
        // request). With state and code: the code stands for the WeChat account (the exchange with WeChat can't
        // be had here); a logged-in session binds it, otherwise it logs in the account it is bound to or is kept
        // as the session's pending sign-in. Then the reply is error 100001 (the app's "done, ask islogins").
        r.get("wechat/oauths", req -> {
            Auth.Session s = req.session();
            if (s == null) return Reply.error(Reply.AUTHORIZATION_INVALID, "授权已失效，请重试");
            String code = req.param("code");
            if (code == null || code.isEmpty()) {
                String state = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
                JsonObject st = new JsonObject();
                st.addProperty("state", state);
                st.addProperty("token", s.token);
                store.insert("oauth_states", st);
                JsonObject d = new JsonObject();
                d.addProperty("state", state);
                return Reply.data(d);
            }
            String state = req.param("state");
            boolean known = false;
            for (JsonObject st : store.where("oauth_states", "state", state == null ? "" : state)) {
                if (s.token.equals(Store.str(st, "token"))) {
                    store.remove("oauth_states", Store.str(st, "id"));
                    known = true;
                    break;
                }
            }
            if (!known) return Reply.badParam("授权状态无效");
            Reply refusal = signIn(server, s, "wechat", "wx-" + code, "微信用户");
            return refusal != null ? refusal : Reply.error(OAUTH_DONE, "授权完成");
        });

        // Query device, oauth_type (QQ | Weibo), uid, openid, access_token. Same sign-in/bind as above; replies
        // ApiEmptyDataBean, after which the app asks islogins.
        r.get("oauths", req -> {
            Auth.Session s = req.session();
            if (s == null) return Reply.error(Reply.AUTHORIZATION_INVALID, "授权已失效，请重试");
            String type = req.required("oauth_type", "oauth_type").toLowerCase();
            if (!"qq".equals(type) && !"weibo".equals(type) && !"wechat".equals(type)) return Reply.badParam("不支持的登录方式");
            String uid = req.param("uid");
            if (uid == null || uid.isEmpty()) uid = req.param("openid");
            if (uid == null || uid.isEmpty()) return Reply.badParam("缺少第三方账号标识");
            Reply refusal = signIn(server, s, type, uid, "qq".equals(type) ? "QQ用户" : "微博用户");
            return refusal != null ? refusal : Reply.data(new JsonObject());
        });

        // Field oauth_type: 1 WeChat, 2 QQ, 3 Weibo. ApiEmptyDataBean.
        r.post("unbind/oauths", req -> {
            JsonObject user = req.requireUser();
            int n = req.intParam("oauth_type", 0);
            if (n < 1 || n > 3) return Reply.badParam("oauth_type 无效");
            JsonObject o = oauthOf(store, Store.str(user, "id"), OAUTH_KINDS[n - 1]);
            if (o == null) return Reply.error(Reply.NOT_FOUND, "未绑定该账号");
            store.remove("oauths", Store.str(o, "id"));
            return Reply.data(new JsonObject());
        });

        // ---- profile (UserInfoActivity) -----------------------------------------------------------------

        // Multipart: file, upload_type, upload_setting. Keeps the file; ApiFileUpdateBean data{upload_id, path,
        // url, origin_filename}.
        r.post("upload/common/file", req -> {
            JsonObject user = req.requireUser();
            Request.Part file = null;
            for (Request.Part p : req.files()) if ("file".equals(p.name)) file = p;
            if (file == null && !req.files().isEmpty()) file = req.files().get(0);
            if (file == null || file.bytes.length == 0) return Reply.badParam("请选择文件");
            String orig = file.filename == null ? "file" : file.filename;
            int dot = orig.lastIndexOf('.');
            String ext = dot >= 0 ? orig.substring(dot).toLowerCase() : ".jpg";
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            row.addProperty("upload_type", req.param("upload_type", ""));
            row.addProperty("origin_filename", orig);
            store.insert("uploads", row);
            String name = "upload-" + Store.str(row, "id") + ext;
            store.set("uploads", Store.str(row, "id"), "path", name);
            server.files().put(name, file.bytes);
            JsonObject d = new JsonObject();
            d.addProperty("upload_id", Store.str(row, "id"));
            d.addProperty("path", name);
            d.addProperty("url", req.fileUrl(name));
            d.addProperty("origin_filename", orig);
            return Reply.data(d);
        });

        // PUT, field username or headimg (an upload_id from upload/common/file). ApiEmptyDataBean.
        r.put("user/edit", req -> {
            JsonObject user = req.requireUser();
            String uid = Store.str(user, "id");
            String name = req.param("username");
            String head = req.param("headimg");
            if (name == null && head == null) return Reply.badParam("没有要修改的内容");
            if (name != null) {
                name = name.trim();
                if (name.isEmpty() || name.length() > 10) return Reply.badParam("昵称为 1-10 个字符");
                store.set("users", uid, "username", name);
            }
            if (head != null) {
                JsonObject up = store.find("uploads", head);
                if (up == null || !uid.equals(Store.str(up, "user_id"))) return Reply.notFound("图片不存在");
                store.set("users", uid, "headimg", Store.str(up, "path"));
            }
            return Reply.data(new JsonObject());
        });

        // Logs the session out. ApiEmptyDataBean.
        r.post("out/logins", req -> {
            Auth.Session s = req.session();
            if (s == null || s.userId == null) return Reply.noLogin();
            server.auth().logout(s);
            return Reply.data(new JsonObject());
        });

        // ---- account deletion (UserInfoActivity, CancelAccountActivity) --------------------------------------

        // ApiLogoutApplyStatusBean: data{is_apply, audit_status (0 pending, 1 passed, 2 refused)}.
        r.get("logoutapply/status", req -> {
            JsonObject user = req.requireUser();
            JsonObject apply = logoutApply(store, Store.str(user, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("is_apply", apply != null ? 1 : 0);
            d.addProperty("audit_status", apply != null ? Store.num(apply, "audit_status", 0) : 0);
            return Reply.data(d);
        });

        // Submits the deletion request (audited later, status 0). ApiLogoutApplyBean.
        r.post("logoutapply", req -> {
            JsonObject user = req.requireUser();
            String uid = Store.str(user, "id");
            JsonObject apply = logoutApply(store, uid);
            if (apply != null && Store.num(apply, "audit_status", 0) == 0) {
                return Reply.error(Reply.NOT_ALLOWED, "注销申请已提交，请等待审核");
            }
            if (apply != null) store.remove("logout_applys", Store.str(apply, "id"));
            JsonObject row = new JsonObject();
            row.addProperty("user_id", uid);
            row.addProperty("audit_status", 0);
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.insert("logout_applys", row);
            return Reply.ok();
        });

        // Query terminal (is_submit). ApiLogoutProtocolBean: data.message = the deletion notice (HTML).
        r.get("logoutapply/protocol", req -> infoPage(store, "logout_protocol", "message",
                "<h3>注销须知</h3><p>注销后，账号的资料、订单记录和绑定关系将无法找回。</p>"
                        + "<p>提交申请后平台会进行审核，审核期间账号仍可登录。</p>"));

        // ---- partner application (ApplyForAccountActivity) -------------------------------------------------

        // Fields phone, mobile_prefix: code for the application. ApiEmptyDataBean.
        r.post("registered/sms", req -> {
            String phone = phoneParam(req);
            server.auth().issueCode(SMS_APPLY, phone);
            return Reply.data(new JsonObject());
        });

        // Fields name, phone, mobile_prefix_id, verification_code, origin, code (invitation), wxno, password,
        // confirm_password. Stores the application (table agency_applys). ApiEmptyDataBean.
        r.post("agency/applys", req -> {
            String phone = phoneParam(req);
            String name = req.required("name", "姓名");
            String password = req.required("password", "密码");
            if (!password.equals(req.param("confirm_password"))) return Reply.badParam("两次输入密码不一致");
            if (!server.auth().checkCode(SMS_APPLY, phone, req.param("verification_code"))) {
                return Reply.error(Reply.CODE_INVALID, "验证码错误或已过期");
            }
            for (JsonObject a : store.where("agency_applys", "phone", phone)) {
                if (Store.num(a, "audit_status", 0) == 0) return Reply.error(Reply.NOT_ALLOWED, "申请已提交，请等待审核");
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", name);
            row.addProperty("phone", phone);
            row.addProperty("mobile_prefix_id", req.param("mobile_prefix_id", "1"));
            row.addProperty("origin", req.param("origin", ""));
            row.addProperty("invite_code", req.param("code", ""));
            row.addProperty("wxno", req.param("wxno", ""));
            row.addProperty("password", password);
            row.addProperty("audit_status", 0);
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.insert("agency_applys", row);
            return Reply.data(new JsonObject());
        });

        // ---- info pages (WebActivity) -------------------------------------------------------------------

        r.get("get/intros", req -> infoPage(store, "about_us", "intro",
                "<h3>关于我们</h3><p>一个面向小店店主的跨境商品采购与分享平台。</p>"));
        r.get("privacy/policy", req -> infoPage(store, "privacy_policy", "content",
                "<h3>隐私政策</h3><p>我们只收集提供服务所需的信息（手机号、收货地址、订单），不会出售给第三方。</p>"));
        r.get("register/protocol", req -> infoPage(store, "register_protocol", "content",
                "<h3>入驻协议</h3><p>入驻前请确认所填资料真实有效。</p>"));
        r.get("user/senior/agency", req -> infoPage(store, "senior_agency", "desc",
                "<h3>高级代理</h3><p>高级代理可获得更低的进货价和区域分红。</p>"));
        // The freight rule that settlement charges (SettlementRoutes): the setting's text only.
        r.get("get/express/desc", req -> infoPage(store, "express_desc", "express_desc", ""));
    }

    /** Error code the app treats as "third-party authorisation done, ask islogins" (LoginActivity, UserInfoActivity). */
    static final String OAUTH_DONE = "100001";

    /** Reply with data.{field} = the text of setting {name}.content, or the default text. */
    private static Reply infoPage(Store store, String name, String field, String def) {
        JsonObject d = new JsonObject();
        d.addProperty(field, Store.str(store.setting(name), "content", def));
        return Reply.data(d);
    }

    /**
     * Third-party sign-in of kind/uid on session s: a logged-in session binds it (refused when another account
     * holds it); otherwise the bound account is logged in, or the identity is kept as the session's pending
     * sign-in (islogins then reports is_auth 1, is_user 0 and the app registers/binds a phone). Null = done.
     */
    private static Reply signIn(ShopApiServer server, Auth.Session s, String kind, String uid, String name) {
        Store store = server.store();
        JsonObject owner = null;
        for (JsonObject o : store.where("oauths", "uid", uid)) {
            if (kind.equals(Store.str(o, "oauth_type")) && !Store.str(o, "user_id", "").isEmpty()) owner = o;
        }
        if (s.userId != null) {
            if (owner != null && !s.userId.equals(Store.str(owner, "user_id"))) {
                return Reply.error(Reply.NOT_ALLOWED, "该账号已绑定其他用户");
            }
            if (owner == null) {
                JsonObject old = oauthOf(store, s.userId, kind);
                if (old != null) store.remove("oauths", Store.str(old, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("oauth_type", kind);
                row.addProperty("uid", uid);
                row.addProperty("name", name);
                row.addProperty("user_id", s.userId);
                row.addProperty("token", "");
                store.insert("oauths", row);
            }
            return null;
        }
        if (owner != null) {
            JsonObject user = store.find("users", Store.str(owner, "user_id"));
            if (user == null || Store.num(user, "status", 1) != 1) return Reply.error(Reply.LOGIN_FAILED, "账号已被禁用");
            server.auth().login(s, Store.str(user, "id"));
            return null;
        }
        JsonObject pending = pendingOauth(store, s.token);
        if (pending != null) store.remove("oauths", Store.str(pending, "id"));
        JsonObject row = new JsonObject();
        row.addProperty("oauth_type", kind);
        row.addProperty("uid", uid);
        row.addProperty("name", name);
        row.addProperty("user_id", "");
        row.addProperty("token", s.token);
        store.insert("oauths", row);
        return null;
    }

    /** The third-party sign-in waiting on this session token for a phone (no account yet), or null. */
    static JsonObject pendingOauth(Store store, String token) {
        if (token == null) return null;
        for (JsonObject o : store.where("oauths", "token", token)) {
            if (Store.str(o, "user_id", "").isEmpty()) return o;
        }
        return null;
    }

    static JsonObject oauthOf(Store store, String userId, String kind) {
        for (JsonObject o : store.where("oauths", "user_id", userId)) {
            if (kind.equals(Store.str(o, "oauth_type"))) return o;
        }
        return null;
    }

    private static JsonObject logoutApply(Store store, String userId) {
        for (JsonObject a : store.where("logout_applys", "user_id", userId)) return a;
        return null;
    }

    private static String phoneParam(Request req) {
        String phone = req.required("phone", "手机号").trim();
        if (!phone.matches("\\d{6,15}")) throw new Request.BadRequest("手机号格式不正确");
        return phone;
    }

    /**
     * The app sends passwords as the lower-case MD5 hex of what was typed (ApiService2); accounts keep what was
     * sent when they were made, the seed keeps plain text. Either form matches.
     */
    static boolean passwordMatches(JsonObject user, String given) {
        String stored = Store.str(user, "password", "");
        if (stored.isEmpty() || given == null) return false;
        return stored.equals(given) || md5(stored).equalsIgnoreCase(given) || stored.equalsIgnoreCase(md5(given));
    }

    static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
        // A shop owner (a level other than "0", as the Mine tab reads it) has a shop page, by default the shop code's.
        String level = Store.str(user, "shop_level_id", "0");
        String shopUrl = Store.str(user, "shop_url", "");
        d.addProperty("shop_url", !shopUrl.isEmpty() || level.isEmpty() || "0".equals(level) ? shopUrl : req.baseUrl() + "/shop/" + uid);
        // Badges: the user's level's icon, the privilege icon while preference is on, the senior icon of an area admin.
        d.addProperty("level_icon", req.fileUrl(Store.str(store.find("shop_levels", level), "icon")));
        d.addProperty("preferential_icon", Store.num(user, "is_enabled_preference", 0) != 1 ? ""
                : req.fileUrl(Store.str(store.setting("preferential"), "icon")));
        d.addProperty("senior_agency_icon", !"true".equals(Store.str(user, "is_area_admin")) ? ""
                : req.fileUrl(Store.str(store.setting("senior_agency"), "icon")));
        // 1 until the new user has visited the merchant school the helper dialog points to (SchoolRoutes).
        d.addProperty("is_first_in", Store.num(user, "is_first_in", 0));
        int waitPay = 0, waitShip = 0, shipped = 0;
        for (JsonObject o : store.where("orders", "user_id", uid)) {
            if (!OrderQueryRoutes.isMyOrder(o)) continue;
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
            if (MessageRoutes.KIND_TRANS.equals(Store.str(n, "kind"))) unreadTrans++;
            else unreadSys++;
        }
        d.addProperty("unread_sys_notice_num", unreadSys);
        d.addProperty("unread_trans_mes_num", unreadTrans);
        d.addProperty("unread_notice_num", unreadSys + unreadTrans);
        d.addProperty("msg_num", unreadSys + unreadTrans);
        d.addProperty("chat_num", 0);
        for (String kind : OAUTH_KINDS) {
            JsonObject o = oauthOf(store, uid, kind);
            d.addProperty("is_" + kind, o != null ? 1 : 0);
            if (o != null) d.addProperty(kind + "_name", Store.str(o, "name", ""));
        }
        return d;
    }
}
