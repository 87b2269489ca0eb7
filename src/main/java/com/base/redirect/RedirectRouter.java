/*
 * Routes are built per link through the shared instance, can be given a fallback with demotion,
 * and are run with navigation. navigation tries the primary target with open, then the fallback,
 * and tells the callback which one started, or reports failure when neither did. open builds the
 * intent for the type, adds the extras, and turns a missing handler into false instead of an
 * exception.
 */
package com.base.redirect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenletix.web.BridgeActivity;
import com.fenletix.web.common.base.BaseGSWebActivity;

import java.util.Map;

/**
 * Opens a link by its type: 3 in the SDK's web page, 2 in the browser, 1 in the app that handles
 * it. When that target cannot be opened, the fallback (demotion) target is tried.
 */
public class RedirectRouter {
    private static final RedirectRouter INSTANCE = new RedirectRouter();

    public static RedirectRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Each call makes a fresh Route; the router itself keeps no state.
     */
    public Route build(String url, int type, Map<String, Object> extras) {
        return new Route(url, type, extras);
    }

    public static class Route {
        private final String url;
        private final int type;
        private final Map<String, Object> extras;
        private String demotionUrl;
        /**
         * -1 matches no type, so when demotion was never called, the fallback's open returns false
         * and navigation reports failure.
         */
        private int demotionType = -1;
        private Map<String, Object> demotionExtras;
        private Bundle demotionOptions;

        Route(String url, int type, Map<String, Object> extras) {
            this.url = url;
            this.type = type;
            this.extras = extras;
        }

        /**
         * The fallback target; options go to startActivity, and may be null.
         */
        public Route demotion(int type, String url, Map<String, Object> extras, Bundle options) {
            demotionType = type;
            demotionUrl = url;
            demotionExtras = extras;
            demotionOptions = options;
            return this;
        }

        public void navigation(Activity activity, RedirectCallback callback) {
            // The primary target never gets options; only the fallback passes demotionOptions to
            // startActivity.
            if (open(activity, type, url, extras, null)) {
                callback.onSuccess(false, new RedirectModel(url, type));
            } else if (open(activity, demotionType, demotionUrl, demotionExtras, demotionOptions)) {
                callback.onSuccess(true, new RedirectModel(demotionUrl, demotionType));
            } else {
                // The failure names the primary URL even when a fallback was set.
                callback.redirectFailure(url, "no target can open " + url);
            }
        }

        private static boolean open(Activity activity, int type, String url, Map<String, Object> extras, Bundle options) {
            // A null activity or an empty or null URL fails before any intent is built, which also
            // covers an unset fallback URL.
            if (activity == null || TextUtils.isEmpty(url)) {
                return false;
            }
            Intent intent;
            switch (type) {
                case 3:
                    intent = new Intent(activity, BridgeActivity.class).putExtra(BaseGSWebActivity.URL_KEY, url);
                    break;
                case 2:
                    // No resolve check here: when nothing handles the link, startActivity throws
                    // and the catch returns false.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
                    break;
                case 1:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Type 1 is checked first, so an unhandled link fails before extras are added.
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        return false;
                    }
                    break;
                default:
                    return false;
            }
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    // Only Boolean keeps its type; every other value goes in as a String, so 5
                    // becomes "5" and null becomes "null".
                    if (entry.getValue() instanceof Boolean) {
                        intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
                    } else {
                        intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            try {
                activity.startActivity(intent, options);
                return true;
            } catch (ActivityNotFoundException e) {
                // Returning false lets navigation fall through to the fallback instead of
                // crashing.
                return false;
            }
        }
    }
}
