/*
 * Logs the method and URL before each request proceeds, then the status code after, both under the
 * HttpService tag.
 */
package com.fenletix.core.util.net;

import com.fenletix.core.util.log.GSLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status of its response.
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        GSLogger.d("HttpService", request.method() + " " + request.url());
        // An IOException from proceed passes through without the second log line.
        Response response = chain.proceed(request);
        GSLogger.d("HttpService", response.code() + " " + request.url());
        return response;
    }
}
