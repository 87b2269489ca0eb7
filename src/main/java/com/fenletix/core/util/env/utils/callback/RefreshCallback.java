/*
 * Signals that a refresh has finished; it carries no data.
 */
package com.fenletix.core.util.env.utils.callback;

public interface RefreshCallback {
    void onSuccess();
}
