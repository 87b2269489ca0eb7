/*
 * Immutable outcome of a param check: whether it passed, and a message naming the missing key or
 * the method.
 */
package com.gs.sdk.plugin.check;

public class DataValidResult {
    private final boolean valid;
    private final String message;

    public DataValidResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }

    public boolean isValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }
}
