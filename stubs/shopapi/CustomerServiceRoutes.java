// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the token
// the online customer-service chat page is opened with (WebActivity type 2). Each call issues a new token for the
// signed-in user and keeps it in table "web_tokens" {id, user_id, token, created_at}; the chat page itself is an
// outside web host.
package shopapi;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class CustomerServiceRoutes implements ShopApiServer.Routes {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();

        // ApiServiceTokenBean data{token}. Login required.
        r.get("app/toweb/tokens", req -> {
            JsonObject user = req.requireUser();
            byte[] b = new byte[16];
            RANDOM.nextBytes(b);
            StringBuilder token = new StringBuilder();
            for (byte x : b) token.append(String.format("%02x", x & 0xff));
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Store.str(user, "id"));
            row.addProperty("token", token.toString());
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            store.insert("web_tokens", row);
            JsonObject d = new JsonObject();
            d.addProperty("token", token.toString());
            return Reply.data(d);
        });
    }
}
