/*
 * End-to-end tests of the sns jobs. A host booted once runs text commands (api messages, row adds,
 * publish and check) and returns events, replies or plain values. A stub SMS server on a fixed
 * port records what it accepts. Helpers create plugin and universal SMS endpoints through create
 * requests and read the new uuid from the event's inventory. Tests then query, validate and
 * publish through those endpoints and check both results and error texts. The host and stub are
 * shared, so tests that count stub records clear them first.
 */
package org.fenlario.sns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.sun.net.httpserver.HttpServer;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.sns.platform.plugin.APICreateSNSPluginEndpointEvent;
import org.fenlario.sns.platform.plugin.APIQuerySNSPluginEndpointReply;
import org.fenlario.sns.platform.plugin.SNSPluginEndpointInventory;
import org.fenlario.sns.platform.universalsms.APIQuerySNSUniversalSmsEndpointReply;
import org.fenlario.sns.platform.universalsms.SNSUniversalSmsEndpointVO;
import org.fenlario.sns.platform.universalsms.UniversalSmsMessage;
import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsSupplierFactory;
import org.fenlario.sns.platform.universalsms.supplier.emay.SNSEmaySmsUtil;
import org.fenlario.stubs.EmaySmsServer;
import org.fenlario.stubs.Main;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * The jobs of 001_sns, run as the start runs them.
 */
class SNSJobsTest {
    /**
     * This port must match the stub started in boot; other tests use 18191 and 18192 so their
     * servers do not clash.
     */
    static final String EMAY_URL = "http://localhost:18190";
    static Main host;
    /**
     * Stub started with key id app and secret secret. Its records list keeps the number and text
     * of each message it accepts, as r[0] and r[1].
     */
    static EmaySmsServer emay;

    /**
     * Fresh directory per test for the files that the file plugin driver writes.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void boot() {
        // Boots the host once for the whole class, so all tests share its database.
        host = new Main(Main.boot());
        emay = EmaySmsServer.start(18190, "app", "secret");
    }

    @AfterAll
    static void stop() {
        emay.stop();
    }

    /**
     * Unchecked cast to whatever the caller assigns, so a wrong expected type fails with
     * ClassCastException at the assignment.
     */
    static <T> T run(String command) throws Exception {
        return (T) host.run(command);
    }

    static String error(Object result) {
        // Events and replies keep their error in different types, so both are tried. The result is
        // the error details, or null on success.
        ErrorCode error = result instanceof APIEvent ? ((APIEvent) result).getError() : ((MessageReply) result).getError();
        return error == null ? null : error.getDetails();
    }

    static String uuidOf(Object event) {
        // Round-trips the event through JSON into a Map, so the inventory uuid of any event type
        // can be read without knowing its class.
        return (String) ((Map) JSONObjectUtil.rehashObject(event, Map.class).get("inventory")).get("uuid");
    }

    String createPlugin(String type, String file) throws Exception {
        // The caller chooses the plugin driver type and the file property; the timeout is always
        // 7.
        return uuidOf(run("api org.fenlario.sns.platform.plugin.APICreateSNSPluginEndpointMsg "
                + "{\"name\":\"p\",\"type\":\"" + type + "\",\"timeoutInSeconds\":7,\"properties\":{\"file\":\"" + file + "\"}}"));
    }

    String createEmay(String secret, String url) throws Exception {
        // The key id is always app, matching the stub. The secret and request URL vary so that
        // tests can make endpoints the stub rejects, or endpoints that point at other servers.
        return uuidOf(run("api org.fenlario.sns.platform.universalsms.APICreateSNSUniversalSmsEndpointMsg {\"name\":\"u\",\"smsAccessKeyId\":\"app\","
                + "\"smsAccessKeySecret\":\"" + secret + "\",\"supplier\":\"Emay\",\"additionParam\":{\"requestUrl\":\"" + url + "\"}}"));
    }

    static String status(String uuid) {
        // Reads the connection status straight from the base row.
        return Q.New(SNSApplicationEndpointVO.class).eq(ResourceVO_.uuid, uuid).<SNSApplicationEndpointVO>find().getConnectionStatus();
    }

    @Test
    void createPluginEndpoint() throws Exception {
        APICreateSNSPluginEndpointEvent event = run("api org.fenlario.sns.platform.plugin.APICreateSNSPluginEndpointMsg "
                + "{\"name\":\"p\",\"type\":\"file\",\"timeoutInSeconds\":7,\"properties\":{\"k\":\"v\"}}");
        SNSPluginEndpointInventory inv = event.getInventory();
        assertTrue(event.isSuccess());
        // The endpoint is stored with type Plugin whatever driver type the request names.
        assertEquals("Plugin", JSONObjectUtil.rehashObject(inv, Map.class).get("type"));
        assertEquals(7, inv.getTimeoutInSeconds());
        assertEquals(Map.of("k", "v"), inv.getProperties());
        assertNotNull(inv.getPluginDriverUuid());

        // The interceptor's error text comes back as the event's error details.
        assertEquals("no plugin driver of type[nope]", error(run("api org.fenlario.sns.platform.plugin.APICreateSNSPluginEndpointMsg "
                + "{\"name\":\"p\",\"type\":\"nope\",\"timeoutInSeconds\":7}")));
    }

