// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the video play
// auth (POST videoplayauth, used by the album, the share editor and the merchant school) and the videos' files.
// Rows: "videos" {id (numeric vid), title, file, cover, duration}; issued auths go to "video_auths"
// {video_id, play_auth, expires_at}. The file named by a video (a real 2-second H.264 MP4, media/sample-vod.mp4 beside
// this class) is served under /files/. The Aliyun player/downloader stand-ins turn a vid into a URL only through
// com.aliyun.player.source.SourceResolver; the test host (AppHost, also behind the start command) installs
//   SourceResolver.setVidUrlResolver(vid -> VideoRoutes.playUrl(server, vid));
// which answers the served file's URL for a vid the server knows (null otherwise).
package shopapi;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;

public final class VideoRoutes implements ShopApiServer.Routes {
    /** How long an issued play auth is good for (seconds). */
    static final long AUTH_SECONDS = 3000;
    static final String MEDIA_DIR = "media";

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r, ShopApiServer server) {
        Store store = server.store();
        for (JsonObject v : store.table("videos")) {
            String file = Store.str(v, "file");
            if (file != null && !file.isEmpty()) server.files().put(file, media(file));
        }

        // ApiVideoBean / ApiVideoInfoBean: data.aliyunvod {VideoId, PlayAuth, cover} for form video_id.
        r.post("videoplayauth", req -> {
            String vid = req.required("video_id", "视频");
            JsonObject v = store.find("videos", vid);
            if (v == null) return Reply.notFound("视频不存在");
            long now = System.currentTimeMillis() / 1000;
            byte[] token = new byte[24];
            RANDOM.nextBytes(token);
            JsonObject meta = new JsonObject();
            meta.addProperty("VideoId", vid);
            meta.addProperty("Title", Store.str(v, "title", ""));
            meta.addProperty("ExpireTime", now + AUTH_SECONDS);
            meta.addProperty("AuthInfo", Base64.getUrlEncoder().withoutPadding().encodeToString(token));
            String playAuth = Base64.getEncoder().encodeToString(meta.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject row = new JsonObject();
            row.addProperty("video_id", vid);
            row.addProperty("play_auth", playAuth);
            row.addProperty("expires_at", now + AUTH_SECONDS);
            store.insert("video_auths", row);

            JsonObject vod = new JsonObject();
            vod.addProperty("VideoId", vid);
            vod.addProperty("PlayAuth", playAuth);
            vod.addProperty("cover", req.fileUrl(Store.str(v, "cover")));
            JsonObject data = new JsonObject();
            data.add("aliyunvod", vod);
            return Reply.data(data);
        });
    }

    /** URL of the file of a stored video on this server, or null for an unknown vid (for SourceResolver). */
    public static String playUrl(ShopApiServer server, String vid) {
        JsonObject v = server.store().find("videos", vid);
        String file = v == null ? null : Store.str(v, "file");
        if (file == null || file.isEmpty()) return null;
        return "http://127.0.0.1:" + server.port() + ShopApiServer.FILES_PREFIX + file;
    }

    /** {id, cover_url, duration} of a video row, as the album and course beans read it. */
    static JsonObject info(Request req, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(v, "id"));
        o.addProperty("cover_url", req.fileUrl(Store.str(v, "cover")));
        o.addProperty("duration", Store.num(v, "duration", 0));
        return o;
    }

    /** Bytes of a media file: class path shopapi/media/NAME, else stubs/shopapi/media/NAME under the working dir. */
    static byte[] media(String name) {
        try (InputStream in = VideoRoutes.class.getClassLoader().getResourceAsStream("shopapi/" + MEDIA_DIR + "/" + name)) {
            if (in != null) return in.readAllBytes();
            Path file = Paths.get("stubs", "shopapi", MEDIA_DIR, name);
            if (Files.isRegularFile(file)) return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read media file " + name, e);
        }
        throw new IllegalStateException("media file " + name + " is neither on the class path nor under stubs/shopapi/" + MEDIA_DIR);
    }
}
