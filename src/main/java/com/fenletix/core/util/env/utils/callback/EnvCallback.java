/*
 * Signals that env collection has finished; it carries no data.
 */
package com.fenletix.core.util.env.utils.callback;

public interface EnvCallback {
    void onSuccess();
}
