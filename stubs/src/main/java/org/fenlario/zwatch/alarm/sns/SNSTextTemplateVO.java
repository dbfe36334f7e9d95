package org.fenlario.zwatch.alarm.sns;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

// Stand-in for the host management server: only what the SNS module calls.
// An alarm text template; the default one is used when none is named.
@MappedSuperclass
public class SNSTextTemplateVO extends ResourceVO {
    @Column
    private boolean defaultTemplate;
}
