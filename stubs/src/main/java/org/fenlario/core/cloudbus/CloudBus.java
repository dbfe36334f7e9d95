package org.fenlario.core.cloudbus;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.fenlario.header.Service;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

// Stand-in for the host management server: only what the SNS module calls.
// In-process bus of one management node: a message goes to the service bean of its service id;
// its reply, or the event of an API message, goes to whoever waits on the message id.
public class CloudBus {
    @Autowired
    private ApplicationContext context;

    private final Map<String, Consumer<Object>> waiting = new ConcurrentHashMap<>();

    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        msg.setServiceId(serviceId);
    }

    public void send(Message msg) {
        context.getBeansOfType(Service.class).values().stream()
                .filter(s -> s.getId().equals(msg.getServiceId())).findFirst()
                .orElseThrow(() -> new CloudRuntimeException("no service[" + msg.getServiceId() + "]"))
                .handleMessage(msg);
    }

    public void send(Message msg, CloudBusCallBack callback) {
        waiting.put(msg.getId(), reply -> callback.run((MessageReply) reply));
        send(msg);
    }

    public void reply(Message msg, MessageReply reply) {
        done(msg.getId(), reply);
    }

    public void publish(APIEvent event) {
        done(event.getApiId(), event);
    }

    /** sends and waits for the reply or the event */
    public Object call(Message msg) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        waiting.put(msg.getId(), result::complete);
        send(msg);
        return result.get(60, TimeUnit.SECONDS);
    }

    private void done(String id, Object result) {
        Consumer<Object> consumer = waiting.remove(id);
        if (consumer != null) {
            consumer.accept(result);
        }
    }
}
