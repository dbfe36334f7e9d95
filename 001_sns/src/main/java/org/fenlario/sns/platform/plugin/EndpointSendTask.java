/*
 * Base timer task for plugin sends, where Spring injects dependencies by type into instances
 * created with new, before their constructor body runs.
 */
package org.fenlario.sns.platform.plugin;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.thread.AsyncTimer;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public abstract class EndpointSendTask extends AsyncTimer {
    public EndpointSendTask(TimeUnit timeUnit, long period) {
        super(timeUnit, period);
    }
}
