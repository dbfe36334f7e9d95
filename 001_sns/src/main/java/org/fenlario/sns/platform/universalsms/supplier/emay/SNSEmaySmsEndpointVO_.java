/*
 * Static metamodel for the Emay entity, inheriting the universal attributes and adding the
 * requestUrl handle.
 */
package org.fenlario.sns.platform.universalsms.supplier.emay;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.sns.platform.universalsms.SNSUniversalSmsEndpointVO_;

@StaticMetamodel(SNSEmaySmsEndpointVO.class)
public class SNSEmaySmsEndpointVO_ extends SNSUniversalSmsEndpointVO_ {
    public static volatile SingularAttribute<SNSEmaySmsEndpointVO, String> requestUrl;
}
