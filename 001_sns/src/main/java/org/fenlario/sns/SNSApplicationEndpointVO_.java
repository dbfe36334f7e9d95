/*
 * JPA static metamodel for the base row; its attributes come only from ResourceVO_.
 */
package org.fenlario.sns;

import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SNSApplicationEndpointVO.class)
public class SNSApplicationEndpointVO_ extends ResourceVO_ {
}
