package org.fenlario.core.cloudbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

// Stand-in for the host management server: only what the SNS module calls.
public class EventFacade {
    private final List<BiConsumer<String, Object>> listeners = new CopyOnWriteArrayList<>();

    public void fire(String path, Object data) {
        listeners.forEach(l -> l.accept(path, data));
    }

    public void listen(BiConsumer<String, Object> listener) {
        listeners.add(listener);
    }
}