    @Test
    void queryPluginEndpoints() throws Exception {
        String first = createPlugin("file", "a");
        String second = createPlugin("file", "b");
        APIQuerySNSPluginEndpointReply all = run("api org.fenlario.sns.platform.plugin.APIQuerySNSPluginEndpointMsg {}");
        List<String> uuids = all.getInventories().stream().map(SNSPluginEndpointInventory::getUuid).collect(Collectors.toList());
        // Uses containsAll, not equality, because other tests share the database and may have left
        // plugin endpoints behind.
        assertTrue(uuids.containsAll(List.of(first, second)));

        APIQuerySNSPluginEndpointReply one = run("api org.fenlario.sns.platform.plugin.APIQuerySNSPluginEndpointMsg {\"conditions\":[\"uuid=" + second + "\"]}");
        assertEquals(1, one.getInventories().size());
        // Extracts the driver's type word from its string form with a regex; here it is expected
        // to be file.
        assertEquals("file", JSONObjectUtil.rehashObject(one.getInventories().get(0), Map.class).get("driver").toString().replaceAll(".*type=(\\w+).*", "$1"));

        // a stored row with no timeout is listed with 0
        run("add org.fenlario.sns.platform.plugin.SNSPluginEndpointVO {\"uuid\":\"notimeout\",\"name\":\"p\",\"type\":\"Plugin\"}");
        APIQuerySNSPluginEndpointReply noTimeout = run("api org.fenlario.sns.platform.plugin.APIQuerySNSPluginEndpointMsg {\"conditions\":[\"uuid=notimeout\"]}");
        assertEquals(0, noTimeout.getInventories().get(0).getTimeoutInSeconds());
    }

    @Test
    void publishThroughPluginEndpoint() throws Exception {
        Path file = dir.resolve("messages");
        String uuid = createPlugin("file", file.toString());
        assertNull(error(run("publish " + uuid + " {\"message\":\"first\",\"metadata\":{\"k\":\"v\"}}")));
        assertNull(error(run("publish " + uuid + " {\"message\":\"second\"}")));
        // This publish has metadata but no message, and the file ends up with two lines, so a
        // publish without a message succeeds without writing anything.
        assertNull(error(run("publish " + uuid + " {\"metadata\":{\"k\":\"v\"}}")));

        List<String> lines = Files.readAllLines(file);
        assertEquals(2, lines.size());
        // Each line holds the message, the metadata and the endpoint's properties as JSON.
        assertEquals("{\"message\":\"first\",\"metadata\":{\"k\":\"v\"},\"properties\":{\"file\":\"" + file + "\"}}", lines.get(0));
        assertTrue(lines.get(1).startsWith("{\"message\":\"second\""));
    }

    @Test
    void pluginPublishFailsWithoutCapabilityOrWhenTheDriverCannotSend() throws Exception {
        String featureless = createPlugin("featureless", dir.resolve("f").toString());
        // A driver without the send capability fails before it touches the file.
        assertEquals("unsupported SEND_SNS_MESSAGE capability", error(run("publish " + featureless + " {\"message\":\"m\"}")));
        assertFalse(Files.exists(dir.resolve("f")));

        // A path in a missing directory makes the file driver fail, and that shows up as a
        // send-failure error.
        String unwritable = createPlugin("file", dir.resolve("no/such/dir").toString());
        assertTrue(error(run("publish " + unwritable + " {\"message\":\"m\"}")).startsWith("failed to send sns message on plugin "));
    }

    @Test
    void createAndQueryUniversalSmsEndpoints() throws Exception {
        String uuid = createEmay("secret", EMAY_URL);
        APIQuerySNSUniversalSmsEndpointReply reply = run("api org.fenlario.sns.platform.universalsms.APIQuerySNSUniversalSmsEndpointMsg {\"conditions\":[\"uuid=" + uuid + "\"]}");
        // The query finds the new row by uuid, and its inventory shows the supplier.
        assertEquals("Emay", JSONObjectUtil.rehashObject(reply.getInventories().get(0), Map.class).get("supplier"));

        // An unknown supplier, and a known one without the requestUrl addition parameter, are both
        // rejected at create time.
        assertEquals("invalid supplier[Foo]", error(run("api org.fenlario.sns.platform.universalsms.APICreateSNSUniversalSmsEndpointMsg "
                + "{\"name\":\"u\",\"smsAccessKeyId\":\"a\",\"smsAccessKeySecret\":\"s\",\"supplier\":\"Foo\"}")));
        assertEquals("invalid param with supplier[Emay]", error(run("api org.fenlario.sns.platform.universalsms.APICreateSNSUniversalSmsEndpointMsg "
                + "{\"name\":\"u\",\"smsAccessKeyId\":\"a\",\"smsAccessKeySecret\":\"s\",\"supplier\":\"Emay\"}")));
    }

