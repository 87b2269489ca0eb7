/*
 * Opens BridgeActivity on a page, first arming GSWebModule's close callback so the game hears
 * "closeWebView" with the url when that page closes. The portrait flag and the callback live on
 * the GSWebModule singleton, so a later openWebView replaces both for whatever page is open.
 */
package com.gs.sdk.plugin.wrapper;

import android.content.Context;
import android.content.Intent;

import com.fenletix.core.util.GSUtils;
import com.fenletix.web.BridgeActivity;
import com.fenletix.web.GSWebModule;
import com.fenletix.web.common.base.BaseGSWebActivity;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * The "web" module: opens a web page in the SDK's web activity. Closing it tells the game.
 */
public class GSWrapperWeb {

    /**
     * params: url; url_title_type_key (1 standard, 3 close button, 4 none, else title bar);
     * portrait ("true" for portrait, else landscape).
     */
    public void openWebView(Map<String, String> params) {
        // Final so that the close callback can report this url.
        final String url = params.get("url");
        // parseBoolean is true only for "true", ignoring case, so a missing key gives landscape.
        GSWebModule.getInstance().setPortrait(Boolean.parseBoolean(params.get("portrait")));
        // Answers once, for this page: a page that the game did not open must not answer it.
        GSWebModule.getInstance().setModuleCallback(() -> {
            // Cleared before answering, so a second close reports nothing.
            GSWebModule.getInstance().setModuleCallback(null);
            FENLETIX.getInstance().onResultSuccessListener(GSWrapperCode.SUCCESS, "web", "closeWebView", url);
        });
        Context context = GSActivityUtils.getTopActivity();
        Intent intent = new Intent().setClassName(GSUtils.getInstance().getApplication(), BridgeActivity.class.getName());
        // Without a top activity the application context starts the activity, which on Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context == null) {
            context = GSUtils.getInstance().getApplication();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(BaseGSWebActivity.URL_KEY, url);
        // Passed as the raw string, or as null when the game sent none.
        intent.putExtra("url_title_type_key", params.get("url_title_type_key"));
        context.startActivity(intent);
    }
}
