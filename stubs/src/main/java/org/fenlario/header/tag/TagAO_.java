package org.fenlario.header.tag;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

// Stand-in for the host management server: only what the SNS module calls.
@StaticMetamodel(TagAO.class)
public class TagAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<TagAO, String> resourceUuid;
    public static volatile SingularAttribute<TagAO, String> resourceType;
    public static volatile SingularAttribute<TagAO, String> tag;
}
