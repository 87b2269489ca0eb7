/*
 * Reports an OAID lookup: three id strings on success, else onFailed.
 */
package com.fenletix.core.oaid;

public interface OaidCallback {
    void onSuccess(String oaid, String gaid, String vaid);

    void onFailed();
}
