/*
 * Mirrors Activity lifecycle and input hooks one to one, all returning void, so an implementation
 * can observe events but cannot change their outcome. In onRequestPermissionResult,
 * grantResults[i] is the result for permissions[i], as Android passes them.
 */
package com.gs.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

/**
 * The game Activity's hooks that FENLETIX forwards.
 */
public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();

    void dispatchTouchEvent(MotionEvent ev);

    void attachBaseContext(Context newBase);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
