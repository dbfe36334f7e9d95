/*
 * Sends SNS messages as SMS through Aliyun and checks an endpoint by texting test numbers.
 * handleMessage sends API messages (validation) and local messages (the actual send) to their
 * handlers. publish and the validation handler both lead to sendAliyunSms. That method looks up
 * the Aliyun access key and resolves the phone numbers, then sends an SNSAliyunSmsSendSmsMsg over
 * the cloud bus to the sns service that owns the endpoint. There handleSendSmsBody calls
 * AliyunSmsUtil.sendSms and replies with the failed responses, and SendSmsCallBack turns that
 * reply into success or a failure built by buildErrorMessage. Each advised method runs its static
 * *Body method through an AroundClosure whose state array order must match the closure's casts.
 */
package org.fenlario.sns.platform.aliyunsms;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.MessageSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.errorCode.AliyunException;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.account.HybridAccountVO;
import org.fenlario.hybrid.account.HybridAccountVO_;
import org.fenlario.sns.MessageStruct;
import org.fenlario.sns.NetworkConnectionStatus;
import org.fenlario.sns.SNSAliyunSmsEndpointInventory;
import org.fenlario.sns.SNSAliyunSmsEndpointVO;
import org.fenlario.sns.SNSCanonicalEvents;
import org.fenlario.sns.SNSSmsEndpointBase;
import org.fenlario.sns.SNSSmsReceiverInventory;
import org.fenlario.sns.SNSSystemTags;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.zwatch.alarm.sns.SNSTextTemplateVO_;
import org.fenlario.zwatch.alarm.sns.template.aliyunsms.AliyunSmsSNSTextTemplateVO;
import org.fenlario.zwatch.alarm.sns.template.aliyunsms.AliyunSmsSNSTextTemplateVO_;

/**
 * Inherits getSelf, dbf and the fallback message handling from SNSSmsEndpointBase; this class adds
 * only the Aliyun-specific messages and sending.
 */
public class SNSAliyunSmsEndpoint extends SNSSmsEndpointBase
{
    private static final CLogger logger = Utils.getLogger(SNSAliyunSmsEndpoint.class);

    /**
     * Fires a "/sns/send-sms/failed" event for each failure, both when the account is missing and
     * for each failed phone number.
     */
    @Autowired
    private EventFacade evtf;
    /**
     * Publishes API events, sends the routed send-SMS message and carries its reply; it is filled
     * by the Spring injection in the constructors.
     */
    @Autowired
    CloudBus bus;

    /**
     * Static join point descriptions, one per advised method or constructor; each Factory.makeJP
     * call in this class pairs with exactly one of them.
     */
    private static JoinPoint.StaticPart handleMessagePart;
    private static JoinPoint.StaticPart validatePart;
    private static JoinPoint.StaticPart publishPart;
    private static JoinPoint.StaticPart sendAliyunSmsPart;
    private static JoinPoint.StaticPart sendSmsPart;
    private static JoinPoint.StaticPart constructorPart;
    private static JoinPoint.StaticPart constructorWithSelfPart;

    /**
     * Runs before any instance exists, so the constructors' makeJP calls never see a null
     * constructorPart or constructorWithSelfPart.
     */
    static
    {
        initJoinPointParts();
    }

