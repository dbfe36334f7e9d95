/*
 * Boots the module's Spring context once and starts AliyunSmsServer on port 18091, accepting key
 * id key-id with secret secret. It also records every event published through EventFacade. Each
 * test drives the module with Main.run command strings (add, api, publish, check, delete-key). It
 * then checks error details, database rows and the requests the server recorded. The context,
 * server and records are shared across tests, so a test clears records or failedEvents before
 * asserting on them. Template rows are set up by ensureTemplate or removed explicitly, whichever
 * the test needs.
 */
package org.fenlario.sns.platform.aliyunsms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.sns.SNSAliyunSmsEndpointInventory;
import org.fenlario.sns.SNSApplicationEndpointVO;
import org.fenlario.sns.SNSSmsReceiverInventory;
import org.fenlario.sns.SNSSmsReceiverVO;
import org.fenlario.sns.SNSSmsReceiverVO_;
import org.fenlario.sns.SNSSystemTags;
import org.fenlario.stubs.AliyunSmsServer;
import org.fenlario.stubs.Main;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.zwatch.alarm.sns.template.aliyunsms.AliyunSmsSNSTextTemplateVO;

/**
 * The Aliyun SMS jobs, run as the start runs them, against the Aliyun SMS stand-in that the
 * SDK reaches through HTTP_PROXY (set by the build to localhost:18091).
 */
class AliyunSmsJobsTest {
    /**
     * A default template row; its event template code SMS_1 and sign Alarm appear in every
     * recorded send below.
     */
    static final String SMS_TEMPLATE_ROW = "add org.fenlario.zwatch.alarm.sns.template.aliyunsms.AliyunSmsSNSTextTemplateVO "
            + "{\"defaultTemplate\":true,\"eventTemplateCode\":\"SMS_1\",\"sign\":\"Alarm\"}";
    /**
     * Two receivers in the +code-number form that creation demands. The mainland number is sent as
     * 13400000000, the other as 12025550100, its code joined to the number.
     */
    static final String RECEIVERS = "[\"+86-13400000000\",\"+1-2025550100\"]";
    static Main host;
    static DatabaseFacade dbf;
    static AliyunSmsServer aliyun;
    /**
     * A copy-on-write list, so adds from the event listener and reads in the tests need no
     * locking.
     */
    static final List<String> failedEvents = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void boot() {
        ClassPathXmlApplicationContext context = Main.boot();
        host = new Main(context);
        dbf = context.getBean(DatabaseFacade.class);
        // Every published event is stored as its path, a space and the data's JSON; the failure
        // tests match on that prefix.
        context.getBean(EventFacade.class).listen((path, data) -> failedEvents.add(path + " " + JSONObjectUtil.toJsonString(data)));
        aliyun = AliyunSmsServer.start(18091, "key-id", "secret");
    }

    @AfterAll
    static void stop() {
        aliyun.stop();
    }

    static <T> T run(String command) throws Exception {
        // Unchecked cast: the caller's target type picks T, so a wrong expectation fails with
        // ClassCastException only where the value is assigned or used.
        return (T) host.run(command);
    }

    static String error(Object result) {
        // API messages answer with an APIEvent and others with a MessageReply; any other result,
        // such as a String, throws ClassCastException here. Returns null when the answer carries
        // no error.
        ErrorCode error = result instanceof APIEvent ? ((APIEvent) result).getError() : ((MessageReply) result).getError();
        return error == null ? null : error.getDetails();
    }

    static String addKey(String secret) throws Exception {
        // The account's type AliyunSms and key id key-id match what the server accepts. Only the
        // secret varies, so passing wrong yields signature failures.
        return ((ResourceVO) run("add org.fenlario.hybrid.account.HybridAccountVO {\"type\":\"AliyunSms\",\"akey\":\"key-id\",\"secret\":\"" + secret + "\"}")).getUuid();
    }

    static Object create(String key, String receivers) throws Exception {
        return run("api org.fenlario.sns.platform.aliyunsms.APICreateSNSAliyunSmsEndpointMsg {\"name\":\"a\",\"accessKeyUuid\":\"" + key + "\",\"receivers\":" + receivers + "}");
    }

    static String createEndpoint(String key) throws Exception {
        // Every endpoint made this way has the two RECEIVERS numbers.
        return ((APICreateSNSAliyunSmsEndpointEvent) create(key, RECEIVERS)).getInventory().getUuid();
    }

