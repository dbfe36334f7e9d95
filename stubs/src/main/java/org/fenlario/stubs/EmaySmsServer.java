// Stand-in for the outside Emay SMS gateway, which can't be reached here.
// It answers the one call the back-end makes and records what would have been sent.
package org.fenlario.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EmaySmsServer {

    public final List<String[]> records = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final String appId;
    private final String secret;
    private boolean print;

    private EmaySmsServer(int port, String appId, String secret) throws IOException {
        this.appId = appId;
        this.secret = secret;
        this.server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public static EmaySmsServer start(int port, String appId, String secret) {
        try {
            EmaySmsServer s = new EmaySmsServer(port, appId, secret);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("cannot start emay sms stand-in on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"POST".equals(ex.getRequestMethod())
                    || !"/simpleinter/sendPersonalitySMS".equals(ex.getRequestURI().getPath())) {
                send(ex, 404, "{\"code\":\"NOT_FOUND\"}");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = parseForm(body);
            String id = form.remove("appId");
            String sign = form.remove("sign");
            String timestamp = form.remove("timestamp");
            if (!appId.equals(id)) {
                send(ex, 200, "{\"code\":\"ERROR_APPID\"}");
                return;
            }
            if (sign == null || !sign.equals(DigestUtils.md5Hex(appId + secret + timestamp))) {
                send(ex, 200, "{\"code\":\"ERROR_SIGN\"}");
                return;
            }
            for (Map.Entry<String, String> e : form.entrySet()) {
                records.add(new String[] {e.getKey(), e.getValue()});
                if (print) {
                    System.out.println("emay-sms " + e.getKey() + " " + e.getValue());
                    System.out.flush();
                }
            }
            send(ex, 200, "{\"code\":\"SUCCESS\"}");
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("usage: EmaySmsServer <port> <appId> <secret>");
            System.exit(2);
        }
        EmaySmsServer s = start(Integer.parseInt(args[0]), args[1], args[2]);
        s.print = true;
        System.err.println("emay sms stand-in listening on port " + args[0]);
    }
}
