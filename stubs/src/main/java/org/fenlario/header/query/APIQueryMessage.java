package org.fenlario.header.query;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIMessage;

// Stand-in for the host management server: only what the SNS module calls.
public abstract class APIQueryMessage extends APIMessage {
    /** each "field=value" */
    private List<String> conditions = new ArrayList<>();

    public List<String> getConditions() {
        return conditions;
    }
}
