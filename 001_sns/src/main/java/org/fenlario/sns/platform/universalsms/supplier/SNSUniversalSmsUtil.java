/*
 * Contract for each SMS supplier: turn a universal VO into its supplier-specific entity, report
 * its canonical name, and send a message to phone numbers.
 */
package org.fenlario.sns.platform.universalsms.supplier;

import java.util.List;

import org.fenlario.header.rest.RESTFacade;
import org.fenlario.sns.platform.universalsms.APICreateSNSUniversalSmsEndpointMsg;
import org.fenlario.sns.platform.universalsms.SNSUniversalSmsEndpointVO;
import org.fenlario.sns.platform.universalsms.UniversalSmsMessage;

public interface SNSUniversalSmsUtil {
    SNSUniversalSmsEndpointVO createEndpoint(SNSUniversalSmsEndpointVO vo, APICreateSNSUniversalSmsEndpointMsg msg);

    String getSupplier();

    /**
     * Returns how many of the given numbers are counted as sent.
     */
    Integer sendSmsWithEndpoint(RESTFacade restf, SNSUniversalSmsEndpointVO vo, UniversalSmsMessage message, List<String> phoneNumbers);
}
