/*
 * Shows text as a short toast on the application that GSUtils holds, so no Activity is needed.
 */
package com.base.commonlib.toast;

import android.widget.Toast;

import com.fenletix.core.util.GSUtils;

public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(GSUtils.getInstance().getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
