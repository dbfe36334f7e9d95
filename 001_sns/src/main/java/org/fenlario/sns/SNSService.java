/*
 * Entry point for every sns message. Create requests go to handle, which builds the base row and
 * lets the factory of the requested type turn it into the row to persist. It then runs the
 * after-create hooks and publishes an event carrying the inventory. Any other message is taken as
 * an SNSApplicationEndpointMessage: its row is loaded, and the factory of the row's type builds
 * the endpoint that handles it. Runtime failures on API messages become error events, while
 * failures on local messages are rethrown.
 */
package org.fenlario.sns;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.rest.RestRequest;

/**
 * The "sns" service: creates endpoints through the factory of their type and hands every
 * endpoint message to the endpoint it names.
 */
public class SNSService implements Service {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;
    @Autowired
    private List<SNSApplicationEndpointFactory> factories;
    @Autowired(required = false)
    private List<AfterCreateSNSApplicationEndpointExtensionPoint> afterCreateExtensions = new ArrayList<>();

    @Override
    public String getId() {
        return "sns";
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg instanceof APICreateSNSApplicationEndpointMsg) {
                handle((APICreateSNSApplicationEndpointMsg) msg);
            } else {
                // A message of neither kind fails this cast with ClassCastException, which then
                // goes through the catch below.
                getEndpoint(((SNSApplicationEndpointMessage) msg).getApplicationEndpointUuid()).handleMessage(msg);
            }
        } catch (RuntimeException e) {
            // Local messages have no event to publish, so the exception goes back to the caller.
            if (!(msg instanceof APIMessage)) {
                throw e;
            }
            APIEvent event = newEvent(msg);
            // OperationFailureException keeps its own error code, such as the not-found or
            // unknown-type errors below. Any other exception becomes a generic error built from
            // its toString.
            event.setError(e instanceof OperationFailureException ? ((OperationFailureException) e).getErrorCode() : Platform.operr("%s", e));
            bus.publish(event);
        }
    }

    private void handle(APICreateSNSApplicationEndpointMsg msg) {
        SNSApplicationEndpointFactory factory = getFactory(msg.getApplicationEndpointType());
        SNSApplicationEndpointVO vo = new SNSApplicationEndpointVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setType(msg.getApplicationEndpointType());
        vo.setPlatformUuid(msg.getPlatformUuid());
        vo.setState(SNSApplicationEndpointState.Enabled.toString());
        // The factory may return a different row built from vo. Only the persisted result supplies
        // the uuid for the hooks and the inventory.
        SNSApplicationEndpointVO created = dbf.persist(factory.createApplicationEndpoint(vo, msg));
        afterCreateExtensions.forEach(ext -> ext.afterCreateSNSApplicationEndpoint(created.getUuid(), msg));

        APIEvent event = newEvent(msg);
        // Event classes differ per request, so the inventory is set through a bean property named
        // inventory. An event class without that writable property makes this throw.
        new BeanWrapperImpl(event).setPropertyValue("inventory", factory.getSNSApplicationEndpointInventory(created));
        bus.publish(event);
    }

    private SNSApplicationEndpointFactory getFactory(String type) {
        // The first factory whose type name is exactly equal wins. With none, the request fails
        // with an argument error such as unknown endpoint type[Foo].
        return factories.stream().filter(f -> f.getApplicationEndpointType().equals(type)).findFirst()
                .orElseThrow(() -> new OperationFailureException(Platform.argerr("unknown endpoint type[%s]", type)));
    }

    private SNSApplicationEndpoint getEndpoint(String uuid) {
        SNSApplicationEndpointVO vo = dbf.findByUuid(uuid, SNSApplicationEndpointVO.class);
        if (vo == null) {
            throw new OperationFailureException(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "sns application endpoint[uuid:%s] not found", uuid));
        }
        // The type stored on the row, not the message, picks the factory that builds the endpoint.
        return getFactory(vo.getType()).getSNSApplicationEndpoint(uuid);
    }

    private APIEvent newEvent(Message msg) {
        try {
            // The response class comes from the message's RestRequest annotation and needs a
            // public constructor that takes the message id.
            return (APIEvent) msg.getClass().getAnnotation(RestRequest.class).responseClass().getConstructor(String.class).newInstance(msg.getId());
        } catch (ReflectiveOperationException e) {
            throw new CloudRuntimeException(e.toString());
        }
    }
}
