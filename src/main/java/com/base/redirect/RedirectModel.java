/*
 * Immutable url and type of the target that navigation opened, handed to onSuccess.
 */
package com.base.redirect;

/**
 * What a redirect opened: the url and its type (3 the SDK's web page, 2 the browser, 1 an app).
 */
public class RedirectModel {
    private final String url;
    private final int type;

    public RedirectModel(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
