/*
 * Holds the patterned system tag stored against SNSAliyunSmsEndpointVO rows; {accesskey} is the
 * placeholder in its pattern.
 */
package org.fenlario.sns;

import org.fenlario.tag.PatternedSystemTag;

public class SNSSystemTags {
    /**
     * The hybrid access key an Aliyun SMS endpoint sends with.
     */
    public static PatternedSystemTag ACCESSKEY_UUID = new PatternedSystemTag("accesskey::{accesskey}", SNSAliyunSmsEndpointVO.class);
}
