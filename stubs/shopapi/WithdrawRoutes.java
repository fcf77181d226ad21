// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: earnings
// balance, withdrawals (refused past the balance) and withdrawal accounts (Alipay / bank card).
// Tables: balances {id = user id, balance (fen), order_underway, order_total, profit_send, withdraw_succeed},
//   withdraws {id, user_id, source, amount, fee, account_type, account_id, status, created_at},
//   withdraw_accounts {id, user_id, type (alipay|bankcard), alipay_account, alipay_name, bank fields…},
//   balance_logs {id, user_id, type_name, amount, created_at}: credits to the balance (withdrawals come from withdraws),
//   banks {id, bank_name}: the banks a card account may name (seeded).
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class WithdrawRoutes implements ShopApiServer.Routes {

    /** Fee per withdrawal in tenths of a percent of the amount (the app computes amount * fee / 10 … ). */
    private static final int FEE = 0;

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiBalancesBean: data{balance, is_bank, order_underway, order_total, profit_send, withdraw_succeed}.
        r.get("user/balances", req -> {
            JsonObject user = req.requireUser();
            JsonObject b = balance(store, user).deepCopy();
            b.addProperty("is_bank", accounts(store, user, "bankcard").isEmpty() ? 0 : 1);
            return Reply.data(b);
        });
        // ApiWithDrawDataBean: data{balance, status (1 = has an account), fee}.
        r.get("withdraws/create", req -> {
            JsonObject user = req.requireUser();
            JsonObject d = new JsonObject();
            d.addProperty("balance", Store.num(balance(store, user), "balance", 0));
            d.addProperty("status", store.where("withdraw_accounts", "user_id", Store.str(user, "id")).isEmpty() ? 0 : 1);
            d.addProperty("fee", FEE);
            return Reply.data(d);
        });
        // Form: amount (fen), source, withdraw_account_type, withdraw_account_id. Refused past the balance.
        r.post("withdraws", req -> {
            JsonObject user = req.requireUser();
            long amount;
            try {
                amount = Math.round(Double.parseDouble(req.required("amount", "提现金额"))); // fen, as the app sends it
            } catch (NumberFormatException e) {
                return Reply.badParam("提现金额不正确");
            }
            if (amount <= 0) return Reply.badParam("提现金额必须大于0");
            String accountId = req.param("withdraw_account_id");
            if (accountId != null && !accountId.isEmpty()) {
                JsonObject acc = store.find("withdraw_accounts", accountId);
                if (acc == null || !Store.str(user, "id").equals(Store.str(acc, "user_id"))) return Reply.notFound("提现账户不存在");
            }
            synchronized (store) {
                JsonObject b = balance(store, user);
                long bal = Store.num(b, "balance", 0);
                if (amount > bal) return Reply.error(Reply.PARAM_ERROR, "提现金额超过可提现余额");
                b.addProperty("balance", bal - amount);
                JsonObject w = new JsonObject();
                w.addProperty("user_id", Store.str(user, "id"));
                w.addProperty("source", req.param("source", "1"));
                w.addProperty("amount", amount);
                w.addProperty("fee", amount * FEE / 1000);
                w.addProperty("account_type", req.param("withdraw_account_type", ""));
                w.addProperty("account_id", accountId == null ? "" : accountId);
                w.addProperty("status", 0);
                w.addProperty("status_name", "审核中");
                w.addProperty("created_at", System.currentTimeMillis() / 1000);
                store.insert("withdraws", w);
            }
            return Reply.ok();
        });
        // ApiWithDrawDetailBean: the withdrawal log, newest first: the rows with created_at in ms (the app formats ms)
        // and the account they went to: account (支付宝 or the card's bank), account_no, account_name. Query: page, source.
        r.get("withdraws", req -> {
            JsonObject user = req.requireUser();
            String source = req.param("source");
            List<JsonObject> rows = store.where("withdraws", w -> Store.str(user, "id").equals(Store.str(w, "user_id"))
                    && (source == null || source.isEmpty() || source.equals(Store.str(w, "source"))));
            rows.sort(Comparator.comparingLong((JsonObject w) -> -Store.num(w, "created_at", 0)).thenComparing(w -> -Long.parseLong(Store.str(w, "id"))));
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject w : rows) {
                JsonObject it = w.deepCopy();
                it.addProperty("created_at", Store.num(w, "created_at", 0) * 1000);
                JsonObject acc = store.find("withdraw_accounts", Store.str(w, "account_id"));
                if (acc != null) {
                    boolean alipay = "alipay".equals(Store.str(acc, "type"));
                    it.addProperty("account", alipay ? "支付宝" : Store.str(acc, "bank_name", ""));
                    it.addProperty("account_no", Store.str(acc, alipay ? "alipay_account" : "card_num", ""));
                    it.addProperty("account_name", Store.str(acc, alipay ? "alipay_name" : "account_holder", ""));
                }
                items.add(it);
            }
            return Reply.list(Reply.page(items, req.intParam("page", 1), req.intParam("per_page_num", 20)));
        });

        // ApiTranscationDetailBean: list{current_page, last_page, data[{id, type_name, amount,
        // is_plus, created_at (ms)}]}, newest first: the credits of balance_logs and the withdrawals. Query: page.
        r.get("user/balance/logs", req -> {
            String uid = Store.str(req.requireUser(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.where("balance_logs", "user_id", uid)) {
                JsonObject it = Store.pick(c, "id", "type_name", "amount");
                it.addProperty("is_plus", 1);
                it.addProperty("created_at", Store.num(c, "created_at", 0) * 1000);
                rows.add(it);
            }
            for (JsonObject w : store.where("withdraws", "user_id", uid)) {
                JsonObject it = new JsonObject();
                it.addProperty("id", "w" + Store.str(w, "id"));
                it.addProperty("type_name", "提现");
                it.addProperty("amount", Store.num(w, "amount", 0));
                it.addProperty("is_plus", 0);
                it.addProperty("created_at", Store.num(w, "created_at", 0) * 1000);
                rows.add(it);
            }
            rows.sort(Comparator.comparingLong((JsonObject it) -> -Store.num(it, "created_at", 0)));
            return Reply.list(Reply.page(new ArrayList<JsonElement>(rows), req.intParam("page", 1), 20));
        });
        // ApiWithDrawAcountStatusBean: data{status}: the label of the earnings page's account row.
        r.get("getwithdrawaccountinfo", req -> {
            JsonObject user = req.requireUser();
            JsonObject d = new JsonObject();
            d.addProperty("status", store.where("withdraw_accounts", "user_id", Store.str(user, "id")).isEmpty() ? "未添加" : "已添加");
            return Reply.data(d);
        });

        // ApiWidthDrawAllAccountInfo: data{alipay{status, list[]}, bankcard{status, list[]}}.
        r.get("getallwithdrawaccount", req -> {
            JsonObject user = req.requireUser();
            JsonObject d = new JsonObject();
            d.add("alipay", group(accounts(store, user, "alipay"), "added"));
            d.add("bankcard", group(accounts(store, user, "bankcard"), "perfect"));
            return Reply.data(d);
        });
        r.post("addalipayaccount", req -> {
            JsonObject user = req.requireUser();
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            row.addProperty("type", "alipay");
            row.addProperty("alipay_account", req.required("alipay_account", "支付宝账号"));
            row.addProperty("alipay_name", req.required("alipay_name", "真实姓名"));
            store.insert("withdraw_accounts", row);
            return Reply.ok();
        });
        r.post("updatealipayaccount", req -> {
            JsonObject acc = own(store, req, req.required("id", "账户"));
            if (acc == null) return Reply.notFound("提现账户不存在");
            acc.addProperty("alipay_account", req.required("alipay_account", "支付宝账号"));
            acc.addProperty("alipay_name", req.required("alipay_name", "真实姓名"));
            return Reply.ok();
        });
        r.post("addbankcardaccount", req -> {
            JsonObject user = req.requireUser();
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            row.addProperty("type", "bankcard");
            bankFields(req, row);
            store.insert("withdraw_accounts", row);
            return Reply.ok();
        });
        // ApiAllBankInfoBean: list{data[{id, bank_name}]}: the banks to pick from when adding a card.
        r.get("getallbankinfo", req -> {
            req.requireUser();
            JsonArray banks = new JsonArray();
            for (JsonObject b : store.table("banks")) banks.add(Store.pick(b, "id", "bank_name"));
            JsonObject list = new JsonObject();
            list.add("data", banks);
            return Reply.list(list);
        });
        // ApiBankInfoBean: data{id, province_id, province, city_id, city, bank_id, bank_name, sub_branch,
        // account_holder, card_num}: one of the user's bank card accounts, to edit it. Query: id.
        r.get("getbankcardaccountinfo", req -> {
            JsonObject acc = own(store, req, req.required("id", "账户"));
            if (acc == null || !"bankcard".equals(Store.str(acc, "type"))) return Reply.notFound("银行卡账户不存在");
            return Reply.data(Store.pick(acc, "id", "province_id", "province", "city_id", "city", "bank_id", "bank_name",
                    "sub_branch", "account_holder", "card_num"));
        });
        r.post("updatebankcardaccount", req -> {
            JsonObject acc = own(store, req, req.required("id", "账户"));
            if (acc == null) return Reply.notFound("提现账户不存在");
            bankFields(req, acc);
            return Reply.ok();
        });
    }

    private static void bankFields(Request req, JsonObject row) {
        String card = req.required("card_num", "银行卡号").replace(" ", ""); // the form groups the digits by four
        if (!card.matches("\\d{12,19}")) throw new Request.BadRequest("银行卡号不正确");
        row.addProperty("card_num", card);
        row.addProperty("account_holder", req.required("account_holder", "开户人"));
        for (String k : new String[]{"bank_id", "bank_name", "sub_branch", "province_id", "province", "city_id", "city"}) {
            row.addProperty(k, req.param(k, Store.str(row, k, "")));
        }
        // The app sends ids only: the names come from the bank list and the area table.
        Store store = req.server.store();
        if (!Store.str(row, "bank_id", "").isEmpty()) {
            JsonObject bank = store.find("banks", Store.str(row, "bank_id"));
            if (bank == null) throw new Request.BadRequest("开户银行不存在");
            row.addProperty("bank_name", Store.str(bank, "bank_name"));
        }
        for (String k : new String[]{"province", "city"}) {
            String id = Store.str(row, k + "_id", "");
            if (id.isEmpty()) continue;
            if (store.find("areas", id) == null) throw new Request.BadRequest("开户地区不正确");
            row.addProperty(k, AddressRoutes.areaName(store, id));
        }
    }

    private static JsonObject balance(Store store, JsonObject user) {
        String uid = Store.str(user, "id");
        JsonObject b = store.find("balances", uid);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("id", uid);
            b.addProperty("balance", 0);
            b.addProperty("order_underway", 0);
            b.addProperty("order_total", 0);
            b.addProperty("profit_send", 0);
            b.addProperty("withdraw_succeed", 0);
            store.insert("balances", b);
        }
        return b;
    }

    private static List<JsonObject> accounts(Store store, JsonObject user, String type) {
        return store.where("withdraw_accounts", a -> Store.str(user, "id").equals(Store.str(a, "user_id")) && type.equals(Store.str(a, "type")));
    }

    private static JsonObject own(Store store, Request req, String id) {
        JsonObject acc = store.find("withdraw_accounts", id);
        return acc != null && Store.str(req.requireUser(), "id").equals(Store.str(acc, "user_id")) ? acc : null;
    }

    /** status as the app reads it: "not_add" with no account, else {@code added} ("added" / "perfect"). */
    private static JsonObject group(List<JsonObject> rows, String added) {
        JsonObject g = new JsonObject();
        g.addProperty("status", rows.isEmpty() ? "not_add" : added);
        JsonArray list = new JsonArray();
        for (JsonObject a : rows) list.add(a);
        g.add("list", list);
        return g;
    }
}
