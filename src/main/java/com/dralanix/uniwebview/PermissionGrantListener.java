/*
 * Dialog button listener bound to one PermissionRequest and an array of resource strings; a click
 * passes both, with the dialog and button index, to ChromeClient.handlePermissionGrantClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

public final class PermissionGrantListener implements DialogInterface.OnClickListener {
    public final PermissionRequest request;
    public final String[] resources;

    public PermissionGrantListener(PermissionRequest request, String[] resources) {
        this.request = request;
        this.resources = resources;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChromeClient.handlePermissionGrantClick(this.request, this.resources, dialog, which);
    }
}
