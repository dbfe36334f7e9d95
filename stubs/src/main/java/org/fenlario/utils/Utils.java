package org.fenlario.utils;

import org.fenlario.utils.logging.CLogger;

// Stand-in for the host management server: only what the SNS module calls.
public class Utils {
    public static CLogger getLogger(Class<?> clazz) {
        return new CLogger(clazz);
    }
}
