// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: route table.
// Each area class registers "METHOD path/with/{params}" patterns relative to /api/.
package shopapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Router {

    /** One endpoint: handles a parsed request and returns the JSON reply (see Reply). */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != parts.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    public void get(String pattern, Handler h) { add("GET", pattern, h); }

    public void post(String pattern, Handler h) { add("POST", pattern, h); }

    public void put(String pattern, Handler h) { add("PUT", pattern, h); }

    public void delete(String pattern, Handler h) { add("DELETE", pattern, h); }

    public synchronized void add(String method, String pattern, Handler h) {
        routes.add(new Route(method.toUpperCase(), pattern, h));
    }

    /** Result of a lookup: the handler and the path parameters, or null handler with pathKnown. */
    static final class Match {
        Handler handler;
        Map<String, String> params;
        boolean pathKnown;
    }

    synchronized Match find(String method, String path) {
        String[] parts = split(path);
        Match m = new Match();
        // Literal patterns win over patterns with {params} (e.g. "goods/album" before "goods/{id}").
        Route best = null;
        Map<String, String> bestParams = null;
        int bestLiterals = -1;
        for (Route r : routes) {
            Map<String, String> params = r.match(parts);
            if (params == null) continue;
            m.pathKnown = true;
            if (!r.method.equals(method)) continue;
            int literals = r.parts.length - params.size();
            if (literals > bestLiterals) {
                best = r;
                bestParams = params;
                bestLiterals = literals;
            }
        }
        if (best != null) {
            m.handler = best.handler;
            m.params = bestParams;
        }
        return m;
    }
}
