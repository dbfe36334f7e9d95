/*
 * JPA static metamodel for the universal-SMS entity, giving typed attribute handles for criteria
 * queries; the persistence provider fills these static fields.
 */
package org.fenlario.sns.platform.universalsms;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.sns.SNSApplicationEndpointVO_;

@StaticMetamodel(SNSUniversalSmsEndpointVO.class)
public class SNSUniversalSmsEndpointVO_ extends SNSApplicationEndpointVO_ {
    public static volatile SingularAttribute<SNSUniversalSmsEndpointVO, String> smsAccessKeyId;
    public static volatile SingularAttribute<SNSUniversalSmsEndpointVO, String> smsAccessKeySecret;
    public static volatile SingularAttribute<SNSUniversalSmsEndpointVO, String> supplier;
}
