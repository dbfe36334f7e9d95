/*
 * Two values, UP and DOWN, for the status of a network connection.
 */
package org.fenlario.sns;

public enum NetworkConnectionStatus {
    UP, DOWN
}
