/*
 * Keeps one dialog for the most recent context. getInstance reuses it for the same context and
 * replaces it when a different context asks, after which the earlier dialog can no longer be
 * reached from here.
 */
package com.fenletix.web.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner over the page while it loads; one for the activity that asked last.
 */
public class LoadingDialog {
    private static LoadingDialog instance;
    private final Context context;
    private final Dialog dialog;

    private LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // The no-title feature must be requested before content is set, which is why it comes
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Back presses cannot close it; only dismiss does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the spinner visible over the page.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        // The comparison is by identity, so a different Activity instance, even of the same class,
        // builds a new dialog.
        if (instance == null || instance.context != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public void show() {
        // Both show and dismiss check isShowing, so a second show or a second dismiss does
        // nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
