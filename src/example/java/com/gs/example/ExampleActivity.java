/*
 * Forwards each lifecycle, result, permission, touch and configuration hook of the game's main
 * Activity to the FENLETIX singleton, and starts the SDK with init in onCreate. Each hook calls
 * super first and the SDK after, except dispatchTouchEvent, where the SDK sees the event before
 * the normal dispatch. The SDK callback prints through the static out stream, which
 * ExampleCommands sets before it builds the activity, so callback lines land in the same output as
 * the commands.
 */
package com.gs.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.gs.sdk.FENLETIX;

import java.io.PrintStream;
import java.util.HashMap;

/**
 * The game's main Activity: forwards its hooks to the SDK and starts it, printing every callback.
 */
public class ExampleActivity extends Activity {
    /**
     * Where the callbacks are printed.
     */
    public static PrintStream out = System.out;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super, so the activity already holds its base context when the SDK receives
        // both it and newBase.
        FENLETIX.getInstance().attachBaseContext(this, newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FENLETIX.getInstance().onCreate();
        // init comes after the SDK's onCreate and gets an empty parameter map; the lambda reads
        // out at each call, so a stream set later still receives the callbacks.
        FENLETIX.getInstance().init(new HashMap<String, Object>(),
                (module, method, message) -> out.println("callback " + module + " " + method + " " + message));
    }

    @Override
    protected void onStart() {
        super.onStart();
        FENLETIX.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FENLETIX.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FENLETIX.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FENLETIX.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FENLETIX.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FENLETIX.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FENLETIX.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FENLETIX.getInstance().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FENLETIX.getInstance().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FENLETIX.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The SDK cannot consume the event here: its handling has no effect on the return value,
        // which super alone decides.
        FENLETIX.getInstance().dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FENLETIX.getInstance().onConfigurationChanged(newConfig);
    }
}
