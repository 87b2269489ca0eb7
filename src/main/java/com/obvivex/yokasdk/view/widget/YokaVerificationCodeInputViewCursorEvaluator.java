/*
 * Singleton TypeEvaluator for the verification code input view's cursor animation. Each frame's
 * fraction, start value and end value go straight to YokaVerificationCodeInputView.evaluateCursor,
 * which computes the animated value.
 */
package com.obvivex.yokasdk.view.widget;

import android.animation.TypeEvaluator;

public final class YokaVerificationCodeInputViewCursorEvaluator implements TypeEvaluator {

    public static final YokaVerificationCodeInputViewCursorEvaluator INSTANCE = new YokaVerificationCodeInputViewCursorEvaluator();

    /**
     * The constructor is private, so INSTANCE is the only instance. It holds no state, so any
     * number of animators can share it.
     */
    private YokaVerificationCodeInputViewCursorEvaluator() {
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        return YokaVerificationCodeInputView.evaluateCursor(fraction, startValue, endValue);
    }
}
