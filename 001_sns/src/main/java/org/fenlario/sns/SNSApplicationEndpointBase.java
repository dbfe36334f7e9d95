/*
 * Shared endpoint behaviour: handleMessage sends API messages to handleApiMessage and all others
 * to handleLocalMessage. By default every API message gets an unknown-message error event. The
 * only local message handled is the deletion, which removes the receivers, then the tags, then the
 * row named by self. Subclasses override handleApiMessage for their own requests and narrow
 * getSelf to their row type.
 */
package org.fenlario.sns;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;

/**
 * An endpoint built with new around its row; its fields are autowired after construction.
 */
@Configurable(autowire = Autowire.BY_TYPE)
public abstract class SNSApplicationEndpointBase implements SNSApplicationEndpoint {
    /**
     * Row this endpoint acts for. It stays null with the no-argument constructor, and the deletion
     * path reads it.
     */
    protected SNSApplicationEndpointVO self;

    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    public SNSApplicationEndpointBase() {
    }

    public SNSApplicationEndpointBase(SNSApplicationEndpointVO self) {
        this.self = self;
    }

    protected SNSApplicationEndpointVO getSelf() {
        return self;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    public void handleApiMessage(APIMessage msg) {
        APIEvent event = new APIEvent(msg.getId());
        // The event reuses the message id so the caller can match the error to its request.
        event.setError(Platform.operr("unknown message[%s]", msg.getClass().getName()));
        bus.publish(event);
    }

    protected void handleLocalMessage(Message msg) {
        MessageReply reply = new MessageReply();
        if (msg instanceof SNSApplicationEndpointDeletionMsg) {
            // receivers and tags point at the endpoint by uuid, so they go first
            Q.New(SNSSmsReceiverVO.class).eq(SNSSmsReceiverVO_.endpointUuid, self.getUuid()).list().forEach(dbf::remove);
            Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, self.getUuid()).list().forEach(dbf::remove);
            // Deletes by the runtime class of self, so a subclass row goes through its own entity
            // type.
            dbf.removeByPrimaryKey(self.getUuid(), self.getClass());
        } else {
            reply.setError(Platform.operr("unknown message[%s]", msg.getClass().getName()));
        }
        // A reply is sent in both branches; after a deletion it carries no error.
        bus.reply(msg, reply);
    }
}
