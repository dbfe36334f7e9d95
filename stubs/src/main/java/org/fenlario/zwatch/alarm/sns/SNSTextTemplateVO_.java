package org.fenlario.zwatch.alarm.sns;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

// Stand-in for the host management server: only what the SNS module calls.
@StaticMetamodel(SNSTextTemplateVO.class)
public class SNSTextTemplateVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SNSTextTemplateVO, Boolean> defaultTemplate;
}
