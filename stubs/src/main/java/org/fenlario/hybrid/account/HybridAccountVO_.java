package org.fenlario.hybrid.account;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridType;

// Stand-in for the host management server: only what the SNS module calls.
@StaticMetamodel(HybridAccountVO.class)
public class HybridAccountVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<HybridAccountVO, HybridType> type;
    public static volatile SingularAttribute<HybridAccountVO, String> akey;
    public static volatile SingularAttribute<HybridAccountVO, String> secret;
}
