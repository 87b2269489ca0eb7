/*
 * Each hook is an empty body and none calls another, so an override never needs to call super. A
 * method added to IActivityCallback needs an empty body here as well, or this class stops
 * compiling.
 */
package com.gs.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.gs.sdk.base.IActivityCallback;

/**
 * IActivityCallback with empty hooks, for callbacks that need only a few of them.
 */
public class ActivityCallbackAdapter implements IActivityCallback {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    /**
     * The hook returns nothing, so a callback can observe touches but not consume them.
     */
    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
    }

    @Override
    public void attachBaseContext(Context newBase) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
