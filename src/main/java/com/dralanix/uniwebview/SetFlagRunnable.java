/*
 * Defers a call to WebViewContainer.applyFlag with the container, boolean and string captured at
 * construction, so the change can be queued as a Runnable and applied only when run.
 */
package com.dralanix.uniwebview;

public final class SetFlagRunnable implements Runnable {
    public final WebViewContainer owner;
    public final boolean enabled;
    public final String value;

    public SetFlagRunnable(WebViewContainer owner, boolean enabled, String value) {
        this.owner = owner;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final void run() {
        WebViewContainer.applyFlag(this.owner, this.enabled, this.value);
    }
}
