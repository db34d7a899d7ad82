/*
 * Stand-in for the China Mobile MM billing SDK's listener (billing is not rebuilt).
 */
package mm.purchasesdk;

public interface OnPurchaseListener {
	void onInitFinish();

	void onOrderPaid(String transactionId);

	void onOrderFailed(String message);
}