    public SNSAliyunSmsEndpoint()
    {
        JoinPoint point = Factory.makeJP(constructorPart, this, this);
        // inject Spring dependencies once construction has completed
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * super(self) stores the endpoint record first, so getSelf works in the handlers; Spring
     * injection then follows exactly as in the no-argument constructor.
     */
    public SNSAliyunSmsEndpoint(SNSAliyunSmsEndpointVO self)
    {
        super(self);
        JoinPoint point = Factory.makeJP(constructorWithSelfPart, this, this, self);
        // inject Spring dependencies once construction has completed
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * Entry point for every message the endpoint receives: API messages go to handleApiMessage and
     * all others go to handleLocalMessage.
     */
    @MessageSafe
    public void handleMessage(Message msg)
    {
        // The join point is built before the try so that the after-throwing advice can receive it.
        JoinPoint point = Factory.makeJP(handleMessagePart, this, this, msg);
        try
        {
           if(msg instanceof APIMessage)
            {
                handleApiMessage((APIMessage) msg);
            }
           else
            {
                handleLocalMessage(msg);
            }
        }
        catch (Throwable e)
        {
            // Lets MessageSafeAspect handle the failure, then rethrows it so the caller still sees
            // the original throwable.
            MessageSafeAspect.aspectOf().ajc$afterThrowing$org_fenlario_core_aspect_MessageSafeAspect$1$d1187bdd(e, point);
            throw e;
        }
    }

    /**
     * Only the validation request is handled here; every other API message falls through to the
     * base endpoint.
     */
    @Override
    public void handleApiMessage(APIMessage msg)
    {
        if(msg instanceof APIValidateSNSAliyunSmsEndpointMsg)
        {
            handle((APIValidateSNSAliyunSmsEndpointMsg) msg);
        }
        else
        {
            super.handleApiMessage(msg);
        }
    }

    /**
     * Only the routed send-SMS message is handled here, on the node the bus targeted; other local
     * messages go to the base class.
     */
    @Override
    protected void handleLocalMessage(Message msg)
    {
        if(msg instanceof SNSAliyunSmsSendSmsMsg)
        {
            handle((SNSAliyunSmsSendSmsMsg) msg);
        }
        else
        {
            super.handleLocalMessage(msg);
        }
    }

    /**
     * The body runs in handleValidateBody inside LogSafeAspect's around advice. The closure array
     * order {this, msg, point} must match the indices read in HandleValidateClosure.
     */
    private void handle(APIValidateSNSAliyunSmsEndpointMsg msg) {
        JoinPoint point = Factory.makeJP(validatePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HandleValidateClosure(new Object[] {this, msg, point}), point);
    }

    /**
     * Returns null when no default Aliyun text template exists, and handleValidateBody then
     * reports RESOURCE_NOT_FOUND; otherwise it builds a message that carries the template's event
     * code, its sign and the formatted numbers.
     */
    private MessageStruct generateValidateMessage(List<String> numbers){
        // query aliyun sms event template
        Tuple t = Q.New(AliyunSmsSNSTextTemplateVO.class)
                .select(AliyunSmsSNSTextTemplateVO_.eventTemplateCode, AliyunSmsSNSTextTemplateVO_.sign)
                .eq(SNSTextTemplateVO_.defaultTemplate, true).findTuple();
        if(t == null)
            return null;
        // Each number passes through AliyunSmsUtil.phoneNumberFormatter; the stream collects into
        // a new list, so the caller's list is left untouched.
        numbers = numbers.stream().
            map(AliyunSmsUtil::phoneNumberFormatter).
            collect(Collectors.toList());
        String tempCode = (String) t.get(0);
        String sign = (String) t.get(1);
        // generate validate message
        AliyunSmsMessageMetadata metadata = new AliyunSmsMessageMetadata();
        metadata.generateValidateMessage("测试消息");
        MessageStruct struct = new MessageStruct();
        // The message string is serialized here, before the template code, sign and numbers are
        // set on the metadata, so only the metadata map built below carries those three fields.
        struct.setMessage(JSONObjectUtil.toJsonString(metadata));
        metadata.setTemplateCode(tempCode);
        metadata.setSmsSign(sign);
        metadata.setPhoneNumbers(numbers);
        // The metadata becomes a LinkedHashMap because MessageStruct stores a plain map;
        // sendAliyunSmsBody turns that map back into AliyunSmsMessageMetadata.
        struct.setMetadata((Map<String, Object>)JSONObjectUtil.rehashObject(metadata, LinkedHashMap.class));
        return struct;
    }

    /**
     * Runs publishBody inside AsyncSafeAspect's around advice; the closure array {this, message,
     * completion, point} must match the indices PublishClosure reads.
     */
    public void publish(MessageStruct message, Completion completion) {
        JoinPoint point = Factory.makeJP(publishPart, this, this, message, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new PublishClosure(new Object[] {this, message, completion, point}), point);
    }

    /**
     * Runs sendAliyunSmsBody inside AsyncSafeAspect's around advice. The closure array order must
     * match SendAliyunSmsClosure.
     */
    private void sendAliyunSms(MessageStruct message, SNSAliyunSmsEndpointInventory endpoint, Completion completion){
        // The arguments go to makeJP as one array because there are three of them, unlike the
        // single-argument calls elsewhere.
        JoinPoint point = Factory.makeJP(sendAliyunSmsPart, this, this, new Object[] {message, endpoint, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SendAliyunSmsClosure(new Object[] {this, message, endpoint, completion, point}), point);
    }

    /**
     * Runs on the sns service that the bus routed the message to; handleSendSmsBody executes
     * inside LogSafeAspect's around advice, with the array order {this, msg, point} matching
     * HandleSendSmsClosure.
     */
    private void handle(SNSAliyunSmsSendSmsMsg msg) {
        JoinPoint point = Factory.makeJP(sendSmsPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new HandleSendSmsClosure(new Object[] {this, msg, point}), point);
    }

    /**
     * Builds one error text for all failed numbers and fires one failed event per entry. Two
     * failures give "Sending SMS failed. Error details: [Phone number: A, Error type: Request,
     * Information: x; Phone number: B, Error type: AliyunSMS, Code: c, Message: m; ]". An empty
     * list gives "[]" and fires no events.
     */
    final ErrorCode buildErrorMessage(List<AliyunSendSmsResponse> failedList){
        StringBuilder errorMessageBuilder = new StringBuilder();
        errorMessageBuilder.append("Sending SMS failed. Error details: [");

        failedList.forEach(f -> {
            // A non-null exception means the request itself failed. The event code comes from the
            // AliyunException's error code, or is SysErrors.INTERNAL for any other exception.
            if(f.getException() != null){
                errorMessageBuilder.append("Phone number: ").append(f.getPhoneNumber())
                        .append(',').append(' ').append("Error type: Request, ")
                        .append("Information: ").append(f.getException().getMessage())
                        .append(';').append(' ');
                SNSCanonicalEvents.SNSSendSmsFailedData data = new SNSCanonicalEvents.SNSSendSmsFailedData();
                data.setEndpointUuid(getSelf().getUuid());
                data.setPhoneNumber(f.getPhoneNumber());
                data.setErrCode(f.getException() instanceof AliyunException ?
                        ((AliyunException) f.getException()).getErrorCode().getCode() :
                        SysErrors.INTERNAL.toString());
                data.setErrMessage(f.getException().getMessage());
                evtf.fire("/sns/send-sms/failed", data);
            }
            else {
                errorMessageBuilder.append("Phone number: ").append(f.getPhoneNumber())
                        .append(',').append(' ').append("Error type: AliyunSMS, ")
                        .append("Code: ").append(f.getCode())
                        .append(", Message: ").append(f.getMessage())
                        .append(';').append(' ');
                SNSCanonicalEvents.SNSSendSmsFailedData data = new SNSCanonicalEvents.SNSSendSmsFailedData();
                data.setEndpointUuid(getSelf().getUuid());
                data.setPhoneNumber(f.getPhoneNumber());
                data.setErrCode(f.getCode());
                data.setErrMessage(f.getMessage());
                evtf.fire("/sns/send-sms/failed", data);
            }
        });

        errorMessageBuilder.append(']');
        return Platform.operr(errorMessageBuilder.toString());
    }

    /**
     * Builds the reply event from the request id, so the event reaches the caller however
     * validation ends: at once when no template exists, or later through ValidateCompletion.
     */
    static final void handleValidateBody(SNSAliyunSmsEndpoint instance, APIValidateSNSAliyunSmsEndpointMsg msg,
            JoinPoint point) {
        final APIValidateSNSAliyunSmsEndpointEvent event = new APIValidateSNSAliyunSmsEndpointEvent(msg.getId());
        MessageStruct struct = instance.generateValidateMessage(msg.getPhoneNumbers());
        if(struct == null){
            event.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "Aliyun sms event text template not found."));
            instance.bus.publish(event);
            return ;
        }
        // The inventory is built from the current endpoint record, so the receivers and uuid match
        // what is stored at call time.
        instance.sendAliyunSms(struct, SNSAliyunSmsEndpointInventory.valueOf(instance.getSelf()),
                new ValidateCompletion(instance, null, new AsyncBackup[0], event));
    }

    /**
     * A message without text or metadata was not prepared for Aliyun SMS; the completion succeeds
     * at once and nothing is sent.
     */
    static final void publishBody(SNSAliyunSmsEndpoint instance, MessageStruct message, Completion completion,
            JoinPoint point) {
        if(message.getMessage() == null || message.getMetadata() == null){
            logger.debug("SNS message is ignored because not define aliyunSMS endpoint");
            completion.success();
            return;
        }
        instance.sendAliyunSms(message, SNSAliyunSmsEndpointInventory.valueOf(instance.getSelf()), completion);
    }

    /**
     * The access key uuid is the "accesskey" token of the endpoint's ACCESSKEY_UUID system tag,
     * and the key and secret are read from that hybrid account row.
     */
    static final void sendAliyunSmsBody(SNSAliyunSmsEndpoint instance, MessageStruct message,
            SNSAliyunSmsEndpointInventory endpoint, Completion completion, JoinPoint point) {
        // account
        String aliyunAccountUuid = SNSSystemTags.ACCESSKEY_UUID.getTokenByResourceUuid(endpoint.getUuid(), "accesskey");
        Tuple ak = Q.New(HybridAccountVO.class).eq(ResourceVO_.uuid, aliyunAccountUuid).select(HybridAccountVO_.akey, HybridAccountVO_.secret).findTuple();
        // With no account row, nothing is sent: a failed event without a phone number is fired and
        // the completion fails with RESOURCE_NOT_FOUND.
        if(ak == null){
            logger.debug("Aliyun account not found.");
            SNSCanonicalEvents.SNSSendSmsFailedData data = new SNSCanonicalEvents.SNSSendSmsFailedData();
            data.setEndpointUuid(instance.getSelf().getUuid());
            data.setErrCode(SysErrors.RESOURCE_NOT_FOUND.toString());
            data.setErrMessage(String.format("Aliyun account [uuid:%s] not found.", aliyunAccountUuid));
            instance.evtf.fire("/sns/send-sms/failed", data);
            completion.fail(Platform.err(SysErrors.RESOURCE_NOT_FOUND, String.format("Aliyun account [uuid:%s] not found.", aliyunAccountUuid)));
            return;
        }
        String key = ak.get(0, String.class), secret = ak.get(1, String.class);
        // parse message metadata
        AliyunSmsMessageMetadata metadata = JSONObjectUtil.rehashObject(message.getMetadata(), AliyunSmsMessageMetadata.class);
        // message numbers
        List<String> numbers = metadata.getPhoneNumbers();
        // Explicit numbers win. Validation always sets them, while a published message without
        // numbers goes to every receiver of the endpoint, formatted the same way.
        if(numbers == null)
            numbers = endpoint.getReceivers().stream().
                    map(SNSSmsReceiverInventory::getPhoneNumber).
                    map(AliyunSmsUtil::phoneNumberFormatter).
                    collect(Collectors.toList());
        // send message
        SNSAliyunSmsSendSmsMsg msg = new SNSAliyunSmsSendSmsMsg(endpoint.getUuid(),
                key, secret, numbers,
                new AliyunSmsMessage(message.getMessage(), metadata));
        // Routing must be set before send, so the message reaches the sns service responsible for
        // this endpoint uuid, where handleLocalMessage picks it up.
        instance.bus.makeTargetServiceIdByResourceUuid(msg, "sns", endpoint.getUuid());
        // The reply comes back to SendSmsCallBack, which settles the caller's completion.
        instance.bus.send(msg, new SendSmsCallBack(instance, completion, new AsyncBackup[0], completion));
    }

    /**
     * sendSms returns only the failed responses. Any entry marks the whole reply as failed, even
     * if other numbers went through: with three numbers and one failure, r has one element and the
     * reply fails with that single entry.
     */
    static final void handleSendSmsBody(SNSAliyunSmsEndpoint instance, SNSAliyunSmsSendSmsMsg msg, JoinPoint point) {
        List<AliyunSendSmsResponse> r = AliyunSmsUtil.sendSms(msg.getKey(), msg.getSecret(), msg.getNumbers(), msg.getMessage());
        SNSAliyunSmsSendSmsReply reply = new SNSAliyunSmsSendSmsReply();
        if(r.size() != 0){
            reply.setSuccess(false);
            reply.setFailedList(r);
        } else {
            reply.setSuccess(true);
        }
        instance.bus.reply(msg, reply);
    }

    // static join point descriptions used by the woven aspects
    private static void initJoinPointParts() {
        // The Factory is tied to this class, and each makeSJP call records the join point kind and
        // the method or constructor signature that the aspects receive.
        Factory factory = new Factory("SNSAliyunSmsEndpoint.java", SNSAliyunSmsEndpoint.class);
        handleMessagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleMessage", "org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint",
                "org.fenlario.header.message.Message", "msg", "", "void"), 53);
        validatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle", "org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint",
                "org.fenlario.sns.platform.aliyunsms.APIValidateSNSAliyunSmsEndpointMsg", "msg", "", "void"), 79);
        publishPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "publish", "org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint",
                "org.fenlario.sns.MessageStruct:org.fenlario.header.core.Completion", "message:completion", "", "void"),
                133);
        sendAliyunSmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "sendAliyunSms", "org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint",
                "org.fenlario.sns.MessageStruct:org.fenlario.sns.SNSAliyunSmsEndpointInventory:org.fenlario.header.core.Completion",
                "message:endpoint:completion", "", "void"), 143);
        sendSmsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle", "org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint",
                "org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsSendSmsMsg", "msg", "", "void"), 199);
        constructorPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint", "", "", ""),
                44);
        constructorWithSelfPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.sns.platform.aliyunsms.SNSAliyunSmsEndpoint",
                "org.fenlario.sns.SNSAliyunSmsEndpointVO", "self", ""), 47);
    }

    /**
     * Unpacks the state array given at construction and ignores run's own arguments; the index
     * order is fixed by handle(APIValidateSNSAliyunSmsEndpointMsg).
     */
    public static class HandleValidateClosure extends AroundClosure {
        public HandleValidateClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            SNSAliyunSmsEndpoint.handleValidateBody((SNSAliyunSmsEndpoint)state[0], (APIValidateSNSAliyunSmsEndpointMsg)state[1], (JoinPoint)state[2]);
            return null;
        }
    }

    /**
     * Reads state in the order publish builds it: instance, message, completion, join point.
     */
    public static class PublishClosure extends AroundClosure {
        public PublishClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            SNSAliyunSmsEndpoint.publishBody((SNSAliyunSmsEndpoint)state[0], (MessageStruct)state[1], (Completion)state[2], (JoinPoint)state[3]);
            return null;
        }
    }

    /**
     * Reads state in the order sendAliyunSms builds it: instance, message, endpoint inventory,
     * completion, join point.
     */
    public static class SendAliyunSmsClosure extends AroundClosure {
        public SendAliyunSmsClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            SNSAliyunSmsEndpoint.sendAliyunSmsBody((SNSAliyunSmsEndpoint)state[0], (MessageStruct)state[1], (SNSAliyunSmsEndpointInventory)state[2], (Completion)state[3], (JoinPoint)state[4]);
            return null;
        }
    }

    /**
     * Reads state in the order handle(SNSAliyunSmsSendSmsMsg) builds it: instance, message, join
     * point.
     */
    public static class HandleSendSmsClosure extends AroundClosure {
        public HandleSendSmsClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            SNSAliyunSmsEndpoint.handleSendSmsBody((SNSAliyunSmsEndpoint)state[0], (SNSAliyunSmsSendSmsMsg)state[1], (JoinPoint)state[2]);
            return null;
        }
    }

    /**
     * Ties a validation send to its API event: success marks the endpoint UP and saves it, failure
     * sets the error, and both publish the event. The constructor registers the object with
     * HasThreadContextAspect so that the thread context can be restored in success and fail.
     */
    static class ValidateCompletion extends Completion {
        final SNSAliyunSmsEndpoint outer;
        private final APIValidateSNSAliyunSmsEndpointEvent event;

        ValidateCompletion(SNSAliyunSmsEndpoint endpoint, AsyncBackup backup, AsyncBackup[] backups, APIValidateSNSAliyunSmsEndpointEvent event) {
            super(backup, backups);
            this.outer = endpoint;
            this.event = event;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        /**
         * Restores the thread context, then runs through AsyncBackupAspect and
         * CompletionSingleCallAspect; the chain of closures ends in successUpdateBody.
         */
        @Override
        public void success() {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SuccessSingleCallClosure(new Object[] {this}));
        }

        /**
         * Follows the same chain as success and ends in failBody with the given error code.
         */
        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new FailSingleCallClosure(new Object[] {this, errorCode}));
        }

        /**
         * The status is set before updateAndRefresh so that the saved row holds UP; the event is
         * published only after the save.
         */
        static final void successUpdateBody(ValidateCompletion completion) {
            completion.outer.getSelf().setConnectionStatus(NetworkConnectionStatus.UP.toString());
            completion.outer.dbf.updateAndRefresh(completion.outer.getSelf());
            completion.outer.bus.publish(completion.event);
        }

        static final void successSingleCallBody(ValidateCompletion completion) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SuccessUpdateClosure(new Object[] {completion}));
        }

        /**
         * The connection status is left as it was; only the error is attached before the event is
         * published.
         */
        static final void failBody(ValidateCompletion completion, ErrorCode errorCode) {
            completion.event.setError(errorCode);
            completion.outer.bus.publish(completion.event);
        }

        static final void failSingleCallBody(ValidateCompletion completion, ErrorCode code) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new FailClosure(new Object[] {completion, code}));
        }

        /**
         * Final step of the success chain, reached from successSingleCallBody inside
         * CompletionSingleCallAspect.
         */
        public static class SuccessUpdateClosure extends AroundClosure {
            public SuccessUpdateClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                ValidateCompletion.successUpdateBody((ValidateCompletion)args[0]);
                return null;
            }
        }

        /**
         * Passed to AsyncBackupAspect by success; it carries only the completion at index 0.
         */
        public static class SuccessSingleCallClosure extends AroundClosure {
            public SuccessSingleCallClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                ValidateCompletion.successSingleCallBody((ValidateCompletion)args[0]);
                return null;
            }
        }

        /**
         * Final step of the failure chain; the error code sits at index 1, after the completion.
         */
        public static class FailClosure extends AroundClosure {
            public FailClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                ValidateCompletion.failBody((ValidateCompletion)args[0], (ErrorCode)state[1]);
                return null;
            }
        }

        /**
         * Passed to AsyncBackupAspect by fail, with the array {completion, errorCode}.
         */
        public static class FailSingleCallClosure extends AroundClosure {
            public FailSingleCallClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                ValidateCompletion.failSingleCallBody((ValidateCompletion)args[0], (ErrorCode)state[1]);
                return null;
            }
        }
    }

    /**
     * Converts the bus reply to the send-SMS message into the result of the completion passed to
     * sendAliyunSms.
     */
    static class SendSmsCallBack extends CloudBusCallBack {
        final SNSAliyunSmsEndpoint outer;
        private final Completion completion;

        SendSmsCallBack(SNSAliyunSmsEndpoint endpoint, AsyncBackup asyncBackup, AsyncBackup[] backups, Completion completion) {
            super(asyncBackup, backups);
            this.outer = endpoint;
            this.completion = completion;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        /**
         * Restores the thread context and runs runBody inside AsyncBackupAspect's around advice.
         */
        public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new RunClosure(new Object[] {this, reply}));
        }

        /**
         * A successful reply completes the caller. Otherwise the reply is cast to
         * SNSAliyunSmsSendSmsReply, and its failed list becomes the error through
         * buildErrorMessage, which also fires the per-number events.
         */
        static final void runBody(SendSmsCallBack callBack, final MessageReply reply) {
            if (reply.isSuccess()) {
                callBack.completion.success();
            } else {
                SNSAliyunSmsSendSmsReply r = reply.castReply();
                List<AliyunSendSmsResponse> responses = r.getFailedList();
                ErrorCode err = callBack.outer.buildErrorMessage(responses);
                callBack.completion.fail(err);
            }
        }

        /**
         * Carries {callback, reply}; runBody receives the reply from index 1.
         */
        public static class RunClosure extends AroundClosure {
            public RunClosure(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                SendSmsCallBack.runBody((SendSmsCallBack)args[0], (MessageReply)state[1]);
                return null;
            }
        }
    }
}
