/*
 * Static JPA metamodel for the plugin endpoint entity, giving typed criteria access to its driver
 * uuid and timeout columns.
 */
package org.fenlario.sns.platform.plugin;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.sns.SNSApplicationEndpointVO_;

@StaticMetamodel(SNSPluginEndpointVO.class)
public class SNSPluginEndpointVO_ extends SNSApplicationEndpointVO_ {

    public static volatile SingularAttribute<SNSPluginEndpointVO, String> pluginDriverUuid;

    public static volatile SingularAttribute<SNSPluginEndpointVO, Long> timeoutInSeconds;
}
