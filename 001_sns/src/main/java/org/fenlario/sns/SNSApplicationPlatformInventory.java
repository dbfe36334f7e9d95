package org.fenlario.sns;

/**
 * Named by the endpoint inventories' expanded queries.
 */
public class SNSApplicationPlatformInventory {
}
