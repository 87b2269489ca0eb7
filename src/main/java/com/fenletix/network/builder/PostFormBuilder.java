/*
 * Builds a POST to url whose body is form-encoded from params. With no params, an empty form is
 * still posted.
 */
package com.fenletix.network.builder;

import java.util.Map;

import okhttp3.FormBody;

/**
 * A POST request with its params as a form body.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * The map is kept by reference, so changes made to it before build show up in the body.
     */
    private Map<String, String> params;

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(newRequest(url).post(body.build()).build());
    }
}
