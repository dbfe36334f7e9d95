package org.fenlario.hybrid.account;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.hybrid.core.HybridType;

// Stand-in for the host management server: only what the SNS module calls.
// An access key pair of a hybrid cloud account.
@Entity
public class HybridAccountVO extends ResourceVO {
    @Column
    @Enumerated(EnumType.STRING)
    private HybridType type;
    @Column
    private String akey;
    @Column
    private String secret;
}
