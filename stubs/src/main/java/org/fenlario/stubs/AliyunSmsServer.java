// Stand-in for the outside Aliyun SMS service (dysmsapi), which can't be reached here.
// The Aliyun SDK reaches it as a plain-HTTP proxy (HTTP_PROXY=http://localhost:<port>);
// it checks the RPC-style HMAC-SHA1 signature and records what would have been sent.
package org.fenlario.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class AliyunSmsServer {

    public final List<String[]> records = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final String accessKeyId;
    private final String secret;
    private final AtomicLong bizIds = new AtomicLong(100000000000L);
    private boolean print;

    private AliyunSmsServer(int port, String accessKeyId, String secret) throws IOException {
        this.accessKeyId = accessKeyId;
        this.secret = secret;
        this.server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public static AliyunSmsServer start(int port, String accessKeyId, String secret) {
        try {
            AliyunSmsServer s = new AliyunSmsServer(port, accessKeyId, secret);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("cannot start aliyun sms stand-in on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String query = ex.getRequestURI().getRawQuery();
            Map<String, String> params = new TreeMap<>(EmaySmsServer.parseForm(query == null ? "" : query));
            if (!"SendSms".equals(params.get("Action"))) {
                EmaySmsServer.send(ex, 400, error("InvalidAction.NotFound", "Specified api is not found, please check your url and method."));
                return;
            }
            if (!accessKeyId.equals(params.get("AccessKeyId"))) {
                EmaySmsServer.send(ex, 404, error("InvalidAccessKeyId.NotFound", "Specified access key is not found."));
                return;
            }
            // Apart from the action, key id and signature, nothing else in the request is checked
            // here; Aliyun also refuses an expired Timestamp or a reused SignatureNonce, and both
            // pass here.
            String signature = params.remove("Signature");
            if (signature == null || !signature.equals(sign(ex.getRequestMethod(), params))) {
                EmaySmsServer.send(ex, 400, error("SignatureDoesNotMatch", "Specified signature is not matched with our calculation."));
                return;
            }
            String phone = params.get("PhoneNumbers");
            String signName = params.get("SignName");
            String templateCode = params.get("TemplateCode");
            String templateParam = params.get("TemplateParam");
            // Here the sign name and template code need only be non-empty, and the params need
            // only be a JSON object; Aliyun also refuses a sign name or template that is not
            // approved for the account.
            if (signName == null || signName.isEmpty()) {
                EmaySmsServer.send(ex, 200, error("isv.SMS_SIGNATURE_ILLEGAL", "The sign name is illegal."));
            } else if (templateCode == null || templateCode.isEmpty()) {
                EmaySmsServer.send(ex, 200, error("isv.SMS_TEMPLATE_ILLEGAL", "The template code is illegal."));
            } else if (!isJsonObject(templateParam)) {
                EmaySmsServer.send(ex, 200, error("isv.INVALID_JSON_PARAM", "The template param is not a JSON object."));
            } else if (phone == null || !phone.matches("[0-9]+")) {
                EmaySmsServer.send(ex, 200, error("isv.MOBILE_NUMBER_ILLEGAL", "The phone number is illegal."));
            } else {
                // Aliyun limits how often one number may be messaged; here every valid request is
                // recorded and answered OK.
                records.add(new String[] {phone, signName, templateCode, templateParam});
                if (print) {
                    System.out.println("aliyun-sms " + phone + " " + signName + " " + templateCode + " " + templateParam);
                    System.out.flush();
                }
                JsonObject ok = new JsonObject();
                ok.addProperty("Code", "OK");
                ok.addProperty("Message", "OK");
                ok.addProperty("RequestId", UUID.randomUUID().toString().toUpperCase());
                ok.addProperty("BizId", bizIds.incrementAndGet() + "^0");
                EmaySmsServer.send(ex, 200, ok.toString());
            }
        }
    }

    private String sign(String method, Map<String, String> sortedParams) {
        StringJoiner query = new StringJoiner("&");
        for (Map.Entry<String, String> e : sortedParams.entrySet()) {
            query.add(percentEncode(e.getKey()) + "=" + percentEncode(e.getValue()));
        }
        String stringToSign = method + "&" + percentEncode("/") + "&" + percentEncode(query.toString());
        byte[] mac = new HmacUtils(HmacAlgorithms.HMAC_SHA_1, secret + "&").hmac(stringToSign);
        return Base64.encodeBase64String(mac);
    }

    private static String percentEncode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8)
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static boolean isJsonObject(String s) {
        if (s == null) {
            return false;
        }
        try {
            return JsonParser.parseString(s).isJsonObject();
        } catch (JsonParseException e) {
            return false;
        }
    }

    private static String error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        o.addProperty("RequestId", UUID.randomUUID().toString().toUpperCase());
        return o.toString();
    }

    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("usage: AliyunSmsServer <port> <accessKeyId> <secret>");
            System.exit(2);
        }
        AliyunSmsServer s = start(Integer.parseInt(args[0]), args[1], args[2]);
        s.print = true;
        System.err.println("aliyun sms stand-in listening on port " + args[0]);
    }
}