    static Object validate(String uuid, String numbers) throws Exception {
        return run("api org.fenlario.sns.platform.aliyunsms.APIValidateSNSAliyunSmsEndpointMsg {\"uuid\":\"" + uuid + "\",\"phoneNumbers\":" + numbers + "}");
    }

    static List<String> sent() {
        // Each record is an array joined with spaces; the assertions show the order number, sign,
        // template code, then the parameters JSON.
        return aliyun.records.stream().map(r -> String.join(" ", r)).collect(Collectors.toList());
    }

    static void ensureTemplate() throws Exception {
        // Adds the template only when none exists. Tests needing one then pass whether or not
        // validateAliyunSmsEndpoint, which deletes all templates, ran before them.
        if (!Q.New(AliyunSmsSNSTextTemplateVO.class).isExists()) {
            run(SMS_TEMPLATE_ROW);
        }
    }

    @Test
    void createAliyunSmsEndpoint() throws Exception {
        String key = addKey("secret");
        APICreateSNSAliyunSmsEndpointEvent event = (APICreateSNSAliyunSmsEndpointEvent) create(key, RECEIVERS);
        SNSAliyunSmsEndpointInventory inv = event.getInventory();
        // Sorted before comparing, so the inventory's receiver order does not matter.
        assertEquals(List.of("+1-2025550100", "+86-13400000000"), inv.getReceivers().stream().map(SNSSmsReceiverInventory::getPhoneNumber).sorted().collect(Collectors.toList()));
        // The endpoint keeps its account uuid as the accesskey token of a system tag.
        assertEquals(key, SNSSystemTags.ACCESSKEY_UUID.getTokenByResourceUuid(inv.getUuid(), "accesskey"));

        // An unknown account uuid, and a number without the +code- prefix, are both refused at
        // creation.
        assertEquals("Aliyun account[uuid:nokey] not exists", error(create("nokey", RECEIVERS)));
        assertEquals("invalid phone number[13400000000], sms number is like +86-18654321234", error(create(key, "[\"13400000000\"]")));
    }

    @Test
    void validateAliyunSmsEndpoint() throws Exception {
        // Removes every template so the first validation finds none.
        Q.New(AliyunSmsSNSTextTemplateVO.class).list().forEach(dbf::remove);
        String uuid = createEndpoint(addKey("secret"));
        assertEquals("Aliyun sms event text template not found.", error(validate(uuid, RECEIVERS)));

        run(SMS_TEMPLATE_ROW);
        // Drops earlier sends, so only this validation's two messages are compared, in receiver
        // order.
        aliyun.records.clear();
        assertNull(error(validate(uuid, RECEIVERS)));
        // A successful validation marks the endpoint UP.
        assertEquals("UP", dbf.findByUuid(uuid, SNSApplicationEndpointVO.class).getConnectionStatus());
        assertEquals(List.of("13400000000 Alarm SMS_1 {\"content\":\"测试消息\"}", "12025550100 Alarm SMS_1 {\"content\":\"测试消息\"}"), sent());

        // Numbers given to validation must meet the same +code- format rule as creation.
        assertTrue(error(validate(uuid, "[\"13400000000\"]")).startsWith("invalid phone number[13400000000]"));
    }

    @Test
    void refusedSecretFailsEveryNumberAndFiresAnEventForEach() throws Exception {
        ensureTemplate();
        failedEvents.clear();
        String uuid = createEndpoint(addKey("wrong"));
        String error = error(validate(uuid, RECEIVERS));
        // Each failed number gets its own entry, in receiver order, with error type Request and
        // the server's SignatureDoesNotMatch text.
        assertTrue(error.startsWith("Sending SMS failed. Error details: [Phone number: 13400000000, Error type: Request, Information: "), error);
        assertTrue(error.contains("Phone number: 12025550100, Error type: Request"), error);
        assertTrue(error.contains("SignatureDoesNotMatch"), error);
        // One event per failed number, each naming the endpoint, the number and the error code.
        assertEquals(2, failedEvents.size());
        assertTrue(failedEvents.get(0).startsWith("/sns/send-sms/failed {\"endpointUuid\":\"" + uuid + "\",\"phoneNumber\":\"13400000000\",\"errCode\":\"SignatureDoesNotMatch\""), failedEvents.get(0));
        // A failed validation leaves the connection status null rather than setting it.
        assertNull(dbf.findByUuid(uuid, SNSApplicationEndpointVO.class).getConnectionStatus());
    }

