package org.fenlario.hybrid.core;

// Stand-in for the host management server: only what the SNS module calls.
public enum HybridType {
    AliyunSms
}
