// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the agency
// store's customers (visitors, members), their orders and refunds, regional dividends, the store template and
// the store's share code. Money is in fen, like the other areas.
// Tables (keyed by the shop owner's user id):
//   agency_customers {id, user_id, customer_user_id, name, phone, mobile_prefix, created_at}
//   agency_visits {id, user_id, visitor_user_id, goods_id, created_at}
//   refunds (shared with my-orders) {id, sn, order_id, user_id, sku_id or order_goods_id, reason, desc, type, status, shop_status,
//     amount or required_amount, created_at, reject_reason, progress[{created_at, reason}]}
//   agency_dividends {id, user_id (area admin), shop_user_id, month yyyy-MM, sales_amount, percent, dividend_amount}
//   agency_configs (AgencyRoutes) gains tpl_type / tpl_value / tpl_name.
// A customer's orders are the "orders" rows whose user_id is one of the shop's customers.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AgencyClientRoutes implements ShopApiServer.Routes {

    /** Purpose under which customer/sms keeps its codes. */
    static final String SMS_CUSTOMER = "customer";
    /** Members a VIP shop may add; other shops may add none. */
    static final int VIP_MEMBER_QUOTA = 10;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ---- visitors ----
        // ApiVisitsListBean: list{current_page, last_page, total, data[{id, headimg, username, created_at (first
        // visit, ms), visit_count, user_type, user_type_name}]}, newest first visit first. Query: page, username.
        r.get("get/user/visits", req -> {
            JsonObject user = req.requireUser();
            String name = req.param("username", "").trim();
            List<JsonElement> items = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : visitsByVisitor(store, user).entrySet()) {
                JsonObject v = visitor(req, store, user, e.getKey(), e.getValue());
                if (v == null || (!name.isEmpty() && !Store.str(v, "username", "").contains(name))) continue;
                items.add(v);
            }
            items.sort(Comparator.comparingLong((JsonElement v) -> -Store.num(v.getAsJsonObject(), "created_at", 0)));
            return Reply.list(Reply.page(items, req.intParam("page", 1), 20));
        });
        // ApiVisiterInfoBean: data{..., order_total_amount (paid orders, fen)}.
        r.get("get/user/visits/{visiterId}", req -> {
            JsonObject user = req.requireUser();
            String vid = req.param("visiterId");
            List<JsonObject> visits = visitsByVisitor(store, user).get(vid);
            if (visits == null) return Reply.notFound("访客不存在");
            JsonObject v = visitor(req, store, user, vid, visits);
            if (v == null) return Reply.notFound("访客不存在");
            long total = 0;
            for (JsonObject o : store.where("orders", "user_id", vid)) {
                int st = OrderQueryRoutes.appStatus(o);
                if (st >= 1 && st <= 3) total += Store.num(o, "total_price", 0);
            }
            v.addProperty("order_total_amount", total);
            return Reply.data(v);
        });
        // ApiVisitsGoodsData: list{current_page, last_page, data[goods]} — the goods the visitor bought here.
        r.get("get/user/visits/goodses/{visiterId}", req -> {
            JsonObject user = req.requireUser();
            String vid = req.param("visiterId");
            if (!visitsByVisitor(store, user).containsKey(vid)) return Reply.notFound("访客不存在");
            List<String> seen = new ArrayList<>();
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : store.where("orders", "user_id", vid)) {
                for (JsonElement line : Store.arr(o, "goods")) {
                    String gid = Store.str(line.getAsJsonObject(), "goods_id");
                    JsonObject g = store.find("goods", gid);
                    if (g == null || seen.contains(gid)) continue;
                    seen.add(gid);
                    items.add(GoodsRoutes.listItem(req, g));
                }
            }
            return Reply.list(Reply.page(items, req.intParam("page", 1), 20));
        });

        // ---- members ----
        // ApiMemberListBean: data{shop_vip_num, used_shop_vip_num}, list{page of Member}. Query: page, name.
        r.get("user/customer", req -> {
            JsonObject user = req.requireUser();
            String name = req.param("name", "").trim();
            List<JsonObject> rows = customers(store, user);
            rows.sort(Comparator.comparingLong((JsonObject c) -> -Store.num(c, "created_at", 0)));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : rows) {
                if (!name.isEmpty() && !Store.str(c, "name", "").contains(name) && !Store.str(c, "phone", "").contains(name)) continue;
                items.add(member(req, store, c));
            }
            JsonObject total = new JsonObject();
            total.addProperty("shop_vip_num", quota(user));
            total.addProperty("used_shop_vip_num", rows.size());
            return Reply.data(total).put("list", Reply.page(items, req.intParam("page", 1), 20));
        });
        // Code for adding a member by phone. Form: phone, mobile_prefix.
        r.post("customer/sms", req -> {
            req.requireUser();
            String phone = req.required("phone", "手机号");
            server.auth().issueCode(SMS_CUSTOMER, phone);
            return Reply.ok();
        });
        // Form: name, mobile_prefix, mobile_prefix_id, phone, code, password, confirm_password. An existing user
        // with that phone becomes the member; otherwise a user is created with the password.
        r.post("add/user/customer", req -> {
            JsonObject user = req.requireUser();
            String name = req.required("name", "姓名");
            String phone = req.required("phone", "手机号");
            String code = req.required("code", "验证码");
            if (customers(store, user).size() >= quota(user)) return Reply.error(Reply.NOT_ALLOWED, "会员名额已用完");
            if (!server.auth().checkCode(SMS_CUSTOMER, phone, code)) return Reply.error(Reply.CODE_INVALID, "验证码错误");
            List<JsonObject> found = store.where("users", "phone", phone);
            JsonObject member;
            if (found.isEmpty()) {
                String pwd = req.required("password", "密码");
                if (pwd.length() < 6) return Reply.badParam("密码至少6位");
                if (!pwd.equals(req.param("confirm_password", ""))) return Reply.badParam("两次密码不一致");
                member = new JsonObject();
                member.addProperty("phone", phone);
                member.addProperty("mobile_prefix", req.param("mobile_prefix", "86"));
                member.addProperty("username", name);
                member.addProperty("password", pwd);
                member.addProperty("headimg", "");
                member.addProperty("status", 1);
                member.addProperty("shop_level_id", "1");
                member.addProperty("is_area_admin", false);
                store.insert("users", member);
            } else {
                member = found.get(0);
            }
            String mid = Store.str(member, "id");
            if (mid.equals(Store.str(user, "id"))) return Reply.badParam("不能添加自己");
            for (JsonObject c : customers(store, user)) {
                if (mid.equals(Store.str(c, "customer_user_id"))) return Reply.badParam("该用户已是会员");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            row.addProperty("customer_user_id", mid);
            row.addProperty("name", name);
            row.addProperty("phone", phone);
            row.addProperty("mobile_prefix", req.param("mobile_prefix", "86"));
            row.addProperty("created_at", now());
            store.insert("agency_customers", row);
            return Reply.ok();
        });
        // ApiExplainBean: data{explain}.
        r.get("user/customer/explain", req -> {
            JsonObject user = req.requireUser();
            JsonObject d = new JsonObject();
            d.addProperty("explain", "每个店铺可添加 " + quota(user) + " 位会员，已添加 " + customers(store, user).size()
                    + " 位。添加时需填写会员姓名和手机号，并输入该手机收到的验证码。");
            return Reply.data(d);
        });

        // ---- customers' orders ----
        // ApiOrderListBean. Query: page, status (absent = all; 8 = paid, not finished; 4 = with a refund;
        // otherwise the app's order status), search (order number, consignee, goods name).
        r.get("shop/order", req -> {
            JsonObject user = req.requireUser();
            int status = req.intParam("status", -1);
            String search = req.param("search", "").trim();
            List<JsonObject> rows = clientOrders(store, user);
            rows.sort(Comparator.comparingLong((JsonObject o) -> -Store.num(o, "created_at", 0)));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : rows) {
                OrderQueryRoutes.expire(store, o);
                int st = OrderQueryRoutes.appStatus(o);
                boolean hasRefund = !store.where("refunds", "order_id", Store.str(o, "id")).isEmpty();
                if (status == 8 ? !(st == 1 || st == 2) : status == 4 ? !hasRefund : status != -1 && st != status) continue;
                JsonObject item = OrderQueryRoutes.listItem(req, store, o);
                long profit = Math.round(Store.num(o, "total_price", 0) * 0.1);
                item.addProperty("shop_profit", profit);
                item.addProperty("shop_profit_tax", 0);
                item.addProperty("shop_profit_tax_rate", 0);
                if (!search.isEmpty() && !matches(item, search)) continue;
                items.add(item);
            }
            return Reply.list(Reply.page(items, req.intParam("page", 1), 10));
        });

        // ApiOrderDetailsBean of one customer's order (ClientOrderDetails, contact buyer).
        r.get("shop/order/{orderId}", req -> {
            JsonObject o = clientOrder(store, req.requireUser(), req.param("orderId"));
            if (o == null) return Reply.notFound("订单不存在");
            OrderQueryRoutes.expire(store, o);
            return Reply.data(OrderQueryRoutes.details(req, store, o));
        });

        // The shop owner corrects the address of a customer's order not yet shipped. Form: ApiAddressBean fields
        // (consignee, phone, province_id, city_id, district_id, town_id, address, postcode). The order gets its own
        // copy of the address; the buyer's address book stays as it was.
        r.post("agency/edit/order/address/{orderId}", req -> {
            JsonObject o = clientOrder(store, req.requireUser(), req.param("orderId"));
            if (o == null) return Reply.notFound("订单不存在");
            if (!"created".equals(Store.str(o, "status", "created"))) return Reply.error(Reply.NOT_ALLOWED, "订单已发货，不能修改地址");
            String phone = req.required("phone", "手机号");
            if (!phone.matches("1\\d{10}")) return Reply.badParam("手机号格式不正确");
            JsonObject old = store.find("addresses", Store.str(o, "address_id", ""));
            JsonObject a = old == null ? new JsonObject() : old.deepCopy();
            for (String k : new String[]{"id", "name", "area_id", "town_id"}) a.remove(k);
            a.addProperty("user_id", "");
            a.addProperty("order_id", Store.str(o, "id"));
            a.addProperty("is_default", 0);
            a.addProperty("consignee", req.required("consignee", "收货人"));
            a.addProperty("phone", phone);
            a.addProperty("address", req.required("address", "详细地址"));
            a.addProperty("postcode", req.param("postcode", ""));
            String parent = "0";
            for (String k : new String[]{"province_id", "city_id", "district_id", "town_id"}) {
                String id = k.equals("town_id") ? req.param(k, "") : req.required(k, "所在地区");
                if (id.isEmpty()) continue;
                JsonObject area = store.find("areas", id);
                if (area == null || !parent.equals(Store.str(area, "parent_id", "0"))) return Reply.badParam("所在地区不正确");
                a.addProperty(k, id);
                parent = id;
            }
            store.insert("addresses", a);
            store.set("orders", Store.str(o, "id"), "address_id", Store.str(a, "id"));
            return Reply.ok();
        });
        // ApiAreaBean: list[{id, name, level}]: the areas under parent_id (provinces without one); empty under the last level.
        r.get("get/jd/area", req -> {
            String parent = req.param("parent_id", "0");
            JsonArray list = new JsonArray();
            for (JsonObject a : store.where("areas", "parent_id", parent)) {
                JsonObject it = Store.pick(a, "id", "name");
                int level = 1;
                for (JsonObject p = store.find("areas", parent); p != null; p = store.find("areas", Store.str(p, "parent_id"))) level++;
                it.addProperty("level", level);
                list.add(it);
            }
            return Reply.list(list);
        });

        // ---- refunds of customers' orders ----
        // ApiRefundGoodsListBean: list[{id (refund id), goods_name, goods_cover, sku_names, sale_price, num,
        // status, shop_status}].
        r.get("agency/refund/order/list/{orderId}", req -> {
            JsonObject user = req.requireUser();
            JsonObject o = clientOrder(store, user, req.param("orderId"));
            if (o == null) return Reply.notFound("订单不存在");
            JsonArray list = new JsonArray();
            for (JsonObject rf : store.where("refunds", "order_id", Store.str(o, "id"))) {
                JsonObject line = line(o, skuOf(rf));
                JsonObject gi = line == null ? new JsonObject() : OrderQueryRoutes.goodsItem(req, store, o, line);
                JsonObject it = new JsonObject();
                it.addProperty("id", Store.str(rf, "id"));
                it.addProperty("goods_name", Store.str(gi, "goods_name", ""));
                it.addProperty("goods_cover", Store.str(gi, "goods_cover", ""));
                StringBuilder sku = new StringBuilder();
                for (JsonElement n : Store.arr(gi, "sku_name_arr")) sku.append(sku.length() == 0 ? "" : " ").append(n.getAsString());
                it.addProperty("sku_names", sku.toString());
                it.addProperty("sale_price", line == null ? 0 : Store.num(line, "price", 0));
                it.addProperty("num", line == null ? 0 : Store.num(line, "num", 0));
                it.addProperty("status", Store.num(rf, "status", 0));
                it.addProperty("shop_status", Store.num(rf, "shop_status", 0));
                list.add(it);
            }
            return Reply.list(list);
        });
        // ApiRefundOrderDetailsBean.data
        r.get("agency/refunds/{refundId}", req -> {
            JsonObject user = req.requireUser();
            JsonObject rf = clientRefund(store, user, req.param("refundId"));
            if (rf == null) return Reply.notFound("售后单不存在");
            JsonObject o = store.find("orders", Store.str(rf, "order_id"));
            JsonObject d = Store.pick(rf, "id", "sn", "reason", "desc", "type", "status", "reject_reason");
            // Times are stored in seconds; RefundDetailsActivity formats ms.
            d.addProperty("created_at", Store.num(rf, "created_at", 0) * 1000);
            d.addProperty("status_name", refundStatusName(rf));
            JsonArray goods = new JsonArray();
            JsonObject line = line(o, skuOf(rf));
            if (line != null) goods.add(OrderQueryRoutes.goodsItem(req, store, o, line));
            d.add("order_goods", goods);
            d.add("images", new JsonArray());
            long amount = Store.num(rf, "amount", Store.num(rf, "required_amount", 0));
            long max = line == null ? amount : Store.num(line, "price", 0) * Store.num(line, "num", 0);
            d.addProperty("actual_price", Store.num(o, "total_price", 0));
            d.addProperty("rate_price", 0);
            d.addProperty("express_price", 0);
            d.addProperty("max_refund_amount", max);
            d.addProperty("required_amount", amount);
            // The amount to be refunded (the screen's 申请金额), as requested.
            d.addProperty("actual_refund_amount", amount);
            d.addProperty("success_time", Store.num(rf, "success_time", 0) * 1000);
            return Reply.data(d);
        });
        // ApiRefundProgressBean: data[{created_at (ms), reason, is_now}], oldest first; the last step is current.
        r.get("agency/refund/schedule/{refundId}", req -> {
            JsonObject rf = clientRefund(store, req.requireUser(), req.param("refundId"));
            if (rf == null) return Reply.notFound("售后单不存在");
            JsonArray steps = new JsonArray();
            JsonArray progress = Store.arr(rf, "progress");
            for (int i = 0; i < progress.size(); i++) {
                JsonObject s = Store.pick(progress.get(i).getAsJsonObject(), "reason");
                s.addProperty("created_at", Store.num(progress.get(i).getAsJsonObject(), "created_at", 0) * 1000);
                s.addProperty("is_now", i == progress.size() - 1 ? 1 : 0);
                steps.add(s);
            }
            return Reply.data(steps);
        });
        // Shop check of a pending refund. Form: shop_status 2 agree / 1 refuse, shop_reject_reason (needed to refuse).
        r.post("agency/check/refunds/{refundId}", req -> {
            JsonObject rf = clientRefund(store, req.requireUser(), req.param("refundId"));
            if (rf == null) return Reply.notFound("售后单不存在");
            if (Store.num(rf, "shop_status", 0) != 0 || Store.num(rf, "status", 0) != 0) return Reply.badParam("该售后单已审核");
            String st = req.required("shop_status", "审核结果");
            if (!"1".equals(st) && !"2".equals(st)) return Reply.badParam("审核结果不正确");
            String reason = req.param("shop_reject_reason", "").trim();
            if ("1".equals(st) && reason.isEmpty()) return Reply.badParam("请填写拒绝原因");
            rf.addProperty("shop_status", Integer.parseInt(st));
            if ("1".equals(st)) {
                rf.addProperty("status", 3);
                rf.addProperty("reject_reason", reason);
            }
            JsonObject step = new JsonObject();
            step.addProperty("created_at", now());
            step.addProperty("reason", "1".equals(st) ? "店主拒绝了售后申请：" + reason : "店主已同意，等待平台处理退款");
            JsonArray progress = Store.arr(rf, "progress");
            progress.add(step);
            rf.add("progress", progress);
            return Reply.ok();
        });

        // ---- regional dividends (area managers) ----
        // ApiDividendBean: data{avaiable_balance, freezed_amount, is_bank, dividends_month, dividends_year,
        // shop_total_num, shop_num_today, withdrawal_success}. Amounts in yuan: the dividend tab shows them as sent.
        r.get("regional/dividend/detail", req -> {
            JsonObject user = req.requireUser();
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            long monthSum = 0, yearSum = 0;
            List<String> shops = new ArrayList<>();
            for (JsonObject d : dividends(store, user)) {
                long amount = Store.num(d, "dividend_amount", 0);
                if (month.equals(Store.str(d, "month"))) monthSum += amount;
                if (Store.str(d, "month", "").startsWith(month.substring(0, 4))) yearSum += amount;
                if (!shops.contains(Store.str(d, "shop_user_id"))) shops.add(Store.str(d, "shop_user_id"));
            }
            JsonObject bal = store.find("balances", Store.str(user, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("avaiable_balance", Store.num(bal, "balance", 0) / 100.0);
            d.addProperty("freezed_amount", Store.num(bal, "order_underway", 0) / 100.0);
            d.addProperty("is_bank", store.where("withdraw_accounts", "user_id", Store.str(user, "id")).isEmpty() ? 1 : 0);
            d.addProperty("dividends_month", monthSum / 100.0);
            d.addProperty("dividends_year", yearSum / 100.0);
            d.addProperty("shop_total_num", shops.size());
            d.addProperty("shop_num_today", 0);
            d.addProperty("withdrawal_success", Store.num(bal, "withdraw_succeed", 0) / 100.0);
            return Reply.data(d);
        });
        // ApiDividendTimeBean: data{start_time, end_time} (yyyy-MM) — the months that have dividends.
        r.get("regional/dividend/time", req -> {
            JsonObject user = req.requireUser();
            String now = new SimpleDateFormat("yyyy-MM").format(new Date());
            String start = now;
            for (JsonObject d : dividends(store, user)) {
                if (Store.str(d, "month", now).compareTo(start) < 0) start = Store.str(d, "month");
            }
            JsonObject d = new JsonObject();
            d.addProperty("start_time", start);
            d.addProperty("end_time", now);
            return Reply.data(d);
        });
        // ApiDividendListBean: list{current_page, last_page, dividends (sum), list[Item]}. Query: time (yyyy or
        // yyyy-MM), page. Amounts as yuan texts.
        r.get("regional/dividend/list", req -> {
            JsonObject user = req.requireUser();
            String time = req.param("time", "");
            List<JsonElement> items = new ArrayList<>();
            long sum = 0;
            for (JsonObject d : dividends(store, user)) {
                if (!time.isEmpty() && !Store.str(d, "month", "").startsWith(time)) continue;
                JsonObject shop = store.find("users", Store.str(d, "shop_user_id"));
                JsonObject cfg = store.find("agency_configs", Store.str(d, "shop_user_id"));
                JsonObject it = new JsonObject();
                it.addProperty("id", Store.str(d, "id"));
                it.addProperty("username", shop == null ? "" : Store.str(shop, "username", ""));
                it.addProperty("shop_name", cfg != null ? Store.str(cfg, "shop_name", "")
                        : shop == null ? "" : Store.str(shop, "sender_name", Store.str(shop, "username", "")));
                it.addProperty("sales_amount", SettlementRoutes.yuan(Store.num(d, "sales_amount", 0)));
                it.addProperty("area_commision_percent", Store.str(d, "percent", "0"));
                it.addProperty("dividend_amount", SettlementRoutes.yuan(Store.num(d, "dividend_amount", 0)));
                sum += Store.num(d, "dividend_amount", 0);
                items.add(it);
            }
            JsonObject page = Reply.page(items, req.intParam("page", 1), 20);
            JsonObject list = new JsonObject();
            list.add("current_page", page.get("current_page"));
            list.add("last_page", page.get("last_page"));
            list.addProperty("dividends", SettlementRoutes.yuan(sum));
            list.add("list", page.get("data"));
            return Reply.list(list);
        });

        // ---- store template ----
        // ApiStoreTemplateBean: data{option{platform[], agency[], default[]}, selected, *_profit_ratio}. Platform
        // templates are the shop pages, agency ones the owner's top categories, default is the whole mall.
        r.get("agency/shoptpl", req -> {
            JsonObject user = req.requireUser();
            JsonObject cfg = AgencyRoutes.configRow(store, user);
            JsonArray platform = new JsonArray();
            for (JsonObject p : store.table("shop_pages")) platform.add(tpl("platform", Store.str(p, "id"), Store.str(p, "title", "")));
            JsonArray agency = new JsonArray();
            for (JsonObject c : store.where("agency_categorys", c -> Store.str(user, "id").equals(Store.str(c, "user_id"))
                    && "0".equals(Store.str(c, "parent_id", "0")))) {
                agency.add(tpl("agency", Store.str(c, "id"), Store.str(c, "name", "")));
            }
            JsonArray def = new JsonArray();
            def.add(tpl("default", "0", "默认模板"));
            JsonObject option = new JsonObject();
            option.add("platform", platform);
            option.add("agency", agency);
            option.add("default", def);
            JsonObject d = new JsonObject();
            d.add("option", option);
            d.add("selected", tpl(Store.str(cfg, "tpl_type", "default"), Store.str(cfg, "tpl_value", "0"),
                    Store.str(cfg, "tpl_name", "默认模板")));
            d.addProperty("tpl_profit_ratio", Store.num(cfg, "tpl_profit_ratio", 10));
            d.addProperty("custom_profit_ratio", Store.num(cfg, "custom_profit_ratio", 10));
            d.addProperty("default_profit_ratio", 10);
            d.addProperty("is_profit_default", Store.num(cfg, "is_profit_default", 1));
            return Reply.data(d);
        });
        // Form: type, value, do_add_goods (1 = put the template's goods missing from the shop on the shelf).
        // ApiStartUsingTemplateBean: data{count_no_add_goods} = goods of the template still not in the shop.
        r.post("agency/enableshoptpl", req -> {
            JsonObject user = req.requireUser();
            JsonObject cfg = AgencyRoutes.configRow(store, user);
            String type = req.required("type", "模板类型");
            String value = req.param("value", "0");
            String name;
            List<JsonObject> goods = new ArrayList<>();
            if ("platform".equals(type)) {
                JsonObject p = store.find("shop_pages", value);
                if (p == null) return Reply.notFound("模板不存在");
                name = Store.str(p, "title", "");
                goods.addAll(store.table("goods"));
            } else if ("agency".equals(type)) {
                JsonObject c = AgencyRoutes.ownRow(store, "agency_categorys", user, value);
                if (c == null) return Reply.notFound("模板不存在");
                name = Store.str(c, "name", "");
            } else if ("default".equals(type)) {
                name = "默认模板";
                value = "0";
            } else {
                return Reply.badParam("模板类型不正确");
            }
            List<String> inShop = new ArrayList<>();
            for (JsonObject g : store.where("agency_goods", "user_id", Store.str(user, "id"))) inShop.add(Store.str(g, "goods_id"));
            int missing = 0;
            for (JsonObject g : goods) {
                if (inShop.contains(Store.str(g, "id"))) continue;
                if ("1".equals(req.param("do_add_goods"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", Store.str(user, "id"));
                    row.addProperty("goods_id", Store.str(g, "id"));
                    row.addProperty("name", Store.str(g, "name", ""));
                    row.addProperty("cover", Store.str(g, "cover", ""));
                    long cost = GoodsRoutes.minPrice(g, "cost_price");
                    row.addProperty("cost_price", cost);
                    row.addProperty("sale_price", Math.max(cost, GoodsRoutes.minPrice(g, "price")));
                    row.addProperty("tag_id", "");
                    row.addProperty("is_bracket", 1);
                    row.addProperty("created_at", now());
                    store.insert("agency_goods", row);
                } else {
                    missing++;
                }
            }
            cfg.addProperty("tpl_type", type);
            cfg.addProperty("tpl_value", value);
            cfg.addProperty("tpl_name", name);
            cfg.addProperty("shop_tpl", name);
            JsonObject d = new JsonObject();
            d.addProperty("count_no_add_goods", String.valueOf(missing));
            return Reply.data(d);
        });

        // ---- share code ----
        // ApiStoreCodeBean: data{id, username, headimg, invitation_code, share_url, share_qrcode, invitation_share_url,
        // invitation_code_url, is_area_admin}. The code images are QR codes of the two links, served as files named after the shop.
        r.get("get/user/qrcodes", req -> {
            JsonObject user = req.requireUser();
            String uid = Store.str(user, "id");
            String code = String.format("MG%06d", Long.parseLong(uid.replaceAll("\\D", "0")));
            JsonObject d = new JsonObject();
            d.addProperty("id", uid);
            d.addProperty("username", Store.str(user, "username", ""));
            d.addProperty("headimg", req.fileUrl(Store.str(user, "headimg")));
            d.addProperty("invitation_code", code);
            d.addProperty("share_url", req.baseUrl() + "/shop/" + uid);
            d.addProperty("share_qrcode", req.fileUrl(server.files().put("shop-qrcode-" + uid + ".png",
                    ServedFiles.qrCode(req.baseUrl() + "/shop/" + uid))));
            d.addProperty("invitation_share_url", req.baseUrl() + "/invite/" + code);
            d.addProperty("invitation_code_url", req.fileUrl(server.files().put("invite-qrcode-" + uid + ".png",
                    ServedFiles.qrCode(req.baseUrl() + "/invite/" + code))));
            d.addProperty("is_area_admin", user.has("is_area_admin") && user.get("is_area_admin").getAsBoolean() ? 1 : 0);
            return Reply.data(d);
        });
    }

    // ---- helpers ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int quota(JsonObject user) {
        return Store.num(user, "is_shop_vip", 0) == 1 ? VIP_MEMBER_QUOTA : 0;
    }

    static List<JsonObject> customers(Store store, JsonObject user) {
        return new ArrayList<>(store.where("agency_customers", "user_id", Store.str(user, "id")));
    }

    /** The shop's visits grouped by visitor id, in first-visit order. */
    private static Map<String, List<JsonObject>> visitsByVisitor(Store store, JsonObject user) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject v : store.where("agency_visits", "user_id", Store.str(user, "id"))) {
            out.computeIfAbsent(Store.str(v, "visitor_user_id"), k -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static JsonObject visitor(Request req, Store store, JsonObject user, String vid, List<JsonObject> visits) {
        JsonObject u = store.find("users", vid);
        if (u == null) return null;
        long first = Long.MAX_VALUE;
        for (JsonObject v : visits) first = Math.min(first, Store.num(v, "created_at", 0));
        boolean member = false;
        for (JsonObject c : customers(store, user)) member |= vid.equals(Store.str(c, "customer_user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", vid);
        o.addProperty("headimg", req.fileUrl(Store.str(u, "headimg")));
        o.addProperty("username", Store.str(u, "username", ""));
        // The first visit (the screens' 初次到访时间), stored in seconds, sent in ms as the app formats it.
        o.addProperty("created_at", first * 1000);
        o.addProperty("visit_count", visits.size());
        o.addProperty("user_type", member ? 1 : 0);
        o.addProperty("user_type_name", member ? "会员" : "访客");
        return o;
    }

    private static JsonObject member(Request req, Store store, JsonObject c) {
        JsonObject u = store.find("users", Store.str(c, "customer_user_id"));
        JsonObject m = Store.pick(c, "id", "name", "phone", "mobile_prefix", "created_at");
        m.addProperty("updated_at", Store.num(c, "created_at", 0));
        m.addProperty("headimg", u == null ? "" : req.fileUrl(Store.str(u, "headimg")));
        boolean vip = u != null && Store.num(u, "is_shop_vip", 0) == 1;
        m.addProperty("user_type", vip ? "1" : "0");
        m.addProperty("user_type_name", vip ? "VIP会员" : "普通会员");
        int invited = 0;
        if (u != null) {
            for (JsonObject other : store.where("agency_customers", "user_id", Store.str(u, "id"))) invited++;
        }
        m.addProperty("invited_be_vip_num", String.valueOf(invited));
        return m;
    }

    static List<JsonObject> clientOrders(Store store, JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : customers(store, user)) ids.add(Store.str(c, "customer_user_id"));
        return new ArrayList<>(store.where("orders", o -> ids.contains(Store.str(o, "user_id"))));
    }

    static JsonObject clientOrder(Store store, JsonObject user, String orderId) {
        for (JsonObject o : clientOrders(store, user)) {
            if (Store.str(o, "id").equals(orderId)) return o;
        }
        return null;
    }

    /** The address of a customer's order of the owner's shop (the order's own copy once the owner corrected it), or null. */
    static JsonObject clientOrderAddress(Store store, JsonObject user, String orderId) {
        JsonObject o = clientOrder(store, user, orderId);
        return o == null ? null : store.find("addresses", Store.str(o, "address_id", ""));
    }

    private static JsonObject clientRefund(Store store, JsonObject user, String refundId) {
        JsonObject rf = refundId == null ? null : store.find("refunds", refundId);
        if (rf == null || clientOrder(store, user, Store.str(rf, "order_id")) == null) return null;
        return rf;
    }

    /** The refund's SKU: sku_id, or the line id "orderId-skuId" that my-orders' refunds keep in order_goods_id. */
    private static String skuOf(JsonObject rf) {
        String line = Store.str(rf, "order_goods_id", "");
        return rf.has("sku_id") ? Store.str(rf, "sku_id") : line.substring(line.lastIndexOf('-') + 1);
    }

    private static JsonObject line(JsonObject order, String skuId) {
        if (order == null) return null;
        for (JsonElement e : Store.arr(order, "goods")) {
            if (Store.str(e.getAsJsonObject(), "sku_id").equals(skuId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String refundStatusName(JsonObject rf) {
        // The refund's status as my orders keep it (RefundRoutes): the shop's agreement leaves it for the platform.
        int st = (int) Store.num(rf, "status", 0);
        if (st == 0) return Store.num(rf, "shop_status", 0) == 2 ? "待平台处理" : "待店主审核";
        return RefundRoutes.statusName(st);
    }

    private static boolean matches(JsonObject item, String search) {
        if (Store.str(item, "order_sn", "").contains(search) || Store.str(item, "addressee_name", "").contains(search)) return true;
        for (JsonElement g : Store.arr(item, "goods")) {
            if (Store.str(g.getAsJsonObject(), "goods_name", "").contains(search)) return true;
        }
        return false;
    }

    private static List<JsonObject> dividends(Store store, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>(store.where("agency_dividends", "user_id", Store.str(user, "id")));
        rows.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "month", "")).reversed());
        return rows;
    }

    private static JsonObject tpl(String type, String value, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("value", value);
        o.addProperty("name", name);
        return o;
    }
}
