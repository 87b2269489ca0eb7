/*
 * Stand-in for the Bilibili channel's game SDK (a sign-in and billing service that no registry
 * serves): only the members that this project calls, with plain behaviour that lets it run.
 */
package com.bsgamesdk.android.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The WeChat pay entry: with no WeChat here there is no result to hand on, so it closes at once.
 */
public class BaseWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
