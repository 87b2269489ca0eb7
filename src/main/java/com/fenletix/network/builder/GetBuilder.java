/*
 * Builds a GET whose URL is the builder's url with each params entry added as an encoded query
 * parameter.
 */
package com.fenletix.network.builder;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A GET request with its params in the query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private Map<String, String> params;

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public RequestCall build() {
        // url must be set to a valid http or https URL before build, or HttpUrl.get throws. Query
        // parameters already in url are kept and params are appended after them, so a?x=1 with
        // {y:2} gives a?x=1&y=2.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(newRequest(urlBuilder.build().toString()).get().build());
    }
}
