/*
 * Receives a request's outcome: either the error with its exception, or the response body as text.
 */
package com.fenletix.network.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
