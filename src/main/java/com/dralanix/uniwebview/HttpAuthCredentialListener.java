/*
 * Button listener for an HTTP authentication dialog: it holds the username and password fields
 * together with the host, realm, WebView and HttpAuthHandler of the request, and on a click passes
 * all of them, plus the dialog and button index, to ViewClient.handleHttpAuthCredentialClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

public final class HttpAuthCredentialListener implements DialogInterface.OnClickListener {
    /**
     * The input widgets are captured rather than their text, so the handler receives the live
     * fields as they stand at click time.
     */
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final ViewClient helper;
    public final String host;
    public final String realm;
    public final WebView webView;
    public final HttpAuthHandler handler;

    public HttpAuthCredentialListener(EditText usernameInput, EditText passwordInput, ViewClient helper, String host, String realm, WebView webView, HttpAuthHandler handler) {
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.helper = helper;
        this.host = host;
        this.realm = realm;
        this.webView = webView;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ViewClient.handleHttpAuthCredentialClick(this.usernameInput, this.passwordInput, this.helper, this.host, this.realm, this.webView, this.handler, dialog, which);
    }
}
