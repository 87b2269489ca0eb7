/*
 * Replacement for a class of the separate web-view plug-in that this project does not hold: only
 * the static members that the listeners of com.dralanix.uniwebview call, each doing what its name
 * says on the Android objects it is handed.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.EditText;

/**
 * The answers of the page's HTTP authentication dialog.
 */
public class ViewClient extends WebViewClient {

    /**
     * Proceeds with the name and password typed at the time of the tap, and keeps them for the host
     * and realm.
     */
    public static void handleHttpAuthCredentialClick(EditText usernameInput, EditText passwordInput, ViewClient helper,
                                                     String host, String realm, WebView webView, HttpAuthHandler handler,
                                                     DialogInterface dialog, int which) {
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        WebViewDatabase.getInstance(webView.getContext()).setHttpAuthUsernamePassword(host, realm, username, password);
        handler.proceed(username, password);
    }

    public static void handleHttpAuthClick(HttpAuthHandler handler, DialogInterface dialog, int which) {
        handler.cancel();
    }
}
