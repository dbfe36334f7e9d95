package org.fenlario.abstraction.sns;

import java.util.List;

// Stand-in for the host management server: only what the SNS module calls.
// A plugin driver that delivers SNS messages.
public interface EndpointDriver {
    String uuid();

    String type();

    String version();

    List<String> features();

    /** false when the message could not be delivered */
    boolean send(PluginEndpointData data);
}
