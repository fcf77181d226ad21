// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the token
// the online customer-service chat page is opened with (WebActivity type 2), and the token the shop owner's chat
// with the shop's customers is opened with (WebActivity / WebViewFragment type 3). Each call issues a new token for
// the signed-in user and keeps it in table "web_tokens" {id, user_id, token, created_at, customer_user_id (type 3
// with a customer)}; the chat page itself is an outside web host.
package shopapi;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class CustomerServiceRoutes implements ShopApiServer.Routes {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiServiceTokenBean data{token}. Login required.
        r.get("app/toweb/tokens", req -> issue(store, req.requireUser(), null));

        // ApiServiceTokenBean data{token}: the shop's chat with its customers; user_id (optional) names the customer
        // to talk to, who must be one of the signed-in shop owner's customers. Login required.
        r.get("agency/service/token", req -> {
            JsonObject user = req.requireUser();
            String customer = req.param("user_id", "");
            if (!customer.isEmpty() && store.where("agency_customers", c -> Store.str(user, "id").equals(Store.str(c, "user_id"))
                    && customer.equals(Store.str(c, "customer_user_id"))).isEmpty()) {
                return Reply.notFound("客户不存在");
            }
            return issue(store, user, customer.isEmpty() ? null : customer);
        });
    }

    private static Reply issue(Store store, JsonObject user, String customer) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x & 0xff));
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Store.str(user, "id"));
        row.addProperty("token", token.toString());
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        if (customer != null) row.addProperty("customer_user_id", customer);
        store.insert("web_tokens", row);
        JsonObject d = new JsonObject();
        d.addProperty("token", token.toString());
        return Reply.data(d);
    }
}
