/*
 * Runs on a worker thread to ask the server for an Alipay order string for the current order, then
 * either starts payment or reports failure.
 */
package com.obrabex.apps.sdk.pay;

import com.obrabex.apps.sdk.net.ApiClient;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

import org.json.JSONObject;

class AlipayOrderTask implements Runnable {
	final AlipayChannel channel;

	AlipayOrderTask(AlipayChannel channel) {
		this.channel = channel;
	}

	@Override
	public void run() {
		try {
			JSONObject order = new JSONObject();
			// Maps the order's name, desc and price onto subject, body and total_fee. A missing
			// key throws and ends in the parameter-error failure below.
			order.put("subject", channel.orderJson.get("name"));
			order.put("body", channel.orderJson.get("desc"));
			order.put("total_fee", channel.orderJson.get("price"));

			JSONObject data = new JSONObject();
			data.put("id", channel.orderId);
			data.put("num", 1);
			data.put("order", order);

			Object[] result = ApiClient.request("pay.alibuy", "getOutTradeNo", data);
			int ret = (Integer)result[0];
			// Only ret 0 goes on. The order string is read from data.uri, and a missing field
			// there also falls to the catch.
			if (ret == 0) {
				JSONObject jo = (JSONObject)result[1];
				JSONObject jd = jo.getJSONObject("data");
				String orderInfo = jd.getString("uri");
				channel.startPay(orderInfo);
			} else {
				channel.callback.onPayFailed(channel.orderId, -1, "获取订单失败");
			}
		} catch (Exception e) {
			channel.callback.onPayFailed(channel.orderId, -1, "参数错误");
		}
		// Runs on every path, success included, because startPay only launches another thread and
		// returns.
		MessageUtils.dismissProgressDialog();	
	}
}
