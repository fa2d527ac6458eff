/*
 * Stand-in for the office's web server, which can't be had here: a small working server (JDK only)
 * that takes the app's form and photo uploads, keeps them in memory and answers as the app expects.
 * The app's URLs stay as they are; a run points them here with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<port>.
 * Run alone: java stubs/office/OfficeServer.java [port]   (default 8080)
 */
package office;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfficeServer {

    private static final String IMAGE_PREFIX = "data:image/jpeg;base64,";
    private static final String FAILURE = "{\"success\":false}";

    /** Each accepted form's fields, by the id that was answered for it. */
    public final Map<String, Map<String, String>> submissions = new ConcurrentHashMap<>();
    /** Each accepted upload, in the order received. */
    public final List<Upload> uploads = new CopyOnWriteArrayList<>();

    private final HttpServer server;

    public static class Upload {
        public final String id;
        public final String msg;
        public final List<byte[]> images;

        Upload(String id, String msg, List<byte[]> images) {
            this.id = id;
            this.msg = msg;
            this.images = images;
        }
    }

    public OfficeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/request", exchange -> answer(exchange, submit(readForm(exchange))));
        server.createContext("/api/attachment", exchange -> answer(exchange, upload(readForm(exchange))));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String submit(Map<String, String> form) {
        for (String field : new String[]{"type", "name", "mobile"}) {
            if (form.get(field) == null || form.get(field).isEmpty()) {
                return FAILURE;
            }
        }
        String id = String.valueOf(submissions.size() + 1);
        submissions.put(id, form);
        System.out.println("submission " + id + ": " + form);
        return "{\"success\":true,\"id\":\"" + id + "\"}";
    }

    private String upload(Map<String, String> form) {
        String id = form.get("id");
        if (id == null || !submissions.containsKey(id) || form.get("attachments") == null) {
            return FAILURE;
        }
        List<byte[]> images = new ArrayList<>();
        try {
            for (String dataUri : jsonStrings(form.get("attachments"))) {
                if (!dataUri.startsWith(IMAGE_PREFIX)) {
                    return FAILURE;
                }
                images.add(Base64.getDecoder().decode(dataUri.substring(IMAGE_PREFIX.length())));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return FAILURE;
        }
        if (images.isEmpty()) {
            return FAILURE;
        }
        uploads.add(new Upload(id, form.get("msg"), images));
        System.out.println("upload for " + id + ": " + images.size() + " image(s), msg: " + form.get("msg"));
        return "{\"success\":true}";
    }

    /** The strings of a JSON array of strings, such as ["a","b\/c"]. */
    static List<String> jsonStrings(String json) {
        String text = json.trim();
        if (!text.startsWith("[") || !text.endsWith("]")) {
            throw new IllegalArgumentException("not a JSON array");
        }
        List<String> strings = new ArrayList<>();
        StringBuilder current = null;
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (current == null) {
                if (c == '"') {
                    current = new StringBuilder();
                } else if (c != ',' && !Character.isWhitespace(c)) {
                    throw new IllegalArgumentException("not a string array");
                }
            } else if (c == '\\') {
                char escaped = text.charAt(++i);
                if (escaped == 'u') {
                    current.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    int simple = "bfnrt".indexOf(escaped);
                    current.append(simple < 0 ? escaped : "\b\f\n\r\t".charAt(simple));
                }
            } else if (c == '"') {
                strings.add(current.toString());
                current = null;
            } else {
                current.append(c);
            }
        }
        if (current != null) {
            throw new IllegalArgumentException("unterminated string");
        }
        return strings;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new OfficeServer(port);
        System.out.println("Office server stand-in on 127.0.0.1:" + port);
    }
}
