/*
 * Delivers a result as any number of strings, e.g. one network type.
 */
package com.fenletix.core.util.env.utils.callback;

public interface AsynchronousCallback {
    void onSuccess(String... strings);
}
