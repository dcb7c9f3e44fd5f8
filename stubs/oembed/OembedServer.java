package oembed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;

/**
 * Stand-in for the oembed server, which can't be had here: a small HTTP server on 127.0.0.1.
 * GET /oembed?url=(video url)&format=json answers from the catalogue below, 404 for a video it
 * doesn't know; GET /thumbnails/(id).png serves a plain image in the video's colour.
 * start() points the app's setting "oembed.endpoint" at it.
 */
public final class OembedServer {
    /** Video id, title, author, thumbnail colour. */
    public static final String[][] CATALOGUE = {
        {"Xy12AbCdEf0", "Sunrise over the lake", "Nature Channel", "FF8F00"},
        {"Qw34-_ErTy9", "Learning to juggle", "Circus School", "1565C0"},
        {"Zx56CvBnMa1", "Sourdough in a day", "Kitchen Notes", "2E7D32"},
    };

    public final HttpServer server;

    public OembedServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/oembed", this::oembed);
        this.server.createContext("/thumbnails/", this::thumbnail);
        this.server.start();
    }

    public static OembedServer start() throws IOException {
        OembedServer server = new OembedServer();
        System.setProperty("oembed.endpoint", server.base() + "/oembed");
        return server;
    }

    public String base() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    /** The catalogue entry whose id the text holds, or null. */
    static String[] find(String text) {
        for (String[] video : CATALOGUE) {
            if (text.contains(video[0])) {
                return video;
            }
        }
        return null;
    }

    void oembed(HttpExchange exchange) throws IOException {
        String url = "";
        String query = exchange.getRequestURI().getRawQuery();
        // Only url is read and format is ignored, so JSON comes back even for format=xml, which
        // YouTube's own oembed endpoint also serves.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("url=")) {
                url = URLDecoder.decode(pair.substring(4), "UTF-8");
            }
        }
        String[] video = find(url);
        if (video == null) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The answer has only these six fields, while YouTube's oembed JSON also carries html,
        // width, height, version and provider fields.
        Map<String, Object> oembed = new HashMap<>();
        oembed.put("type", "video");
        oembed.put("title", video[1]);
        oembed.put("author_name", video[2]);
        oembed.put("thumbnail_url", base() + "/thumbnails/" + video[0] + ".png");
        oembed.put("thumbnail_width", 120);
        oembed.put("thumbnail_height", 90);
        String json = new JSONObject(oembed).toString();
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    void thumbnail(HttpExchange exchange) throws IOException {
        String[] video = find(exchange.getRequestURI().getPath());
        if (video == null) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, Integer.parseInt(video[3], 16));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
