package org.fenlario.header.core.external.plugin;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

// Stand-in for the host management server: only what the SNS module calls.
@StaticMetamodel(PluginDriverVO.class)
public class PluginDriverVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<PluginDriverVO, String> type;
}
