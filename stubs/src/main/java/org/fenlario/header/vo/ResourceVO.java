package org.fenlario.header.vo;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

// Stand-in for the host management server: only what the SNS module calls.
@MappedSuperclass
public class ResourceVO {
    @Id
    @Column
    protected String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
