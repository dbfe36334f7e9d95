package org.fenlario.zwatch.alarm.sns.template.aliyunsms;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.zwatch.alarm.sns.SNSTextTemplateVO;

// Stand-in for the host management server: only what the SNS module calls.
@Entity
public class AliyunSmsSNSTextTemplateVO extends SNSTextTemplateVO {
    @Column
    private String eventTemplateCode;
    @Column
    private String sign;
}
