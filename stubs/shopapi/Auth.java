// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: sessions and
// SMS codes. GET init hands out a token + sk (the app stores them and sends the token in the Authorization
// header); logging in binds a user to that token. SMS codes are issued by the server itself and printed to
// stdout so a person can type them.
package shopapi;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class Auth {

    public static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;
    public static final long CODE_MILLIS = 5L * 60 * 1000;

    public static final class Session {
        public final String token;
        public final String sk;
        public final long expiresAt;
        /** id of the logged-in user, or null for a session that has not logged in. */
        public volatile String userId;
        /** push registration ids bound on this session (jpushprunealiasbindingdevice). */
        public volatile String pushDevice;

        Session(String token, String sk, long expiresAt) {
            this.token = token;
            this.sk = sk;
            this.expiresAt = expiresAt;
        }

        public String expiresTime() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expiresAt));
        }
    }

    private static final class Code {
        final String code;
        final long expiresAt;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public synchronized Session newSession() {
        Session s = new Session(randomHex(20), randomHex(16), System.currentTimeMillis() + SESSION_MILLIS);
        sessions.put(s.token, s);
        return s;
    }

    public synchronized Session session(String token) {
        if (token == null) return null;
        Session s = sessions.get(token);
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    /** Binds a user to the session (login). */
    public synchronized void login(Session s, String userId) {
        s.userId = userId;
    }

    public synchronized void logout(Session s) {
        s.userId = null;
    }

    /** Number of live sessions of a user that carry a push device id. */
    public synchronized int pushDevices(String userId) {
        int n = 0;
        for (Session s : sessions.values()) {
            if (userId != null && userId.equals(s.userId) && s.pushDevice != null) n++;
        }
        return n;
    }

    /** Drops push device ids of the user's other sessions; returns how many were bound before. */
    public synchronized int prunePushDevices(Session keep, String userId) {
        int before = pushDevices(userId);
        for (Session s : sessions.values()) {
            if (s != keep && userId != null && userId.equals(s.userId)) s.pushDevice = null;
        }
        return before;
    }

    /** Issues a 6-digit code for (purpose, phone), replacing an older one, and prints it. */
    public synchronized String issueCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + phone, new Code(code, System.currentTimeMillis() + CODE_MILLIS));
        System.out.println("[shopapi] SMS code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and consumes a code. */
    public synchronized boolean checkCode(String purpose, String phone, String code) {
        String key = purpose + ":" + phone;
        Code c = codes.get(key);
        if (c == null || code == null) return false;
        if (c.expiresAt < System.currentTimeMillis()) {
            codes.remove(key);
            return false;
        }
        if (!c.code.equals(code.trim())) return false;
        codes.remove(key);
        return true;
    }

    /** The last code issued for (purpose, phone) and still valid, or null (for tests). */
    public synchronized String pendingCode(String purpose, String phone) {
        Code c = codes.get(purpose + ":" + phone);
        return c == null || c.expiresAt < System.currentTimeMillis() ? null : c.code;
    }
}
