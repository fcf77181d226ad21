// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the cloud
// warehouse (云仓): goods that can be stocked (WareHouseListActivity), the warehouse cart (StorehouseShopCartFragment),
// confirming and creating a warehouse order (CreatehouseConfirmOrderActivity; it is paid through PayRoutes'
// warehouse/pay and stays unpaid unless a test calls ShopApiServer.markPaid), my stock and its records
// (MineYunWarehouseActivity, YunWarehouseDetailActivity, HasMatchedRecordActivity, CreateWarehouseRecordActivity)
// and distribution orders shipped from stock (MatchedOrderActivity → OrderSettlementActivity warehouse mode).
// Tables: "warehouse_goods" (seed) {id, goods_id, start_shooting_num, new_goods_logo, created_at,
// skus[{sku_id, warehouse_price (fen)}]}; setting "warehouse" {notice, banner, img_width, img_height};
// warehouse cart rows are rows of "carts" with type 2; "warehouse_confirms" {id (unique code), user_id, from_case,
// lines[{goods_id, sku_id, num, price}], cart_ids[], total_price, created_at, order_id};
// orders rows with order_type "warehouse" (goods lines, total_price, stocked once paid) or "distribution"
// (goods lines with stock_id, address_id; nothing to pay: the stock was paid for, total_price 0);
// "warehouse_stock" {id, user_id, goods_id, sku_id, price (fen), total_in, created_at};
// "warehouse_logs" {id, user_id, stock_id, type 1 distributed | 2 distribution cancelled | 4 stocked, is_plus,
// num, created_at, distribute_order_id}.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class WarehouseRoutes implements ShopApiServer.Routes {

    /** Cart rows of the warehouse cart carry this type (the app sends type=2). */
    static final long CART_TYPE = 2;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiWareHouseListBean: data{banner, img_width, img_height}, list{current_page, last_page, data[…]}.
        // Query: page, goods_id, name, order_type new|sale|price, order_direction asc|desc, price_gte/price_lte
        // (fen), is_sell_out=0 (hide sold out), label_id, brand_id, color_id, size_id (comma-separated ids).
        r.get("warehouse/goods", req -> {
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            String goodsId = req.param("goods_id", "");
            String name = req.param("name", "");
            Double gte = money(req.param("price_gte"));
            Double lte = money(req.param("price_lte"));
            boolean hideSoldOut = "0".equals(req.param("is_sell_out"));
            Set<String> labels = ids(req.param("label_id"));
            Set<String> brands = ids(req.param("brand_id"));
            Set<String> values = ids(req.param("color_id"));
            values.addAll(ids(req.param("size_id")));
            List<JsonObject[]> rows = new ArrayList<>();
            for (JsonObject w : store.table("warehouse_goods")) {
                JsonObject g = store.find("goods", Store.str(w, "goods_id"));
                if (g == null || Store.num(g, "is_on", 1) != 1) continue;
                if (!goodsId.isEmpty() && !goodsId.equals(Store.str(g, "id"))) continue;
                if (!name.isEmpty() && !Store.str(g, "name", "").contains(name)) continue;
                if (!brands.isEmpty() && !brands.contains(Store.str(g, "brand_id", ""))) continue;
                if (!labels.isEmpty() && !intersects(labels, Store.arr(g, "label_ids"))) continue;
                long min = minPrice(w);
                if (gte != null && min < gte) continue;
                if (lte != null && min > lte) continue;
                if (hideSoldOut && soldOut(g, w)) continue;
                if (!values.isEmpty() && !hasValue(g, w, values)) continue;
                rows.add(new JsonObject[]{w, g});
            }
            String type = req.param("order_type", "new");
            boolean desc = "desc".equals(req.param("order_direction", "asc"));
            Comparator<JsonObject[]> cmp;
            if ("price".equals(type)) cmp = Comparator.comparingLong(x -> minPrice(x[0]));
            else if ("sale".equals(type)) cmp = Comparator.comparingLong(x -> Store.num(x[1], "sales", 0));
            else cmp = Comparator.comparingLong(x -> -Store.num(x[0], "created_at", 0)); // newest first
            if (desc && !"new".equals(type)) cmp = cmp.reversed();
            rows.sort(cmp.thenComparing(x -> Store.str(x[0], "id")));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject[] x : rows) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(x[1], "id"));
                o.addProperty("name", Store.str(x[1], "name", ""));
                o.addProperty("cover", req.fileUrl(Store.str(x[1], "cover")));
                o.addProperty("start_shooting_num", String.valueOf(Store.num(x[0], "start_shooting_num", 1)));
                o.addProperty("warehouse_price", minPrice(x[0]));
                o.addProperty("new_goods_logo", Store.str(x[0], "new_goods_logo", ""));
                o.addProperty("is_sell_out", soldOut(x[1], x[0]) ? 1 : 0);
                items.add(o);
            }
            JsonObject setting = store.setting("warehouse");
            JsonObject data = new JsonObject();
            String banner = Store.str(setting, "banner", "");
            data.addProperty("banner", banner.isEmpty() ? "" : req.fileUrl(banner));
            data.addProperty("img_width", Store.num(setting, "img_width", 0));
            data.addProperty("img_height", Store.num(setting, "img_height", 0));
            return Reply.ok().put("data", data).put("list", Reply.page(items, page, req.intParam("per_page_num", 10)));
        });

        // ApiWareHouseNoticeDataBean data{notice}.
        r.get("get/warehouse/notice", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("notice", Store.str(store.setting("warehouse"), "notice", ""));
            return Reply.data(d);
        });

        // ---- warehouse cart -----------------------------------------------------------------------

        // Form: num, sku_id. Adds to the user's warehouse-cart row of the same SKU.
        r.post("warehouse/add/carts", req -> {
            JsonObject user = req.requireUser();
            String skuId = req.required("sku_id", "商品规格");
            int num = req.intParam("num", 1);
            if (num < 1) return Reply.badParam("数量不正确");
            JsonObject goods = CartEditRoutes.goodsOfSku(store, skuId);
            JsonObject w = goods == null ? null : warehouseGoods(store, Store.str(goods, "id"));
            if (w == null || warehouseSku(w, skuId) == null) return Reply.notFound("该商品不支持建仓");
            if (Store.num(goods, "is_on", 1) != 1) return Reply.badParam("商品已下架");
            String uid = Store.str(user, "id");
            long now = CargoRoutes.now();
            for (JsonObject c : cartRows(store, uid)) {
                if (skuId.equals(Store.str(c, "sku_id"))) {
                    c.addProperty("num", Store.num(c, "num", 0) + num);
                    c.addProperty("updated_at", now);
                    return Reply.ok();
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", uid);
            row.addProperty("type", CART_TYPE);
            row.addProperty("goods_id", Store.str(goods, "id"));
            row.addProperty("sku_id", skuId);
            row.addProperty("num", num);
            row.addProperty("created_at", now);
            row.addProperty("updated_at", now);
            store.insert("carts", row);
            return Reply.ok();
        });

        // ApiStoreShopCartBean list{list{normal[item], invalid[item]}, current_page, last_page, per_page, total}.
        // Query: page, per_page_num, type. Items are CartRoutes' cart items plus warehouse_price, start_shooting_num.
        r.get("warehouse/get/carts", req -> {
            JsonObject user = req.requireUser();
            int page = req.intParam("page", 1);
            int perPage = req.intParam("per_page_num", 20);
            if (page < 1 || perPage < 1) return Reply.badParam("分页参数不正确");
            List<JsonObject> rows = cartRows(store, Store.str(user, "id"));
            rows.sort(Comparator.comparingLong((JsonObject c) -> -Store.num(c, "updated_at", 0))
                    .thenComparing(c -> Store.str(c, "id")));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject c : rows) items.add(cartItem(req, store, c));
            JsonObject paged = Reply.page(items, page, perPage);
            JsonArray normal = new JsonArray();
            JsonArray invalid = new JsonArray();
            for (JsonElement e : paged.getAsJsonArray("data")) {
                if (Store.str(e.getAsJsonObject(), "invalid_reason", "").isEmpty()) normal.add(e);
                else invalid.add(e);
            }
            JsonObject lists = new JsonObject();
            lists.add("normal", normal);
            lists.add("invalid", invalid);
            paged.remove("data");
            paged.add("list", lists);
            return Reply.list(paged);
        });

        // ---- warehouse order ----------------------------------------------------------------------

        // APiCreateWarehouseConfirmOrderBean. Query: from_case 0 (goods details: confirm_data {"sku_id","num"})
        // or 1 (warehouse cart: confirm_data ["cart id", …]). Prices are the stored warehouse prices.
        r.get("warehouse/confirm/order", req -> {
            JsonObject user = req.requireUser();
            String uid = Store.str(user, "id");
            int fromCase = req.intParam("from_case", 0);
            JsonElement data;
            try {
                data = JsonParser.parseString(req.required("confirm_data", "商品"));
            } catch (RuntimeException e) {
                return Reply.badParam("请求数据格式不正确");
            }
            List<String[]> wanted = new ArrayList<>(); // {sku_id, num}
            JsonArray cartIds = new JsonArray();
            if (fromCase == 1) {
                if (!data.isJsonArray() || data.getAsJsonArray().size() == 0) return Reply.badParam("请选择商品");
                for (JsonElement e : data.getAsJsonArray()) {
                    JsonObject c = store.find("carts", e.getAsString());
                    if (c == null || !uid.equals(Store.str(c, "user_id")) || Store.num(c, "type", 0) != CART_TYPE) {
                        return Reply.notFound("购物车商品不存在");
                    }
                    cartIds.add(Store.str(c, "id"));
                    wanted.add(new String[]{Store.str(c, "sku_id"), String.valueOf(Store.num(c, "num", 0))});
                }
            } else {
                if (!data.isJsonObject()) return Reply.badParam("请求数据格式不正确");
                wanted.add(new String[]{Store.str(data.getAsJsonObject(), "sku_id"),
                        String.valueOf(Store.num(data.getAsJsonObject(), "num", 0))});
            }
            JsonArray lines = new JsonArray();
            JsonArray goodsList = new JsonArray();
            Map<String, Long> perGoods = new LinkedHashMap<>();
            long total = 0;
            long count = 0;
            for (String[] want : wanted) {
                long num = Long.parseLong(want[1]);
                JsonObject goods = want[0] == null ? null : CartEditRoutes.goodsOfSku(store, want[0]);
                JsonObject w = goods == null ? null : warehouseGoods(store, Store.str(goods, "id"));
                JsonObject ws = w == null ? null : warehouseSku(w, want[0]);
                if (ws == null) return Reply.notFound("该商品不支持建仓");
                if (Store.num(goods, "is_on", 1) != 1) return Reply.badParam(Store.str(goods, "name", "") + " 已下架");
                if (num < 1) return Reply.badParam("数量不正确");
                long price = Store.num(ws, "warehouse_price", 0);
                String gid = Store.str(goods, "id");
                perGoods.merge(gid, num, Long::sum);
                JsonObject line = new JsonObject();
                line.addProperty("goods_id", gid);
                line.addProperty("sku_id", want[0]);
                line.addProperty("num", num);
                line.addProperty("price", price);
                lines.add(line);
                JsonObject sku = CartRoutes.findSku(goods, want[0]);
                JsonObject item = new JsonObject();
                item.addProperty("id", want[0]);
                item.addProperty("goods_id", gid);
                item.addProperty("goods_name", Store.str(goods, "name", ""));
                item.addProperty("image", req.fileUrl(Store.str(goods, "cover")));
                item.addProperty("num", String.valueOf(num));
                item.addProperty("erp_color", propertyValue(sku, 0));
                item.addProperty("erp_size", propertyValue(sku, 1));
                item.addProperty("warehouse_price", price);
                goodsList.add(item);
                total += price * num;
                count += num;
            }
            for (Map.Entry<String, Long> e : perGoods.entrySet()) {
                JsonObject w = warehouseGoods(store, e.getKey());
                long least = Store.num(w, "start_shooting_num", 1);
                if (e.getValue() < least) {
                    JsonObject g = store.find("goods", e.getKey());
                    return Reply.badParam(Store.str(g, "name", "") + " 未达到起拍件数要求（" + least + "件）");
                }
            }
            boolean seenNotice = !store.where("warehouse_confirms", "user_id", uid).isEmpty();
            JsonObject confirm = new JsonObject();
            confirm.addProperty("id", "WC" + UUID.randomUUID().toString().replace("-", ""));
            confirm.addProperty("user_id", uid);
            confirm.addProperty("from_case", fromCase);
            confirm.add("lines", lines);
            confirm.add("cart_ids", cartIds);
            confirm.addProperty("total_price", total);
            confirm.addProperty("created_at", CargoRoutes.now());
            store.insert("warehouse_confirms", confirm);
            JsonObject d = new JsonObject();
            d.addProperty("pay_method", "alipay,wechatpay");
            d.addProperty("is_warehouse_notice", seenNotice ? 1 : 0);
            d.addProperty("warehouse_notice", Store.str(store.setting("warehouse"), "notice", ""));
            d.addProperty("order_confirm_unique_code", Store.str(confirm, "id"));
            d.add("goods_list", goodsList);
            JsonObject orderData = new JsonObject();
            orderData.addProperty("goods_num", String.valueOf(count));
            orderData.addProperty("total_price", total);
            d.add("order_data", orderData);
            return Reply.data(d);
        });

        // Form: order_confirm_unique_code, device. ApiOrderAddTwoBean data{order_id, order_confirm_unique_code,
        // order_data{total_price}}. Creates the unpaid order once per confirmation; cart rows used are removed.
        r.post("warehouse/order", req -> {
            JsonObject user = req.requireUser();
            String uid = Store.str(user, "id");
            JsonObject confirm = store.find("warehouse_confirms", req.required("order_confirm_unique_code", "订单"));
            if (confirm == null || !uid.equals(Store.str(confirm, "user_id"))) return Reply.notFound("订单信息已失效，请重新下单");
            String orderId = Store.str(confirm, "order_id", "");
            if (orderId.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", uid);
                o.addProperty("order_type", "warehouse");
                o.addProperty("status", "created");
                o.addProperty("pay_status", 0);
                o.addProperty("total_price", Store.num(confirm, "total_price", 0));
                o.addProperty("created_at", CargoRoutes.now());
                o.addProperty("device", req.param("device", ""));
                o.addProperty("confirm_code", Store.str(confirm, "id"));
                o.add("goods", Store.arr(confirm, "lines").deepCopy());
                store.insert("orders", o);
                orderId = Store.str(o, "id");
                o.addProperty("order_sn", "YC" + (100000 + Long.parseLong(orderId)));
                confirm.addProperty("order_id", orderId);
                for (JsonElement e : Store.arr(confirm, "cart_ids")) store.remove("carts", e.getAsString());
            }
            JsonObject d = new JsonObject();
            d.addProperty("order_id", orderId);
            d.addProperty("order_confirm_unique_code", Store.str(confirm, "id"));
            JsonObject orderData = new JsonObject();
            orderData.addProperty("total_price", Store.num(confirm, "total_price", 0));
            d.add("order_data", orderData);
            return Reply.data(d);
        });

        // ---- my warehouse -------------------------------------------------------------------------

        // ApiMineYunWareHouseListBean list{current_page, last_page, matching[…], matched[…]}: stock rows that
        // still have pieces to distribute (matching_num = what is left) and rows all distributed (matching_num
        // = pieces distributed). Both sections are paged alike.
        r.get("user/warehouse", req -> {
            JsonObject user = req.requireUser();
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            List<JsonElement> matching = new ArrayList<>();
            List<JsonElement> matched = new ArrayList<>();
            for (JsonObject s : stockRows(store, Store.str(user, "id"))) {
                long left = left(store, s);
                JsonObject m = match(req, store, s);
                if (left > 0) {
                    m.addProperty("matching_num", String.valueOf(left));
                    matching.add(m);
                } else {
                    m.addProperty("matching_num", String.valueOf(distributed(store, s, false)));
                    matched.add(m);
                }
            }
            JsonObject a = Reply.page(matching, page, 10);
            JsonObject b = Reply.page(matched, page, 10);
            JsonObject list = new JsonObject();
            list.addProperty("current_page", page);
            list.addProperty("last_page", Math.max(Store.num(a, "last_page", 1), Store.num(b, "last_page", 1)));
            list.add("matching", a.get("data"));
            list.add("matched", b.get("data"));
            return Reply.list(list);
        });

        // ApiYunWarehouseDetailBean. Query: warehouse_goods_id (a stock row id).
        r.get("user/warehouse/info", req -> {
            JsonObject s = ownStock(store, req, req.required("warehouse_goods_id", "云仓商品"));
            long left = left(store, s);
            long dist = distributed(store, s, false);
            long shipped = distributed(store, s, true);
            JsonObject d = match(req, store, s);
            d.remove("goods_id");
            d.addProperty("matching_num", left);
            d.addProperty("stock_num", left);
            d.addProperty("purchased_num", 0);
            d.addProperty("matched_num", dist);
            d.addProperty("not_deliver_num", String.valueOf(dist - shipped));
            d.addProperty("matched_deliver_num", String.valueOf(shipped));
            d.addProperty("smark", "");
            return Reply.data(d);
        });

        // ApiHasMatchedRecordBean list{current_page, last_page, list[{id, smark, num, created_at, is_plus, type,
        // distribute_order_id}]}. Query: page, warehouse_goods_id.
        r.get("user/warehouse/log", req -> {
            JsonObject s = ownStock(store, req, req.required("warehouse_goods_id", "云仓商品"));
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            List<JsonObject> logs = store.where("warehouse_logs", "stock_id", Store.str(s, "id"));
            logs.sort(Comparator.comparingLong((JsonObject l) -> -Store.num(l, "created_at", 0))
                    .thenComparing(l -> -Long.parseLong(Store.str(l, "id"))));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject l : logs) {
                JsonObject o = Store.pick(l, "id", "smark");
                o.addProperty("num", String.valueOf(Store.num(l, "num", 0)));
                o.addProperty("created_at", Store.num(l, "created_at", 0) * 1000);
                o.addProperty("is_plus", Store.num(l, "is_plus", 0));
                o.addProperty("type", Store.num(l, "type", 0));
                o.addProperty("distribute_order_id", Store.str(l, "distribute_order_id", ""));
                if (!o.has("smark")) o.addProperty("smark", "");
                items.add(o);
            }
            JsonObject paged = Reply.page(items, page, 20);
            paged.add("list", paged.remove("data"));
            return Reply.list(paged);
        });

        // ApiWarehouseRecordBean list{current_page, last_page, data[{id, order_sn, actual_price, created_at,
        // order_goods[…]}]}: the user's paid warehouse orders, newest first.
        r.get("user/warehouse/order", req -> {
            JsonObject user = req.requireUser();
            int page = req.intParam("page", 1);
            if (page < 1) return Reply.badParam("分页参数不正确");
            String uid = Store.str(user, "id");
            stockPaid(store, uid);
            List<JsonObject> orders = store.where("orders", o -> "warehouse".equals(Store.str(o, "order_type"))
                    && uid.equals(Store.str(o, "user_id")) && Store.num(o, "pay_status", 0) == 1);
            orders.sort(Comparator.comparingLong((JsonObject o) -> -Store.num(o, "created_at", 0))
                    .thenComparing(o -> -Long.parseLong(Store.str(o, "id"))));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject o : orders) {
                JsonObject d = new JsonObject();
                d.addProperty("id", Store.str(o, "id"));
                d.addProperty("order_sn", Store.str(o, "order_sn", ""));
                d.addProperty("actual_price", Store.num(o, "total_price", 0));
                d.addProperty("created_at", Store.num(o, "created_at", 0) * 1000);
                JsonArray goods = new JsonArray();
                for (JsonElement e : Store.arr(o, "goods")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject g = store.find("goods", Store.str(line, "goods_id"));
                    JsonObject sku = CartRoutes.findSku(g, Store.str(line, "sku_id"));
                    JsonObject og = new JsonObject();
                    og.add("goods", orderGoods(g, Store.str(line, "goods_id")));
                    og.addProperty("price", Store.num(line, "price", 0));
                    og.addProperty("warehouse_order_id", Store.str(o, "id"));
                    og.add("property", properties(sku));
                    og.addProperty("goods_id", Store.str(line, "goods_id"));
                    og.addProperty("goods_sku_id", Store.str(line, "sku_id"));
                    og.addProperty("total_num", String.valueOf(Store.num(line, "num", 0)));
                    og.add("sku", skuJson(req, g, Store.str(line, "sku_id")));
                    goods.add(og);
                }
                d.add("order_goods", goods);
                items.add(d);
            }
            return Reply.list(Reply.page(items, page, 10));
        });

        // ---- distribution from stock --------------------------------------------------------------

        // Form: page, goods_id[] (stock row ids). ApiMatchedOrderBean list[{id, goods_name, cover, sku_color,
        // sku_size, matching_num}]: the chosen rows that still have pieces to distribute (all on page 1).
        r.post("choice/warehouse/goods", req -> {
            JsonObject user = req.requireUser();
            int page = req.intParam("page", 1);
            List<String> ids = req.params("goods_id[]");
            if (ids.isEmpty()) return Reply.badParam("请选择商品");
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject s = ownStock(store, req, id);
                long left = left(store, s);
                if (left <= 0 || page != 1) continue;
                JsonObject g = store.find("goods", Store.str(s, "goods_id"));
                JsonObject sku = CartRoutes.findSku(g, Store.str(s, "sku_id"));
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(s, "id"));
                o.addProperty("goods_name", g == null ? "" : Store.str(g, "name", ""));
                o.addProperty("cover", g == null ? "" : req.fileUrl(Store.str(g, "cover")));
                o.addProperty("sku_color", propertyValue(sku, 0));
                o.addProperty("sku_size", propertyValue(sku, 1));
                o.addProperty("matching_num", left);
                list.add(o);
            }
            return Reply.list(list);
        });

        // JSON {goods_id:[{id (stock row), num}], address_id}; query address_id. ApiWarehouseConfirmOrderBean
        // data{address, goods[{name, goods_id, cover, sku_color, sku_size, num, warehouse_price}], total_price}.
        // total_price is what is due: 0, the stock is paid for.
        r.post("choice/distribute/goods", req -> {
            List<Object[]> picks = picks(store, req);
            JsonObject d = new JsonObject();
            JsonObject address = chosenAddress(store, req);
            if (address != null) d.add("address", AddressRoutes.bean(req, store, address));
            JsonArray goods = new JsonArray();
            for (Object[] p : picks) {
                JsonObject s = (JsonObject) p[0];
                JsonObject g = store.find("goods", Store.str(s, "goods_id"));
                JsonObject sku = CartRoutes.findSku(g, Store.str(s, "sku_id"));
                JsonObject o = new JsonObject();
                o.addProperty("name", g == null ? "" : Store.str(g, "name", ""));
                o.addProperty("goods_id", Store.str(s, "goods_id"));
                o.addProperty("cover", g == null ? "" : req.fileUrl(Store.str(g, "cover")));
                o.addProperty("sku_color", propertyValue(sku, 0));
                o.addProperty("sku_size", propertyValue(sku, 1));
                o.addProperty("num", (long) p[1]);
                o.addProperty("warehouse_price", Store.num(s, "price", 0));
                goods.add(o);
            }
            d.add("goods", goods);
            d.addProperty("total_price", 0);
            return Reply.data(d);
        });

        // JSON {device, goods_id:[{id, num}], address_id, desc} (also address_id, desc, device in the query).
        // ApiConfirmOrderBean data{order_id}: a distribution order waiting for shipment; the stock goes down.
        r.post("add/distribute/orders", req -> {
            JsonObject user = req.requireUser();
            List<Object[]> picks = picks(store, req);
            String addressId = bodyOrQuery(req, "address_id");
            JsonObject address = addressId.isEmpty() ? null : AddressRoutes.owned(store, user, addressId);
            if (address == null) return Reply.badParam("请添加收货地址");
            long now = CargoRoutes.now();
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Store.str(user, "id"));
            o.addProperty("order_type", "distribution");
            o.addProperty("status", "created");
            o.addProperty("pay_status", 1);
            o.addProperty("paid_at", now);
            o.addProperty("total_price", 0);
            o.addProperty("address_id", addressId);
            o.addProperty("addressee_name", Store.str(address, "name", ""));
            o.addProperty("desc", bodyOrQuery(req, "desc"));
            o.addProperty("created_at", now);
            JsonArray lines = new JsonArray();
            for (Object[] p : picks) {
                JsonObject s = (JsonObject) p[0];
                JsonObject line = new JsonObject();
                line.addProperty("goods_id", Store.str(s, "goods_id"));
                line.addProperty("sku_id", Store.str(s, "sku_id"));
                line.addProperty("stock_id", Store.str(s, "id"));
                line.addProperty("num", (long) p[1]);
                line.addProperty("price", Store.num(s, "price", 0));
                lines.add(line);
            }
            o.add("goods", lines);
            store.insert("orders", o);
            String orderId = Store.str(o, "id");
            o.addProperty("order_sn", "FH" + (100000 + Long.parseLong(orderId)));
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                log(store, Store.str(user, "id"), Store.str(line, "stock_id"), 1, 0, Store.num(line, "num", 0), orderId);
            }
            JsonObject d = new JsonObject();
            d.addProperty("order_id", orderId);
            return Reply.data(d);
        });

        // Order details of a distribution order (order details type 2), as OrderQueryRoutes gives orders/{id}.
        r.get("distribution/orders/{id}", req -> {
            JsonObject o = ownDistribution(store, req, req.param("id"));
            return Reply.data(OrderQueryRoutes.details(req, store, o));
        });

        // Form: order_id. Only a distribution order not shipped yet; its pieces go back to the stock.
        r.post("cancel/distribute/order", req -> {
            JsonObject o = ownDistribution(store, req, req.required("order_id", "订单"));
            if (!"created".equals(Store.str(o, "status", "created"))) return Reply.badParam("当前订单状态不能取消");
            store.set("orders", Store.str(o, "id"), "status", "cancelled");
            for (JsonElement e : Store.arr(o, "goods")) {
                JsonObject line = e.getAsJsonObject();
                log(store, Store.str(o, "user_id"), Store.str(line, "stock_id"), 2, 1, Store.num(line, "num", 0),
                        Store.str(o, "id"));
            }
            return Reply.ok();
        });
    }

    // ---- helpers -------------------------------------------------------------------------------------

    static JsonObject warehouseGoods(Store store, String goodsId) {
        List<JsonObject> rows = store.where("warehouse_goods", "goods_id", goodsId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject warehouseSku(JsonObject w, String skuId) {
        for (JsonElement e : Store.arr(w, "skus")) {
            if (skuId != null && skuId.equals(Store.str(e.getAsJsonObject(), "sku_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static long minPrice(JsonObject w) {
        long min = Long.MAX_VALUE;
        for (JsonElement e : Store.arr(w, "skus")) min = Math.min(min, Store.num(e.getAsJsonObject(), "warehouse_price", 0));
        return min == Long.MAX_VALUE ? 0 : min;
    }

    private static boolean soldOut(JsonObject g, JsonObject w) {
        for (JsonElement e : Store.arr(w, "skus")) {
            JsonObject sku = CartRoutes.findSku(g, Store.str(e.getAsJsonObject(), "sku_id"));
            if (sku != null && Store.num(sku, "stock", 0) > 0) return false;
        }
        return true;
    }

    private static boolean hasValue(JsonObject g, JsonObject w, Set<String> valueIds) {
        for (JsonElement e : Store.arr(w, "skus")) {
            JsonObject sku = CartRoutes.findSku(g, Store.str(e.getAsJsonObject(), "sku_id"));
            for (JsonElement p : Store.arr(sku, "properties")) {
                if (valueIds.contains(Store.str(p.getAsJsonObject(), "value_id"))) return true;
            }
        }
        return false;
    }

    private static boolean intersects(Set<String> ids, JsonArray values) {
        for (JsonElement e : values) if (ids.contains(e.getAsString())) return true;
        return false;
    }

    private static Set<String> ids(String csv) {
        Set<String> out = new HashSet<>();
        if (csv == null) return out;
        for (String s : csv.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static Double money(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("价格格式不正确");
        }
    }

    /** Value of the n-th SKU property ("" when it has fewer). */
    static String propertyValue(JsonObject sku, int n) {
        JsonArray props = Store.arr(sku, "properties");
        return props.size() > n ? Store.str(props.get(n).getAsJsonObject(), "value", "") : "";
    }

    private static JsonArray properties(JsonObject sku) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(sku, "properties")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("sku_id", Store.str(sku, "id"));
            o.addProperty("sku_property_name", Store.str(p, "name", ""));
            o.addProperty("sku_property_value_name", Store.str(p, "value", ""));
            out.add(o);
        }
        return out;
    }

    private static JsonObject orderGoods(JsonObject g, String goodsId) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", goodsId);
        o.addProperty("name", g == null ? "" : Store.str(g, "name", ""));
        return o;
    }

    private static JsonObject skuJson(Request req, JsonObject g, String skuId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", skuId);
        o.addProperty("image", g == null ? "" : req.fileUrl(Store.str(g, "cover")));
        return o;
    }

    private static List<JsonObject> cartRows(Store store, String uid) {
        return store.where("carts", c -> uid.equals(Store.str(c, "user_id")) && Store.num(c, "type", 0) == CART_TYPE);
    }

    private static JsonObject cartItem(Request req, Store store, JsonObject c) {
        JsonObject it = CartRoutes.item(req, store, c);
        JsonObject w = warehouseGoods(store, Store.str(c, "goods_id"));
        JsonObject ws = w == null ? null : warehouseSku(w, Store.str(c, "sku_id"));
        it.addProperty("warehouse_price", ws == null ? 0 : Store.num(ws, "warehouse_price", 0));
        it.addProperty("start_shooting_num", w == null ? 1 : Store.num(w, "start_shooting_num", 1));
        if (ws == null && Store.str(it, "invalid_reason", "").isEmpty()) {
            it.addProperty("invalid_reason", "商品已不支持建仓");
            it.addProperty("goods_status", "0");
        }
        return it;
    }

    /** Paid warehouse orders not stocked yet go into the user's stock (one row per SKU) with a 建仓 record. */
    static void stockPaid(Store store, String uid) {
        synchronized (store) {
            for (JsonObject o : store.where("orders", x -> "warehouse".equals(Store.str(x, "order_type"))
                    && uid.equals(Store.str(x, "user_id")) && Store.num(x, "pay_status", 0) == 1
                    && Store.num(x, "stocked", 0) == 0)) {
                long at = Store.num(o, "paid_at", CargoRoutes.now());
                for (JsonElement e : Store.arr(o, "goods")) {
                    JsonObject line = e.getAsJsonObject();
                    String skuId = Store.str(line, "sku_id");
                    JsonObject s = null;
                    for (JsonObject row : store.where("warehouse_stock", "user_id", uid)) {
                        if (skuId.equals(Store.str(row, "sku_id"))) s = row;
                    }
                    long num = Store.num(line, "num", 0);
                    if (s == null) {
                        s = new JsonObject();
                        s.addProperty("user_id", uid);
                        s.addProperty("goods_id", Store.str(line, "goods_id"));
                        s.addProperty("sku_id", skuId);
                        s.addProperty("total_in", 0);
                        s.addProperty("created_at", at);
                        store.insert("warehouse_stock", s);
                    }
                    s.addProperty("total_in", Store.num(s, "total_in", 0) + num);
                    s.addProperty("price", Store.num(line, "price", 0));
                    s.addProperty("updated_at", at);
                    JsonObject l = log(store, uid, Store.str(s, "id"), 4, 1, num, "");
                    l.addProperty("created_at", at);
                    l.addProperty("warehouse_order_id", Store.str(o, "id"));
                }
                o.addProperty("stocked", 1);
            }
        }
    }

    private static List<JsonObject> stockRows(Store store, String uid) {
        stockPaid(store, uid);
        List<JsonObject> rows = store.where("warehouse_stock", "user_id", uid);
        rows.sort(Comparator.comparingLong((JsonObject s) -> -Store.num(s, "updated_at", 0))
                .thenComparing(s -> -Long.parseLong(Store.str(s, "id"))));
        return rows;
    }

    private static JsonObject ownStock(Store store, Request req, String id) {
        String uid = Store.str(req.requireUser(), "id");
        stockPaid(store, uid);
        JsonObject s = store.find("warehouse_stock", id);
        if (s == null || !uid.equals(Store.str(s, "user_id"))) throw new Request.BadRequest("云仓商品不存在");
        return s;
    }

    /** Pieces of a stock row in distribution orders that are not cancelled (only shipped ones when asked). */
    private static long distributed(Store store, JsonObject s, boolean shippedOnly) {
        long n = 0;
        String id = Store.str(s, "id");
        for (JsonObject o : store.where("orders", x -> "distribution".equals(Store.str(x, "order_type"))
                && Store.str(s, "user_id").equals(Store.str(x, "user_id")))) {
            String st = Store.str(o, "status", "created");
            if ("cancelled".equals(st)) continue;
            if (shippedOnly && !"shipped".equals(st) && !"finished".equals(st)) continue;
            for (JsonElement e : Store.arr(o, "goods")) {
                if (id.equals(Store.str(e.getAsJsonObject(), "stock_id"))) n += Store.num(e.getAsJsonObject(), "num", 0);
            }
        }
        return n;
    }

    private static long left(Store store, JsonObject s) {
        return Store.num(s, "total_in", 0) - distributed(store, s, false);
    }

    /** A stock row as ApiMineYunWareHouseListBean.Match (without matching_num). */
    private static JsonObject match(Request req, Store store, JsonObject s) {
        JsonObject g = store.find("goods", Store.str(s, "goods_id"));
        JsonObject sku = CartRoutes.findSku(g, Store.str(s, "sku_id"));
        JsonObject m = new JsonObject();
        m.addProperty("id", Store.str(s, "id"));
        m.addProperty("goods_id", Store.str(s, "goods_id"));
        m.add("goods", orderGoods(g, Store.str(s, "goods_id")));
        m.addProperty("price", String.format(Locale.ROOT, "%.2f", Store.num(s, "price", 0) / 100.0));
        m.add("property", properties(sku));
        m.add("sku", skuJson(req, g, Store.str(s, "sku_id")));
        return m;
    }

    private static JsonObject log(Store store, String uid, String stockId, int type, int plus, long num, String orderId) {
        JsonObject l = new JsonObject();
        l.addProperty("user_id", uid);
        l.addProperty("stock_id", stockId);
        l.addProperty("type", type);
        l.addProperty("is_plus", plus);
        l.addProperty("num", num);
        l.addProperty("created_at", CargoRoutes.now());
        l.addProperty("distribute_order_id", orderId);
        l.addProperty("smark", "");
        return store.insert("warehouse_logs", l);
    }

    /** {stock row, num} for each entry of the JSON body's goods_id; the number must be within what is left. */
    private static List<Object[]> picks(Store store, Request req) {
        JsonArray wanted = Store.arr(req.jsonObject(), "goods_id");
        if (wanted.size() == 0) throw new Request.BadRequest("请选择商品");
        List<Object[]> out = new ArrayList<>();
        Map<String, Long> sum = new LinkedHashMap<>();
        for (JsonElement e : wanted) {
            if (!e.isJsonObject()) throw new Request.BadRequest("请求数据格式不正确");
            JsonObject s = ownStock(store, req, Store.str(e.getAsJsonObject(), "id"));
            long num = Store.num(e.getAsJsonObject(), "num", 0);
            if (num < 1) throw new Request.BadRequest("数量不正确");
            long total = sum.merge(Store.str(s, "id"), num, Long::sum);
            if (total > left(store, s)) throw new Request.BadRequest("可配数量不足");
            out.add(new Object[]{s, num});
        }
        return out;
    }

    private static String bodyOrQuery(Request req, String key) {
        String v = Store.str(req.jsonObject(), key);
        if (v == null || v.isEmpty()) v = req.param(key, "");
        return v;
    }

    private static JsonObject chosenAddress(Store store, Request req) {
        JsonObject user = req.requireUser();
        String id = bodyOrQuery(req, "address_id");
        JsonObject a = id.isEmpty() ? null : AddressRoutes.owned(store, user, id);
        if (a != null) return a;
        List<JsonObject> own = AddressRoutes.mine(store, user);
        for (JsonObject ad : own) if (Store.num(ad, "is_default", 0) == 1) return ad;
        return own.isEmpty() ? null : own.get(0);
    }

    private static JsonObject ownDistribution(Store store, Request req, String id) {
        JsonObject user = req.requireUser();
        JsonObject o = store.find("orders", id);
        if (o == null || !"distribution".equals(Store.str(o, "order_type"))
                || !Store.str(user, "id").equals(Store.str(o, "user_id"))) {
            throw new Request.BadRequest("订单不存在");
        }
        return o;
    }
}
