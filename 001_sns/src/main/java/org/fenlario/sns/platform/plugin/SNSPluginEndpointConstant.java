/*
 * Holds the plugin endpoint version string, 0.0.1.
 */
package org.fenlario.sns.platform.plugin;

public class SNSPluginEndpointConstant {
    public final static String VERSION = "0.0.1";
}