    @Test
    void publishThroughAliyunSmsEndpoint() throws Exception {
        String uuid = createEndpoint(addKey("secret"));
        aliyun.records.clear();
        // The message field holds template parameters JSON escaped inside a string. The metadata
        // is left unclosed so each publish below closes it with or without phoneNumbers.
        String message = "{\"message\":\"{\\\"content\\\":\\\"cpu\\\"}\",\"metadata\":{\"templateCode\":\"SMS_2\",\"smsSign\":\"Alarm\"";
        // Numbers in the metadata replace the endpoint's receivers, so only 13500000000 is sent
        // to.
        assertNull(error(run("publish " + uuid + " " + message + ",\"phoneNumbers\":[\"13500000000\"]}}")));
        assertEquals(List.of("13500000000 Alarm SMS_2 {\"content\":\"cpu\"}"), sent());

        aliyun.records.clear();
        assertNull(error(run("publish " + uuid + " " + message + "}}")));
        // Without phoneNumbers, the endpoint's own receivers get the message; they are sorted
        // because send order is not asserted.
        assertEquals(List.of("12025550100", "13400000000"), aliyun.records.stream().map(r -> r[0]).sorted().collect(Collectors.toList()));

        aliyun.records.clear();
        // With no metadata at all, nothing reaches the server and no error is reported.
        assertNull(error(run("publish " + uuid + " {\"message\":\"{}\"}")));
        assertEquals(List.of(), sent());
    }

    @Test
    void publishFailsWhenTheAccountIsGone() throws Exception {
        String key = addKey("secret");
        String uuid = createEndpoint(key);
        // Deletes the account row behind the endpoint, so publish cannot load its key pair.
        dbf.removeByPrimaryKey(key, HybridAccountVO.class);
        failedEvents.clear();
        assertEquals(String.format("Aliyun account [uuid:%s] not found.", key),
                error(run("publish " + uuid + " {\"message\":\"{}\",\"metadata\":{\"templateCode\":\"SMS_2\",\"smsSign\":\"Alarm\"}}")));
        // The failure also fires one event, whose errCode is RESOURCE_NOT_FOUND.
        assertEquals(1, failedEvents.size());
        assertTrue(failedEvents.get(0).contains("\"errCode\":\"RESOURCE_NOT_FOUND\""));
    }

    @Test
    void deletingAnAccessKeyDeletesItsEndpoints() throws Exception {
        String key = addKey("secret");
        String gone = createEndpoint(key);
        // A second endpoint on another account shows the deletion reaches only endpoints of the
        // deleted key.
        String kept = createEndpoint(addKey("secret"));
        assertNull(error(run("delete-key " + key)));

        // The deleted key's endpoint, its receivers and its system tags are all gone, while the
        // other endpoint keeps both receivers.
        assertNull(dbf.findByUuid(gone, SNSApplicationEndpointVO.class));
        assertEquals(List.of(), Q.New(SNSSmsReceiverVO.class).eq(SNSSmsReceiverVO_.endpointUuid, gone).list());
        assertEquals(List.of(), Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, gone).list());
        assertEquals(2, Q.New(SNSSmsReceiverVO.class).eq(SNSSmsReceiverVO_.endpointUuid, kept).list().size());
        assertEquals(kept, Q.New(SNSApplicationEndpointVO.class).eq(ResourceVO_.uuid, kept).<ResourceVO>find().getUuid());
    }

    @Test
    void checkNetworkConnectionThroughTheProxy() throws Exception {
        String uuid = createEndpoint(addKey("secret"));
        assertEquals("UP", run("check " + uuid));
        aliyun.stop();
        try {
            // With the server stopped, check answers DOWN instead of UP.
            assertEquals("DOWN", run("check " + uuid));
        } finally {
            // Restarts the server on the same port and credentials, even if the assertion failed,
            // so later tests still reach it.
            aliyun = AliyunSmsServer.start(18091, "key-id", "secret");
        }
    }

    @Test
    void declaresTheAliyunSmsPermissionForTheZwatchRole() {
        assertTrue(RBACDescription.registry.contains("permission sns-aliyun-sms: [org.fenlario.sns.platform.aliyunsms.**]"));
        assertTrue(RBACDescription.registry.contains("role zwatch gets permissions [sns-aliyun-sms]"));
    }

    @Test
    void phoneNumbersLoseTheMainlandCodeAndKeepOthers() {
        // The +86 code is dropped together with its hyphen; other codes keep their digits and lose
        // only the plus sign and hyphen.
        assertEquals("13400000000", AliyunSmsUtil.phoneNumberFormatter("+86-13400000000"));
        assertEquals("12025550100", AliyunSmsUtil.phoneNumberFormatter("+1-2025550100"));
    }
}
