/*
 * Package marker whose annotations set the SDK package name, the API category label and two access
 * permissions.
 */
package org.fenlario.sns;

import org.fenlario.header.PackageAPIInfo;
import org.fenlario.header.rest.SDKPackage;

@SDKPackage(packageName = "org.fenlario.sdk.sns")
@PackageAPIInfo(APICategoryName = "SNS通知系统",
        permissions = {"zsv_advanced_available", "zsv_basic_available"})
public class PackageInfo {
}
