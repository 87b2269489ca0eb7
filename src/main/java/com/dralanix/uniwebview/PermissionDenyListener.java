/*
 * Dialog button listener bound to one PermissionRequest; each click passes that request, the
 * dialog and the button index to ChromeClient.handlePermissionDenyClick.
 */
package com.dralanix.uniwebview;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

public final class PermissionDenyListener implements DialogInterface.OnClickListener {
    public final PermissionRequest request;

    public PermissionDenyListener(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChromeClient.handlePermissionDenyClick(this.request, dialog, which);
    }
}
