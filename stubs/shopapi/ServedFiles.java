// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the files the
// server hands out under /files/. Images named in the seed (goods covers, banners, splash ads …) are drawn as
// small PNGs in a colour taken from the name; the update package named by the "versions" table is a zip
// built here that records the version; QR codes (zxing) are drawn for links. Uploads can be kept with put().
package shopapi;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ServedFiles {

    ServedFiles() {
    }

    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<>();

    static {
        // Images are drawn without a display (also inside the test JVM).
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }


    /** Keeps an uploaded file under a name; returns the name. */
    public String put(String name, byte[] bytes) {
        uploaded.put(name, bytes);
        return name;
    }

    Reply serve(ShopApiServer server, String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("..")) return null;
        byte[] up = uploaded.get(name);
        String lower = name.toLowerCase();
        if (up != null) return Reply.file(contentType(lower), up);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return Reply.file("image/png", image(name));
        }
        if (lower.endsWith(".apk")) {
            for (JsonObject v : server.store().table("versions")) {
                if (name.equals(Store.str(v, "file"))) {
                    return Reply.file("application/vnd.android.package-archive", updatePackage(v));
                }
            }
        }
        return null;
    }

    private static String contentType(String lower) {
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static byte[] image(String name) throws IOException {
        int h = name.hashCode();
        Color c = new Color(0x80 | (h & 0x7f), 0x80 | ((h >> 8) & 0x7f), 0x80 | ((h >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 64, 64);
        g.setColor(c.darker());
        g.drawRect(0, 0, 63, 63);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** A PNG of a QR code of the text (pay links, shop and invitation codes). */
    static byte[] qrCode(String text) throws IOException {
        BitMatrix qr;
        try {
            qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage img = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < qr.getWidth(); x++) {
            for (int y = 0; y < qr.getHeight(); y++) img.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    private static byte[] updatePackage(JsonObject version) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            String text = "version=" + Store.str(version, "version") + "\nversion_num=" + Store.str(version, "version_num") + "\n";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bos.toByteArray();
    }
}
