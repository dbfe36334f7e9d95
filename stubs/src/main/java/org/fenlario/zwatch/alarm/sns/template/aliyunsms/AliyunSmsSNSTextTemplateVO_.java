package org.fenlario.zwatch.alarm.sns.template.aliyunsms;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.zwatch.alarm.sns.SNSTextTemplateVO_;

// Stand-in for the host management server: only what the SNS module calls.
@StaticMetamodel(AliyunSmsSNSTextTemplateVO.class)
public class AliyunSmsSNSTextTemplateVO_ extends SNSTextTemplateVO_ {
    public static volatile SingularAttribute<AliyunSmsSNSTextTemplateVO, String> eventTemplateCode;
    public static volatile SingularAttribute<AliyunSmsSNSTextTemplateVO, String> sign;
}
