/*
 * Process-wide singleton, so a value set for portrait or moduleCallback applies to every later web
 * page until it is set again. BridgeWebViewRegisterHandler reads moduleCallback when the page asks
 * to close and skips it when it is null.
 */
package com.fenletix.web;

/**
 * The web page's settings and the callback that is told when the page closes.
 */
public class GSWebModule {
    private static final GSWebModule INSTANCE = new GSWebModule();
    private ModuleCallback moduleCallback;
    private boolean portrait;

    public interface ModuleCallback {
        void closeWebView();
    }

    public static GSWebModule getInstance() {
        return INSTANCE;
    }

    public ModuleCallback getModuleCallback() {
        return moduleCallback;
    }

    public void setModuleCallback(ModuleCallback moduleCallback) {
        this.moduleCallback = moduleCallback;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }
}
