/*
 * Wraps one finished Request and runs it asynchronously on the shared client. OkHttp's two
 * outcomes are mapped onto the two StringCallback methods. A transport failure gives onError the
 * IOException itself, and the id passed to both callbacks is always 0.
 */
package com.fenletix.network.builder;

import com.fenletix.network.NetWorkException;
import com.fenletix.network.OkHttpUtils;
import com.fenletix.network.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a built request on OkHttpUtils' client. An unsuccessful status reaches onError as a
 * NetWorkException; the callbacks run on the client's thread.
 */
public class RequestCall {
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Each call enqueues a new Call, so executing the same RequestCall twice sends the request
     * twice.
     */
    public void execute(final StringCallback callback) {
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // isSuccessful covers statuses 200 to 299, so a 404 reaches onError with a
                    // message ending in 404.
                    if (!response.isSuccessful()) {
                        callback.onError(call, new NetWorkException("request failed, response code is: " + response.code()), 0);
                    } else {
                        callback.onResponse(response.body().string(), 0);
                    }
                } finally {
                    // Closing in finally releases the connection even when string() or a callback
                    // throws.
                    response.close();
                }
            }
        });
    }
}
