/*
 * Builds a POST whose body is content sent as mediaType, for example
 * MediaTypeConstant.MEDIA_TYPE_JSON with a JSON string.
 */
package com.fenletix.network.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST request with a text body of the given media type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private MediaType mediaType;
    private String content;

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        // A null content posts an empty body instead of failing. The body's encoding follows the
        // charset of mediaType.
        return new RequestCall(newRequest(url).post(RequestBody.create(mediaType, content == null ? "" : content)).build());
    }
}
