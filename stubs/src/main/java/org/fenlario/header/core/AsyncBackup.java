package org.fenlario.header.core;

// Stand-in for the host management server: only what the SNS module calls.
public interface AsyncBackup {
}
