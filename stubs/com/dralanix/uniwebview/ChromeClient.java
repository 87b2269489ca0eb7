/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.widget.EditText;

/**
 * The answers of the page's JavaScript dialogs and permission requests.
 */
public class ChromeClient {

    public static void handleJsResultPositiveClick(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    public static void handleJsResultNegativeClick(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    /**
     * The neutral button dismisses the dialog without confirming it.
     */
    public static void handleJsResultNeutralClick(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    public static void handleJsPromptInputClick(EditText input, JsPromptResult result, DialogInterface dialog, int which) {
        result.confirm(input.getText().toString());
    }

    /**
     * The prompt's button that carries no text confirms it without one.
     */
    public static void handleJsPromptClick(JsPromptResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    public static void handlePermissionGrantClick(PermissionRequest request, String[] resources, DialogInterface dialog, int which) {
        request.grant(resources);
    }

    public static void handlePermissionDenyClick(PermissionRequest request, DialogInterface dialog, int which) {
        request.deny();
    }
}
