/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

import android.webkit.CookieManager;

/**
 * After a change of cookies, whatever its result (null included), writes the cookies to storage.
 */
public class CookieHelper {

    public static void handleCookieResult(CookieManager manager, Boolean result) {
        manager.flush();
    }
}
