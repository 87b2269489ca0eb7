/*
 * Keeps one OkHttpClient for the whole process and hands out a new builder for each request.
 * RequestCall reads the client only when a call executes. So initClient must run before execute
 * for the new client to be used, and calls already enqueued keep the client they started with.
 */
package com.fenletix.network;

import com.fenletix.network.builder.GetBuilder;
import com.fenletix.network.builder.PostFormBuilder;
import com.fenletix.network.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Builds requests and runs them on the client that initClient set.
 */
public class OkHttpUtils {
    private static OkHttpClient client = new OkHttpClient();

    /**
     * A null argument is ignored, so the default client stays in place.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            client = okHttpClient;
        }
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
