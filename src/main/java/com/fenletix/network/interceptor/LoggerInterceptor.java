/*
 * OkHttp interceptor that logs the method and URL before passing the request on. When showResponse
 * is set, it also logs the status and the start of the body.
 */
package com.fenletix.network.interceptor;

import com.fenletix.network.LogNetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request, and with showResponse its status and body.
 */
public class LoggerInterceptor implements Interceptor {
    private final boolean showResponse;

    public LoggerInterceptor(boolean showResponse) {
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogNetUtils.d(request.method() + " " + request.url());
        // An IOException from the rest of the chain propagates, so a failed request logs only its
        // first line.
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody copies at most 64 KiB without consuming the response, so the caller still
            // reads the full body. Longer bodies appear truncated in the log.
            LogNetUtils.d(response.code() + " " + response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
