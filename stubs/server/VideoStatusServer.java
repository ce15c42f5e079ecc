/*
 * Stand-in for the video-status server that the app fetches its lists from (it can't be had
 * here). Plain Java on the JDK's HTTP server: it answers the form POSTs of app.dialog.ApiService
 * from the catalogue in stubs/server/catalogue.txt and serves the videos and thumbnails it names
 * from stubs/server/media.
 * Run: java -cp target/classes server.VideoStatusServer [port] [folder of catalogue.txt]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VideoStatusServer implements HttpHandler {
    public static final int DEFAULT_PORT = 8733;

    private final HttpServer http;
    private final File media;
    // section (category, status, language) -> key -> video file names
    private final Map<String, Map<String, List<String>>> catalogue = new HashMap<>();
    // every video in media/, sorted: an item's id is its place here, counted from 1
    private final List<String> videos = new ArrayList<>();

    public VideoStatusServer(int port, File folder) throws IOException {
        media = new File(folder, "media");
        for (String line : Files.readAllLines(new File(folder, "catalogue.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\|");
            if (line.startsWith("#") || fields.length != 3) {
                continue;
            }
            if (!catalogue.containsKey(fields[0])) {
                catalogue.put(fields[0], new LinkedHashMap<String, List<String>>());
            }
            catalogue.get(fields[0]).put(fields[1], Arrays.asList(fields[2].trim().split(" +")));
        }
        for (String name : media.list()) {
            if (name.endsWith(".mp4")) {
                videos.add(name);
            }
        }
        videos.sort(null);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/media/")) {
            File file = new File(media, path.substring("/media/".length()));
            if (!media.equals(file.getParentFile()) || !file.isFile()) {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file.toPath()));
            return;
        }
        Map<String, String> form = readForm(exchange);
        String json = null;
        if (path.equals("/videos_by_category")) {
            List<String> files = catalogue.get("category").get(form.get("category_name"));
            if (files != null) {
                json = "{\"data\":" + items(files, base) + "}";
            }
        } else if (path.equals("/status_videos")) {
            json = lists(catalogue.get("status"), base);
        } else if (path.equals("/language_videos")) {
            json = lists(catalogue.get("language"), base);
        }
        if (json == null) {
            send(exchange, 404, "text/plain", ("nothing at " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    // {"key":[items], ...} for every key of a section
    private String lists(Map<String, List<String>> section, String base) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, List<String>> entry : section.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append('"').append(entry.getKey()).append("\":").append(items(entry.getValue(), base));
        }
        return json.append('}').toString();
    }

    // [{"id","videourl","thumburl","videosize"}, ...] for the named videos
    private String items(List<String> files, String base) {
        StringBuilder json = new StringBuilder("[");
        for (String file : files) {
            String stem = file.substring(0, file.lastIndexOf('.'));
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"id\":\"").append(videos.indexOf(file) + 1)
                    .append("\",\"videourl\":\"").append(base).append("/media/").append(file)
                    .append("\",\"thumburl\":\"").append(base).append("/media/").append(stem).append(".png")
                    .append("\",\"videosize\":\"").append(String.format(Locale.ROOT, "%.1f KB", new File(media, file).length() / 1024.0))
                    .append("\"}");
        }
        return json.append(']').toString();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File folder = new File(args.length > 1 ? args[1] : "stubs/server");
        new VideoStatusServer(port, folder);
        System.out.println("video-status server stand-in on http://127.0.0.1:" + port + "/");
    }
}
