/*
 * Base of the fluent request builders. Each subclass gathers its own query or body data, and build
 * calls newRequest to start an OkHttp request that already has url and headers. The self type T
 * lets url and headers return the subclass, so calls chain without casts.
 */
package com.fenletix.network.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * The url and headers that every request has.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    /**
     * Insertion order is kept, so headers are sent in the order they were added.
     */
    protected Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers) {
        // Headers add up across calls: a later map overwrites equal keys, and a null map adds
        // nothing.
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (T) this;
    }

    protected Request.Builder newRequest(String requestUrl) {
        return new Request.Builder().url(requestUrl).headers(Headers.of(headers));
    }

    public abstract RequestCall build();
}
