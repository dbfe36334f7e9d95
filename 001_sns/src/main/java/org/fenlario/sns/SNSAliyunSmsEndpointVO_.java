/*
 * JPA static metamodel for the SMS endpoint entity, which inherits the resource attributes.
 */
package org.fenlario.sns;

import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SNSAliyunSmsEndpointVO.class)
public class SNSAliyunSmsEndpointVO_ extends ResourceVO_ {
}
