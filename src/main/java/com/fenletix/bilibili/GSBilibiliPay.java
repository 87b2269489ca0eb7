/*
 * Pay plugin that unpacks each order's server extension into a notify URL and order signature,
 * then hands the order to BilibiliSDK.pay.
 */
package com.fenletix.bilibili;

import com.gs.sdk.params.PayParams;
import com.gs.sdk.plugin.api.IPay;
import com.gs.sdk.utils.Arrays;

import org.json.JSONObject;

public class GSBilibiliPay implements IPay {

	/**
	 * Names accepted by isSupportMethod; any other name reports as unsupported.
	 */
	private static final String[] supportMethods = new String[] { "delayInitSDK", "setExtension", "pay" };

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportMethods, method);
	}

	@Override
	public void delayInitSDK() {
	}

	@Override
	public void setExtension(String content) {
	}

	@Override
	public void pay(PayParams params) {
		String orderSignStr = params.getServerExtension();
		// 解析失败时直接使用原始扩展信息作为签名
		String order_sign = orderSignStr;
		try {
			// Example: {"notifyurl":"u","ordersign":"s"} sets the notify URL to u and signs with
			// s. Valid JSON without ordersign signs with an empty string.
			JSONObject jsonObject = new JSONObject(orderSignStr);
			if (jsonObject.has("notifyurl")){
				params.setPayNotifyUrl(jsonObject.getString("notifyurl"));
			}
			if (jsonObject.has("ordersign")){
				order_sign = jsonObject.getString("ordersign");
			} else {
				order_sign = "";
			}
		} catch (Exception ex) {

		}
		BilibiliSDK.getInstance().pay(params, order_sign);
	}
}