    @Test
    void validateUniversalSmsEndpoint() throws Exception {
        emay.records.clear();
        String good = createEmay("secret", EMAY_URL);
        assertNull(error(run("api org.fenlario.sns.platform.universalsms.APIValidateSNSUniversalSmsEndpointMsg "
                + "{\"uuid\":\"" + good + "\",\"testMsg\":\"test sms\",\"phoneNumbers\":[\"13400000000\",\"13400000001\"]}")));
        // Both numbers were counted as sent, so validation set the status to UP.
        assertEquals("UP", status(good));
        // The stub records each number with the text, in request order.
        assertEquals(List.of("13400000000 test sms", "13400000001 test sms"), emay.records.stream().map(r -> r[0] + " " + r[1]).collect(Collectors.toList()));

        String wrongSecret = createEmay("wrong", EMAY_URL);
        assertNotNull(error(run("api org.fenlario.sns.platform.universalsms.APIValidateSNSUniversalSmsEndpointMsg "
                + "{\"uuid\":\"" + wrongSecret + "\",\"testMsg\":\"test sms\",\"phoneNumbers\":[\"13400000000\"]}")));
        // A failed validation leaves the status untouched; here it is still null from creation.
        assertNull(status(wrongSecret));
        // The stub recorded nothing for the wrong secret, so the count is still the two from
        // before.
        assertEquals(2, emay.records.size());
    }

    @Test
    void publishThroughUniversalSmsEndpoint() throws Exception {
        emay.records.clear();
        String uuid = createEmay("secret", EMAY_URL);
        assertNull(error(run("publish " + uuid + " {\"message\":\"alarm\",\"metadata\":{\"phoneNumbers\":[\"13400000002\",\"13400000003\"]}}")));
        // Without phoneNumbers in the metadata the publish succeeds and sends nothing, so only the
        // first publish reaches the stub.
        assertNull(error(run("publish " + uuid + " {\"message\":\"alarm\"}")));
        assertEquals(List.of("13400000002 alarm", "13400000003 alarm"), emay.records.stream().map(r -> r[0] + " " + r[1]).collect(Collectors.toList()));

        String wrongSecret = createEmay("wrong", EMAY_URL);
        // With the wrong secret, zero of one number is counted as sent, so the completion fails.
        assertNotNull(error(run("publish " + wrongSecret + " {\"message\":\"alarm\",\"metadata\":{\"phoneNumbers\":[\"13400000002\"]}}")));
    }

    @Test
    void checkNetworkConnection() throws Exception {
        // A separate stub on another port, so stopping it leaves the shared one running.
        EmaySmsServer server = EmaySmsServer.start(18191, "app", "secret");
        String uuid = createEmay("secret", "http://localhost:18191");
        // check reports UP while the server answers, and DOWN once it is stopped.
        assertEquals("UP", run("check " + uuid));
        server.stop();
        assertEquals("DOWN", run("check " + uuid));
        // A plugin endpoint gives null from check.
        assertNull(run("check " + createPlugin("file", "f")));
    }

    @Test
    void emaySendsSignedBatchesOfAHundredAndCountsOnlyTheBatchesTaken() throws Exception {
        List<Integer> batches = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(18192), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = Arrays.stream(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
                    .map(p -> p.split("=", 2)).collect(Collectors.toMap(p -> URLDecoder.decode(p[0], StandardCharsets.UTF_8), p -> URLDecoder.decode(p[1], StandardCharsets.UTF_8)));
            // The signature is the MD5 hex of the key id, the secret and the request's timestamp
            // field.
            boolean signed = form.get("sign").equals(DigestUtils.md5Hex("app" + "secret" + form.get("timestamp")));
            // Records the form size less three; the assertion below expects 100, 100 and 50.
            batches.add(form.size() - 3);
            // Any unsigned batch, and always the second batch, gets ERROR, so the util must not
            // count it.
            byte[] body = (signed && batches.size() != 2 ? "SUCCESS" : "ERROR").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String uuid = createEmay("secret", "http://localhost:18192");
            SNSUniversalSmsEndpointVO vo = Q.New(SNSUniversalSmsEndpointVO.class).eq(ResourceVO_.uuid, uuid).find();
            List<String> phones = IntStream.range(0, 250).mapToObj(i -> String.valueOf(13400000000L + i)).collect(Collectors.toList());
            // Worked example: 250 numbers are split into batches of 100, 100 and 50. The second
            // batch fails, so 100 plus 50 gives 150 counted.
            assertEquals(150, new SNSEmaySmsUtil().sendSmsWithEndpoint(new RESTFacade(), vo, new UniversalSmsMessage("m"), phones));
            assertEquals(List.of(100, 100, 50), batches);
        } finally {
            // Stops with no delay so the port is free for later runs.
            server.stop(0);
        }
    }

    @Test
    void onlyEmayHasAnSmsUtil() {
        // Only the Emay supplier name yields a util. Aliyun and unknown names give null, which
        // send treats as zero sent.
        assertNotNull(SNSUniversalSmsSupplierFactory.getSNSUniversalSmsUtil("Emay"));
        assertNull(SNSUniversalSmsSupplierFactory.getSNSUniversalSmsUtil("Aliyun"));
        assertNull(SNSUniversalSmsSupplierFactory.getSNSUniversalSmsUtil("Foo"));
    }
}
