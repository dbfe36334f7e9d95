package org.fenlario.utils.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

// Stand-in for the host management server: only what the SNS module calls.
public class CLogger {
    private final Logger logger;

    public CLogger(Class<?> clazz) {
        logger = Logger.getLogger(clazz.getName());
    }

    public void debug(String msg) {
        logger.fine(msg);
    }

    public void debug(String msg, Throwable t) {
        logger.log(Level.FINE, msg, t);
    }

    public void error(String msg, Throwable t) {
        logger.log(Level.SEVERE, msg, t);
    }
}
