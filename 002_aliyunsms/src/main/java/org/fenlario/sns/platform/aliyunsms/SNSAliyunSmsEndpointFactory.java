/*
 * Creates and manages Aliyun SMS endpoints for the SNS service and reacts to their life-cycle
 * events. createApplicationEndpoint turns the generic endpoint record and the create request into
 * an Aliyun SMS record with its receivers. After the endpoint is saved,
 * afterCreateSNSApplicationEndpoint records the chosen access key as a system tag. When a key is
 * deleted, afterDeleteHybridKeySecret uses that tag to find each endpoint and asks the SNS service
 * to delete it. The endpoint type "AliyunSms" links all of these steps, along with the request
 * classes and the reachability check against the SendSms host.
 */
package org.fenlario.sns.platform.aliyunsms;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.hybrid.account.AfterDeleteHybridKeySecretExtensionPoint;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.sns.APICreateSNSApplicationEndpointMsg;
import org.fenlario.sns.AfterCreateSNSApplicationEndpointExtensionPoint;
import org.fenlario.sns.NetworkConnectionStatus;
import org.fenlario.sns.SNSAliyunSmsEndpointInventory;
import org.fenlario.sns.SNSAliyunSmsEndpointVO;
import org.fenlario.sns.SNSApplicationEndpoint;
import org.fenlario.sns.SNSApplicationEndpointDeletionMsg;
import org.fenlario.sns.SNSApplicationEndpointFactory;
import org.fenlario.sns.SNSApplicationEndpointInventory;
import org.fenlario.sns.SNSApplicationEndpointType;
import org.fenlario.sns.SNSApplicationEndpointVO;
import org.fenlario.sns.SNSSmsReceiverVO;
import org.fenlario.sns.SNSSystemTags;
import org.fenlario.sns.SmsReceiverType;
import org.fenlario.sns.platform.universalsms.supplier.SNSUniversalSmsSupplierConstant;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.DomainUtils;

public class SNSAliyunSmsEndpointFactory implements SNSApplicationEndpointFactory, AfterCreateSNSApplicationEndpointExtensionPoint, AfterDeleteHybridKeySecretExtensionPoint {
    /**
     * This type string is what the request classes report and what
     * afterCreateSNSApplicationEndpoint matches literally.
     */
    public static final SNSApplicationEndpointType type = new SNSApplicationEndpointType("AliyunSms");

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    @Override
    public SNSApplicationEndpointVO createApplicationEndpoint(SNSApplicationEndpointVO vo, APICreateSNSApplicationEndpointMsg msg) {
        // The cast assumes the generic create flow only routes this factory's own request type
        // here.
        SNSAliyunSmsEndpointVO SmsEndpointVO = new SNSAliyunSmsEndpointVO(vo);
        APICreateSNSAliyunSmsEndpointMsg smsg = (APICreateSNSAliyunSmsEndpointMsg)msg;
        // Each number becomes its own receiver row with a fresh UUID tied to this endpoint; a null
        // list leaves receivers unset.
        if (smsg.getReceivers() != null) {
            SmsEndpointVO.setReceivers(smsg.getReceivers().stream().map(number -> {
                SNSSmsReceiverVO receiverVO = new SNSSmsReceiverVO();
                receiverVO.setEndpointUuid(SmsEndpointVO.getUuid());
                receiverVO.setPhoneNumber(number);
                receiverVO.setUuid(Platform.getUuid());
                receiverVO.setType(SmsReceiverType.AliyunSms);
                return receiverVO;
            }).collect(Collectors.toSet()));
        }
        // Marks the supplier as Aliyun and blanks the credential fields on the record; the access
        // key is linked afterwards through the "accesskey" system tag.
        SmsEndpointVO.setSupplier(SNSUniversalSmsSupplierConstant.Supplier.Aliyun.toString());
        SmsEndpointVO.setSmsAccessKeyId("");
        SmsEndpointVO.setSmsAccessKeySecret("");
        return SmsEndpointVO;
    }

