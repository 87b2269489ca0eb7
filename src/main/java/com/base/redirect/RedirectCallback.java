/*
 * Reports how RedirectRouter.Route.navigation ended: which target opened, or that none could.
 */
package com.base.redirect;

public interface RedirectCallback {
    /**
     * @param isDemotion true when the fallback target was opened
     */
    void onSuccess(boolean isDemotion, RedirectModel loadInfo);

    void redirectFailure(String loadUrl, String errMsg);
}
