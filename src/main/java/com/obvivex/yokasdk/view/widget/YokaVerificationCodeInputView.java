/*
 * A LinearLayout holding one EditText, created in code, limited to number input and given a key
 * listener built with this view. handleEditTextKey decides what Delete does, and evaluateCursor
 * interpolates an animated value between two numbers.
 */
package com.obvivex.yokasdk.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input for a verification code: digits typed into its edit text.
 */
public class YokaVerificationCodeInputView extends LinearLayout {
    private final EditText editText;

    public YokaVerificationCodeInputView(Context context) {
        this(context, null);
    }

    public YokaVerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        initEdittext();
        // The edit text is the only child, at index 0, and fills the width.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void initEdittext() {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setOnKeyListener(new YokaVerificationCodeInputViewKeyListener(this));
    }

    /**
     * Delete, when pressed, removes the last digit; other keys go on to the edit text.
     */
    boolean handleEditTextKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            return false;
        }
        // Both the down and up events of Delete return true, so a listener that forwards here
        // consumes the whole press. Each press removes exactly one character, always the last one,
        // whatever the cursor position.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Editable text = editText.getText();
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        }
        return true;
    }

    /**
     * The cursor animation's value at fraction between two numbers.
     */
    static Object evaluateCursor(float fraction, Object startValue, Object endValue) {
        float start = ((Number) startValue).floatValue();
        float value = start + fraction * (((Number) endValue).floatValue() - start);
        // Linear interpolation: with start 0, end 10 and fraction 0.25 the value is 2.5.
        // Math.round returns it as Integer 3 when both ends are Integers, and otherwise the Float
        // 2.5 is returned.
        if (startValue instanceof Integer && endValue instanceof Integer) {
            return Math.round(value);
        }
        return value;
    }
}
