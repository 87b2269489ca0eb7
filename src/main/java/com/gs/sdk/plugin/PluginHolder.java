/*
 * Base of the plug-in holders: each subclass passes its type number and gets back a list typed to
 * its plug-in interface.
 */
package com.gs.sdk.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What every plug-in facade shares: init() creates the plug-ins that the config names for its
 * type, once; before that, and for a type with none, the facade forwards to nobody.
 */
abstract class PluginHolder<T> {
    private final int type;
    /**
     * An immutable empty list until init(), so the forwarding loops run zero times rather than
     * failing.
     */
    private List<T> plugins = Collections.emptyList();
    private boolean created;

    PluginHolder(int type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public synchronized void init() {
        if (created) {
            return;
        }
        // Set before creation, so a second init(), including one that waited on the lock, returns
        // without creating duplicates.
        created = true;
        List<T> list = new ArrayList<>();
        for (Object plugin : PluginFactory.getInstance().createPlugins(type)) {
            // The cast is unchecked: a configured class that does not implement T fails with
            // ClassCastException only when a holder calls into it.
            list.add((T) plugin);
        }
        // A new list replaces the old one instead of filling it, so a list already returned by
        // plugins() never changes.
        plugins = list;
    }

    protected synchronized List<T> plugins() {
        return plugins;
    }

    /**
     * No-op by default; holders with a delayed start override it.
     */
    public void delayInitSDK() {
    }
}
