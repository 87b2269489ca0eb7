/*
 * Analytics plugin whose only active hook is event. When the game reports enterGame, it forwards
 * the current role parameters from GSUser to BilibiliSDK.eventLogin. All other tracking, payment
 * and lifecycle callbacks have empty bodies.
 */
package com.fenletix.bilibili;

import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.plugin.api.IAnalytics;
import com.gs.sdk.utils.LogUtils;

/**
 * 数据统计SDK
 * 
 */
public class BilibiliAnalytics implements IAnalytics {

	@Override
	public void create() {
	}

	@Override
	public void create(String name) {
	}

	@Override
	public void login() {
	}

	@Override
	public void login(String name) {

	}

	@Override
	public void logout() {
	}

	@Override
	public void logout(String name) {
	}

	@Override
	public void levelUp(String level) {
	}

	@Override
	public void levelUp(String level, String name) {
	}

	@Override
	public void requestEvent() {
	}

	@Override
	public void preEvent(String name) {
	}

	@Override
	public void event(String name, String content) {
		//通知区服
		LogUtils.d("bilibili notyfy zone "+"event: "+name+"---");
		// name must be non-null. Only the exact string enterGame triggers the zone notification,
		// and eventLogin itself limits that notification to one call.
		if (name.equals("enterGame")) {
			BilibiliSDK.getInstance().eventLogin(GSUser.getInstance().getRoleParams());
		} 
		
	}

	@Override
	public void payStart(String order, String product, String amount, String currency) {
	}

	@Override
	public void payStart(String order, String product, String amount, String currency, String extra) {
	}

	@Override
	public void payComplete(String order, String product, String amount, String currency) {
	}

	@Override
	public void payComplete(String order, String product, String amount, String currency, String extra) {
	}

	@Override
	public void payFailed(String order, String product, String amount, String currency) {
	}

	@Override
	public void payFailed(String order, String product, String amount, String currency, String extra) {
	}

	@Override
	public void delayInitSDK() {
	}

	@Override
	public boolean isSupportMethod(String method) {
		// Reports no method as supported, whatever name is passed.
		return false;
	}

	@Override
	public void exitGame() {
		
	}
}
