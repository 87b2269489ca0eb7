/*
 * OnKeyListener that holds one YokaVerificationCodeInputView and forwards every key event to that
 * view's handleEditTextKey, keeping key handling inside the view.
 */
package com.obvivex.yokasdk.view.widget;

import android.view.KeyEvent;
import android.view.View;

public final class YokaVerificationCodeInputViewKeyListener implements View.OnKeyListener {
    public final YokaVerificationCodeInputView inputView;

    public YokaVerificationCodeInputViewKeyListener(YokaVerificationCodeInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Android acts on the returned flag as the consumed result: true stops further handling of
        // the event, and false lets it continue.
        return this.inputView.handleEditTextKey(view, keyCode, event);
    }
}
