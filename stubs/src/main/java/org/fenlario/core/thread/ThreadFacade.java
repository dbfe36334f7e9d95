package org.fenlario.core.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// Stand-in for the host management server: only what the SNS module calls.
public class ThreadFacade {
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(4, r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    public void schedule(Runnable task, long delay, TimeUnit unit) {
        pool.schedule(task, delay, unit);
    }
}
