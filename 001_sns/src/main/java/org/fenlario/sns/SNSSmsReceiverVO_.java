/*
 * Static metamodel that provides the endpointUuid attribute the deletion query in
 * SNSApplicationEndpointBase filters on.
 */
package org.fenlario.sns;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SNSSmsReceiverVO.class)
public class SNSSmsReceiverVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SNSSmsReceiverVO, String> endpointUuid;
}
