/*
 * Singleton that accepts the first builder passed to init and creates its directory. Later calls
 * are ignored, even with a different builder.
 */
package com.fenletix.web.cache;

/**
 * Sets up the web pages' cache once.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private WebViewCacheInterceptor.Builder builder;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads cannot both see a null builder and both install theirs.
     */
    public synchronized void init(WebViewCacheInterceptor.Builder builder) {
        if (this.builder == null) {
            this.builder = builder;
            builder.cacheDir.mkdirs();
        }
    }
}
