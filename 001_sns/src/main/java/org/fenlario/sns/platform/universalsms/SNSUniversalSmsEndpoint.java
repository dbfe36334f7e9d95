/*
 * Endpoint for universal SMS rows. Validate requests and publish calls both go through send, which
 * picks the util for the row's supplier and returns how many numbers it counted as sent. A
 * supplier with no util counts as zero sent. Validation compares that count with the size of the
 * number list, and publish fails the completion when the count falls short. Other API messages get
 * the base class's unknown-message error.
 */
package org.fenlario.sns.platform.universalsms;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.sns.MessageStruct;
import org.fenlario.sns.NetworkConnectionStatus;
import org.fenlario.sns.SNSApplicationEndpointBase;
import org.fenlario.sns.SNSApplicationEndpointVO;
import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsSupplierFactory;
import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsUtil;

/**
 * Sends SMS through the util of the endpoint's supplier. A send counts as done only when every
 * number was counted as sent.
 */
public class SNSUniversalSmsEndpoint extends SNSApplicationEndpointBase {
    /**
     * Autowired after construction like the base fields, and handed to the supplier util on every
     * send.
     */
    @Autowired
    private RESTFacade restf;

    public SNSUniversalSmsEndpoint() {
        super();
    }

    public SNSUniversalSmsEndpoint(SNSApplicationEndpointVO self) {
        super(self);
    }

    @Override
    protected SNSUniversalSmsEndpointVO getSelf() {
        return (SNSUniversalSmsEndpointVO) self;
    }

    @Override
    public void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIValidateSNSUniversalSmsEndpointMsg) {
            handle((APIValidateSNSUniversalSmsEndpointMsg) msg);
        } else {
            super.handleApiMessage(msg);
        }
    }

    /**
     * On success the endpoint is marked UP; on failure its status stays as it was.
     */
    private void handle(APIValidateSNSUniversalSmsEndpointMsg msg) {
        APIValidateSNSApplicationEndpointEvent event = new APIValidateSNSApplicationEndpointEvent(msg.getId());
        // Example: with two numbers both counted as sent, 2 == 2 and the status becomes UP. If
        // only one is counted, 1 != 2 and the event carries an error.
        if (send(msg.getTestMsg(), msg.getPhoneNumbers()) == msg.getPhoneNumbers().size()) {
            getSelf().setConnectionStatus(NetworkConnectionStatus.UP.toString());
            dbf.updateAndRefresh(getSelf());
        } else {
            event.setError(Platform.operr("failed to send the test sms to %s through endpoint[uuid:%s]", msg.getPhoneNumbers(), getSelf().getUuid()));
        }
        bus.publish(event);
    }

    /**
     * Sends to the numbers in the metadata's "phoneNumbers"; with no text or no numbers there is
     * nothing to send.
     */
    @Override
    public void publish(MessageStruct message, Completion completion) {
        // With no metadata the numbers are null, so the call succeeds without sending anything.
        List<String> numbers = message.getMetadata() == null ? null : (List<String>) message.getMetadata().get("phoneNumbers");
        if (message.getMessage() == null || numbers == null || numbers.isEmpty()) {
            completion.success();
            return;
        }
        int sent = send(message.getMessage(), numbers);
        // Example: if the util counts 150 of 250 numbers, the completion fails with "sent sms to
        // 150 of 250 numbers".
        if (sent < numbers.size()) {
            completion.fail(Platform.operr("sent sms to %d of %d numbers through endpoint[uuid:%s]", sent, numbers.size(), getSelf().getUuid()));
        } else {
            completion.success();
        }
    }

    private int send(String text, List<String> numbers) {
        // The util is looked up again on each send, by the row's supplier string.
        SNSUniversalSmsUtil util = SNSUniversalSmsSupplierFactory.getSNSUniversalSmsUtil(getSelf().getSupplier());
        return util == null ? 0 : util.sendSmsWithEndpoint(restf, getSelf(), new UniversalSmsMessage(text), numbers);
    }
}
