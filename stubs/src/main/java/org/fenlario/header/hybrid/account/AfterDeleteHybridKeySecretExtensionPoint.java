package org.fenlario.header.hybrid.account;

// Stand-in for the host management server: only what the SNS module calls.
public interface AfterDeleteHybridKeySecretExtensionPoint {
    void afterDeleteHybridKeySecret(String uuid);
}
