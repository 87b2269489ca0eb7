/*
 * The Builder only records gs_web_cache under the app's cache directory and does not create it;
 * WebViewCacheInterceptorInst does that.
 */
package com.fenletix.web.cache;

import android.content.Context;

import java.io.File;

/**
 * Where the web pages' cache lives.
 */
public class WebViewCacheInterceptor {

    public static class Builder {
        final File cacheDir;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "gs_web_cache");
        }
    }
}
