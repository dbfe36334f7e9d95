package org.fenlario.tag;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;

// Stand-in for the host management server: only what the SNS module calls.
// Writes one system tag row on a resource; recreate first drops the resource's tags of the same pattern.
public class SystemTagCreator {
    public boolean inherent;
    public boolean recreate;

    private final PatternedSystemTag systemTag;
    private final String resourceUuid;
    private String tag;

    SystemTagCreator(PatternedSystemTag systemTag, String resourceUuid) {
        this.systemTag = systemTag;
        this.resourceUuid = resourceUuid;
    }

    public void setTagByTokens(Map<String, ?> tokens) {
        tag = systemTag.instantiateTag(tokens);
    }

    public SystemTagVO create() {
        return DatabaseFacade.tx(em -> {
            if (recreate) {
                Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, resourceUuid).eq(TagAO_.resourceType, systemTag.getResourceType()).list()
                        .stream().filter(t -> systemTag.isMatch(((SystemTagVO) t).getTag())).forEach(t -> em.remove(em.merge(t)));
            }
            SystemTagVO vo = new SystemTagVO();
            vo.setUuid(Platform.getUuid());
            vo.setResourceUuid(resourceUuid);
            vo.setResourceType(systemTag.getResourceType());
            vo.setTag(tag);
            em.persist(vo);
            return vo;
        });
    }
}
