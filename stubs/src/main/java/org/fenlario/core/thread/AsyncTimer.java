package org.fenlario.core.thread;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;

// Stand-in for the host management server: only what the SNS module calls.
// Runs execute() on a pool thread once the period has passed.
public abstract class AsyncTimer {
    @Autowired
    protected ThreadFacade thdf;

    private final TimeUnit timeUnit;
    private final long period;

    public AsyncTimer(TimeUnit timeUnit, long period) {
        this.timeUnit = timeUnit;
        this.period = period;
    }

    protected abstract void execute();

    public void start() {
        thdf.schedule(this::execute, period, timeUnit);
    }
}
