package org.fenlario.tag;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenlario.core.db.Q;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;

// Stand-in for the host management server: only what the SNS module calls.
// A system tag such as "accesskey::{accesskey}" on one resource type; {name} is a token.
public class PatternedSystemTag {
    private final String format;
    private final Class<?> resourceClass;

    public PatternedSystemTag(String format, Class<?> resourceClass) {
        this.format = format;
        this.resourceClass = resourceClass;
    }

    public String instantiateTag(Map<String, ?> tokens) {
        String tag = format;
        for (Map.Entry<String, ?> e : tokens.entrySet()) {
            tag = tag.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return tag;
    }

    String getResourceType() {
        return resourceClass.getSimpleName();
    }

    boolean isMatch(String tag) {
        return pattern().matcher(tag).matches();
    }

    public String getTokenByResourceUuid(String resourceUuid, String token) {
        for (Object vo : Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, resourceUuid).eq(TagAO_.resourceType, getResourceType()).list()) {
            Matcher m = pattern().matcher(((SystemTagVO) vo).getTag());
            if (m.matches()) {
                return m.group(token);
            }
        }
        return null;
    }

    public SystemTagCreator newSystemTagCreator(String resourceUuid) {
        return new SystemTagCreator(this, resourceUuid);
    }

    private Pattern pattern() {
        return Pattern.compile(Pattern.quote(format).replaceAll("\\{(\\w+)\\}", "\\\\E(?<$1>.+)\\\\Q"));
    }
}
