/*
 * Builds, loads and health-checks universal-SMS application endpoints. createApplicationEndpoint
 * wraps the base VO in a universal-SMS VO and copies the credentials into it. It then picks a
 * supplier utility by the requested supplier name, and that utility returns its own VO subclass.
 * Lookups read endpoints by uuid through dbf. validateNetworkConnection probes the supplier host
 * and stores UP or DOWN on the row.
 */
package org.fenlario.sns.platform.universalsms;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.sns.APICreateSNSApplicationEndpointMsg;
import org.fenlario.sns.NetworkConnectionStatus;
import org.fenlario.sns.SNSAliyunSmsEndpointVO;
import org.fenlario.sns.SNSApplicationEndpoint;
import org.fenlario.sns.SNSApplicationEndpointFactory;
import org.fenlario.sns.SNSApplicationEndpointInventory;
import org.fenlario.sns.SNSApplicationEndpointType;
import org.fenlario.sns.SNSApplicationEndpointVO;
import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsSupplierFactory;
import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsUtil;
import org.fenlario.sns.platform.universalsms.supplier.emay.SNSEmaySmsEndpointVO;
import org.fenlario.utils.DomainUtils;

public class SNSUniversalSmsEndpointFactory implements SNSApplicationEndpointFactory {

    /**
     * Type name returned by getApplicationEndpointType.
     */
    public static final SNSApplicationEndpointType type = new SNSApplicationEndpointType("UniversalSms");

    @Autowired
    private DatabaseFacade dbf;

    @Override
    public SNSApplicationEndpointVO createApplicationEndpoint(SNSApplicationEndpointVO vo, APICreateSNSApplicationEndpointMsg msg) {
        SNSUniversalSmsEndpointVO dvo = new SNSUniversalSmsEndpointVO(vo);
        // The message must be the universal-SMS create message, or this cast throws
        // ClassCastException.
        APICreateSNSUniversalSmsEndpointMsg dmsg = (APICreateSNSUniversalSmsEndpointMsg) msg;
        SNSUniversalSmsUtil factory = SNSUniversalSmsSupplierFactory.getSNSUniversalSmsUtil(dmsg.getSupplier());
        // The supplier factory returns null for every name except "Emay", so "Aliyun" and unknown
        // names are rejected here.
        if (factory == null) {
            throw new ApiMessageInterceptionException(Platform.argerr("invalid supplier[%s]", dmsg.getSupplier()));
        }

        dvo.setSmsAccessKeyId(dmsg.getSmsAccessKeyId());
        dvo.setSmsAccessKeySecret(dmsg.getSmsAccessKeySecret());
        // Takes the supplier name from the utility, not the raw message; for example, "Emay"
        // selects SNSEmaySmsUtil, which reports "Emay".
        dvo.setSupplier(factory.getSupplier());
        // The supplier decides the concrete entity; Emay returns an SNSEmaySmsEndpointVO that also
        // carries the request URL.
        return factory.createEndpoint(dvo, dmsg);
    }

    @Override
    public String getApplicationEndpointType() {
        return type.toString();
    }

    @Override
    public SNSApplicationEndpointInventory getSNSApplicationEndpointInventory(SNSApplicationEndpointVO vo) {
        return SNSUniversalSmsEndpointInventory.valueOf((SNSUniversalSmsEndpointVO) vo);
    }

    @Override
    public SNSApplicationEndpoint getSNSApplicationEndpoint(String uuid) {
        // No null check is made on the lookup result before it is wrapped.
        return new SNSUniversalSmsEndpoint(dbf.findByUuid(uuid, SNSUniversalSmsEndpointVO.class));
    }

    @Override
    public SNSApplicationEndpoint getSNSApplicationEndpoint() {
        return new SNSUniversalSmsEndpoint();
    }

    @Override
    public List<SNSApplicationEndpoint> getSNSApplicationEndpoints(List<String> uuids) {
        // Batch lookup is not offered for this endpoint type and always throws.
        throw new CloudRuntimeException("not supported");
    }

    @Override
    public void validateNetworkConnection(String uuid) {
        SNSUniversalSmsEndpointVO endpointVO = dbf.findByUuid(uuid, SNSUniversalSmsEndpointVO.class);
        // Emay rows are probed at their stored request URL, and Aliyun rows at a fixed API host.
        // Rows of any other type keep their status and are not saved.
        if (endpointVO instanceof SNSEmaySmsEndpointVO) {
            String url = ((SNSEmaySmsEndpointVO) endpointVO).getRequestUrl();
            endpointVO.setConnectionStatus(DomainUtils.curl(url) ? NetworkConnectionStatus.UP.toString() : NetworkConnectionStatus.DOWN.toString());
            dbf.updateAndRefresh(endpointVO);
        } else if (endpointVO instanceof SNSAliyunSmsEndpointVO) {
            String url = "dysmsapi.aliyuncs.com";
            endpointVO.setConnectionStatus(DomainUtils.curl(url) ? NetworkConnectionStatus.UP.toString() : NetworkConnectionStatus.DOWN.toString());
            dbf.updateAndRefresh(endpointVO);
        }
    }
}
