package org.fenlario.core.retry;

import java.lang.reflect.Method;
import java.util.Arrays;

// Stand-in for the host management server: only what the SNS module calls.
// Runs call(); on a throw named by the @RetryCondition on call(), tries again after its interval,
// up to its times more.
public abstract class Retry<T> {
    protected abstract T call();

    public T run() {
        RetryCondition condition = null;
        for (Method m : getClass().getDeclaredMethods()) {
            if (m.getName().equals("call") && m.isAnnotationPresent(RetryCondition.class)) {
                condition = m.getAnnotation(RetryCondition.class);
            }
        }
        for (int tried = 0; ; tried++) {
            try {
                return call();
            } catch (RuntimeException e) {
                if (condition == null || tried >= condition.times() || Arrays.stream(condition.onExceptions()).noneMatch(c -> c.isInstance(e))) {
                    throw e;
                }
                try {
                    Thread.sleep(condition.interval() * 1000L);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }
}
