/*
 * Stand-in for the China Mobile MM billing SDK (billing is not rebuilt): an order fails unless a
 * test's own call to setPaid(true) made it pay.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.UUID;

public class Purchase {
	private static final Purchase instance = new Purchase();
	private static boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	public static void setPaid(boolean willPay) {
		paid = willPay;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish();
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		if (paid) {
			listener.onOrderPaid(UUID.randomUUID().toString().replace("-", ""));
		} else {
			listener.onOrderFailed("订购失败");
		}
	}
}