    @Override
    public String getApplicationEndpointType() {
        return type.toString();
    }

    @Override
    public SNSApplicationEndpointInventory getSNSApplicationEndpointInventory(SNSApplicationEndpointVO vo) {
        return SNSAliyunSmsEndpointInventory.valueOf((SNSAliyunSmsEndpointVO)vo);
    }

    @Override
    public SNSApplicationEndpoint getSNSApplicationEndpoint(String uuid) {
        // Wraps the stored record for sending; the record lookup result is passed in as is.
        return new SNSAliyunSmsEndpoint(dbf.findByUuid(uuid, SNSAliyunSmsEndpointVO.class));
    }

    @Override
    public SNSApplicationEndpoint getSNSApplicationEndpoint() {
        return new SNSAliyunSmsEndpoint();
    }

    @Override
    public List<SNSApplicationEndpoint> getSNSApplicationEndpoints(List<String> uuids) {
        // Batch lookup is not implemented for this type and always throws.
        throw new CloudRuntimeException("not supported");
    }

    @Override
    public void afterCreateSNSApplicationEndpoint(String uuid, APICreateSNSApplicationEndpointMsg msg) {
        // Every endpoint creation reaches this hook, so other endpoint types return here before
        // the cast below.
        if (!"AliyunSms".equals(msg.getApplicationEndpointType())) {
            return;
        }
        APICreateSNSAliyunSmsEndpointMsg aliyunMsg = (APICreateSNSAliyunSmsEndpointMsg) msg;
        SystemTagCreator creator = SNSSystemTags.ACCESSKEY_UUID.newSystemTagCreator(uuid);
        creator.setTagByTokens(Collections.singletonMap("accesskey", aliyunMsg.getAccessKeyUuid()));
        // The tag is not inherent, and recreate replaces an existing tag of the same kind, so each
        // endpoint keeps one access key.
        creator.inherent = false;
        creator.recreate = true;
        creator.create();
    }

    @Override
    public void afterDeleteHybridKeySecret(String uuid) {
        // Builds the exact tag text that afterCreateSNSApplicationEndpoint stored for this key, so
        // that only endpoints bound to it match.
        String tag = SNSSystemTags.ACCESSKEY_UUID.instantiateTag(CollectionDSL.map(CollectionDSL.e("accesskey", uuid)));
        List<SystemTagVO> tags = Q.New(SystemTagVO.class)
                .eq(TagAO_.resourceType, SNSAliyunSmsEndpointVO.class.getSimpleName())
                .eq(TagAO_.tag, tag).list();
        // No endpoint uses the deleted key, so no deletion messages are sent.
        if (tags.size() == 0) {
            return;
        }
        tags.stream().map(TagAO::getResourceUuid).forEach(endpointUuid -> {
            SNSApplicationEndpointDeletionMsg msg = new SNSApplicationEndpointDeletionMsg();
            msg.setUuid(endpointUuid);
            // Each endpoint gets its own deletion message, addressed to the "sns" service by the
            // deleted key's UUID.
            bus.makeTargetServiceIdByResourceUuid(msg, "sns", uuid);
            bus.send(msg);
        });
    }

    @Override
    public void validateNetworkConnection(String uuid) {
        SNSAliyunSmsEndpointVO endpointVO = dbf.findByUuid(uuid, SNSAliyunSmsEndpointVO.class);

        // An unknown UUID is ignored quietly, and no status is recorded.
        if (endpointVO == null) {
            return ;
        }

        // Sets the status to UP when the SendSms host answers and to DOWN otherwise, then saves
        // and reloads the record.
        endpointVO.setConnectionStatus(DomainUtils.curl("dysmsapi.aliyuncs.com") ? NetworkConnectionStatus.UP.toString() : NetworkConnectionStatus.DOWN.toString());

        dbf.updateAndRefresh(endpointVO);
    }
}
