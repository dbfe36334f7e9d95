package org.fenlario.header.core.external.plugin;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

// Stand-in for the host management server: only what the SNS module calls.
// A loaded plugin driver and the type it is chosen by.
@Entity
public class PluginDriverVO extends ResourceVO {
    @Column
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
