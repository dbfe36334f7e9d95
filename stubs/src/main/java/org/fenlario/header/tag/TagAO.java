package org.fenlario.header.tag;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

// Stand-in for the host management server: only what the SNS module calls.
@MappedSuperclass
public class TagAO extends ResourceVO {
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    @Column
    private String tag;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
