/*
 * Handles payment-level messages posted through PaymentManager.handler. Failures resume the game
 * and show the error, success tells Lua and starts a server verification, and completion messages
 * stop that verification. It reads the shared channel and order held by PaymentManager.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;
import android.os.Message;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.LuaEventQueue;
import com.obrabex.apps.sdk.upgrade.MessageUtils;
import com.obrabex.apps.sdk.upgrade.PackageUtils;

import java.util.Properties;

class PaymentHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4098:
		case 4099: {
			// 4098 and 4099 expect errorMsg in the message's Bundle.
			LuaEventQueue.callLuaGlobalFunction("sendMessage", "RESUME_GAME");
			MessageUtils.showToast(msg.getData().getString("errorMsg"));
			break;
		}
		case 4100: {
			PaymentManager.cancelVerify();
			MessageUtils.showToast("支付完成");
			break;
		}
		case 4101: {
			PaymentManager.cancelVerify();
			// 游戏支付结果
			LuaEventQueue.callLuaGlobalFunction("setPaySuccess", msg.getData().getString("productId"));
			break;
		}
		case 4097: {
			LuaEventQueue.callLuaGlobalFunction("setPaySuccess", (String) msg.obj);
			// The Lua call comes first, so the game is told even if the stats event below fails.
			PaymentManager.startVerify();

			Properties properties = new Properties();
			try {
				// Any missing value, including a null gameInfo or a missing price, throws and
				// skips only the recharge event.
				properties.setProperty("uid", ObrabexSDK.gameInfo.getString("uid"));
				properties.setProperty("wid", PackageUtils.getMetaData(ObrabexSDK.activity, "CHANNEL_NAME", "").toString());
				properties.setProperty("scene", PaymentManager.channel.getName());
				properties.setProperty("amount", PaymentManager.orderJson.get("price").toString());
				ObrabexSDK.trackCustomKVEvent("onGameRecharge", properties);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
