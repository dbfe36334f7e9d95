package org.fenlario.header;

// Stand-in for the host management server: only what the SNS module calls.
public interface Component {
    boolean start();

    boolean stop();
}
