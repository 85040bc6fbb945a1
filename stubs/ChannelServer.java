package stubs;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the live channel server that start.java loads its catalogues from, which no machine
 * here reaches. It serves the TV catalogue at /api/jsonws/channelcategory/get-child and the radio
 * one at the same path with parentCategory=12495, built from stubs/catalogue.json: each channel gets
 * an image address and a stream address on this server, and each schedule entry's "day" (0 today,
 * -1 yesterday, 1 tomorrow) and "time" become the "yyyyMMdd HH:mm:ss" dateTime that the app reads.
 * An image address gives a small PNG of one colour per channel; a stream address gives an empty body.
 * start() binds a free port on 127.0.0.1 and makes it the JVM's HTTP proxy, so that the app's
 * requests for the host that start.java names arrive here with their full URL.
 */
public class ChannelServer {

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            int status = 200;
            byte[] body = new byte[0];
            try {
                if (path.equals("/api/jsonws/channelcategory/get-child")) {
                    boolean radio = String.valueOf(uri.getQuery()).contains("parentCategory=12495");
                    body = catalogue(radio ? "radio" : "tv", base).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/image/")) {
                    body = image(Integer.parseInt(path.replaceAll("\\D", "")));
                } else if (!path.startsWith("/stream/")) {
                    status = 404;
                }
            } catch (JSONException | RuntimeException e) {
                status = 500;
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static String catalogue(String kind, String base) throws IOException, JSONException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/catalogue.json")), StandardCharsets.UTF_8);
        JSONArray categories = new JSONObject(text).getJSONArray(kind);
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
        for (int i = 0; i < categories.length(); i++) {
            JSONArray channels = categories.getJSONObject(i).getJSONArray("channels");
            for (int j = 0; j < channels.length(); j++) {
                JSONObject channel = channels.getJSONObject(j);
                String id = channel.getString("channelId");
                channel.put("image", base + "/image/" + id + ".png");
                channel.put("vfile", base + "/stream/" + id);
                JSONArray epg = channel.optJSONArray("EPG");
                for (int k = 0; epg != null && k < epg.length(); k++) {
                    JSONObject entry = epg.getJSONObject(k);
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, entry.getInt("day"));
                    entry.put("dateTime", date.format(day.getTime()) + " " + entry.getString("time"));
                    entry.remove("day");
                    entry.remove("time");
                }
            }
        }
        return new JSONObject().put("categories", categories).toString();
    }

    static byte[] image(int channelId) throws IOException {
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(channelId * 0.13f, 0.7f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
