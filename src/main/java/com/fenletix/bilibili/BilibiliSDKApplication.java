/*
 * Application lifecycle listener for the channel plugin, in which only onProxyCreate does any
 * work.
 */
package com.fenletix.bilibili;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.gs.sdk.IApplicationListener;

public class BilibiliSDKApplication implements IApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Application application, Context base) {
	}

	@Override
	public void onProxyCreate(Application application) {
		// Sets BilibiliSDK's gameSdk reference, which init and every later channel call need.
		BilibiliSDK.getInstance().applicationOnCreate();
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onProxyTerminate() {
	}
}
