/*
 * Declares the RBAC rules for this module: one permission covering its APIs, granted to an
 * existing role, with no roles or globally readable resources of its own.
 */
package org.fenlario.sns.platform.aliyunsms;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void roles() {

    }

    @Override
    public void permissions() {
        // The "**" pattern puts every API class under this package into the "sns-aliyun-sms"
        // permission.
        permissionBuilder()
                .name("sns-aliyun-sms")
                .normalAPIs("org.fenlario.sns.platform.aliyunsms.**")
                .build();
    }

    @Override
    public void contributeToRoles() {
        // Adds the actions of that permission to the "zwatch" role instead of defining a new role.
        roleContributorBuilder()
                .roleName("zwatch")
                .actionsByPermissionName("sns-aliyun-sms")
                .build();
    }

    @Override
    public void globalReadableResources() {

    }
}
