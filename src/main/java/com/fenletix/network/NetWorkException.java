/*
 * A checked exception that carries only a message, with no cause and no status field.
 */
package com.fenletix.network;

/**
 * A response whose HTTP status is not successful.
 */
public class NetWorkException extends Exception {
    public NetWorkException(String message) {
        super(message);
    }
}
