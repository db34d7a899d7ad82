/*
 * Runs ObrabexSDK.pay end to end on each payment channel, with the SIM's IMSI choosing the channel
 * and stubbed vendor SDKs whose static setPaid flag decides whether a payment goes through.
 * OrderServer is created for each test and stopped in tearDown; the SDK's apiUrl is pointed at it,
 * and markPaid lets the test confirm a transaction on it. Outcomes are read from toasts, the
 * progress dialog shown while an order is verified, Lua calls and stats logs. tearDown resets all
 * paid flags, since they are static and would otherwise leak into the next test.
 */
package com.obrabex.apps.sdk.pay;

import static com.obrabex.apps.sweety.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.alipay.sdk.app.PayTask;
import com.obrabex.apps.sdk.ObrabexSDK;
import com.unicom.dcLoader.Utils;

import cn.egame.terminal.paysdk.EgamePay;
import gameserver.OrderServer;
import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** ObrabexSDK.pay as the game calls it, on each channel that the SIM operator picks. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * ORDER carries a product code for each operator channel; NO_CODES has only an id and price.
	 */
	static final String ORDER = "{\"id\":\"o7\",\"name\":\"Gems\",\"desc\":\"60 gems\",\"price\":6,"
			+ "\"cmcode\":\"30000812345601\",\"cucode\":\"90123001\",\"ctcode\":\"TOOL1\"}";
	static final String NO_CODES = "{\"id\":\"o8\",\"price\":6}";
	OrderServer server;

	@Before
	public void setUp() throws Exception {
		server = new OrderServer();
		network(true);
	}

	@After
	public void tearDown() {
		server.stop();
		PayTask.setPaid(false);
		Purchase.setPaid(false);
		Utils.setPaid(false);
		EgamePay.setPaid(false);
	}

	/**
	 * The IMSI is set before start so the channel is chosen from it; setGameInfo supplies the uid
	 * that the recharge stat carries.
	 */
	void startWith(String imsi) throws Exception {
		operator(imsi);
		start();
		ObrabexSDK.setting.apiUrl = server.url();
		ObrabexSDK.setGameInfo("{\"uid\":\"u1\"}");
	}

	/**
	 * True while a ProgressDialog is showing, that is, while the order is being verified.
	 */
	boolean verifying() {
		return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
	}

	/** An order without the operator's code fails the payment, not leaves it waiting. */
	void badOrderFails() {
		ObrabexSDK.pay(NO_CODES);
		idle();
		assertEquals("参数错误", toast());
	}

	@Test
	public void alipayUnpaidResumesGame() throws Exception {
		startWith(null);
		ObrabexSDK.pay(ORDER);
		awaitLua("sendMessage RESUME_GAME");
		assertEquals("支付失败 ", toast());
	}

	@Test
	public void alipayPaidVerifiesThenTracksRecharge() throws Exception {
		startWith(null);
		PayTask.setPaid(true);
		ObrabexSDK.pay(ORDER);
		// Lua hears of the success while the verifying dialog is still up, and the recharge stat
		// carries uid, scene and amount.
		awaitLua("setPaySuccess o7");
		assertTrue(verifying());
		boolean tracked = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService")) {
			tracked |= item.msg.contains("onGameRecharge") && item.msg.contains("\"uid\":\"u1\"")
					&& item.msg.contains("\"scene\":\"支付宝支付\"") && item.msg.contains("\"amount\":\"6\"");
		}
		assertTrue(tracked);
		// Once verification ends the dialog closes and no further Lua call follows the success.
		await(() -> !verifying());
		assertEquals("setPaySuccess o7", lua().get(lua().size() - 1));
	}

	@Test
	public void alipayWithoutNetwork() throws Exception {
		startWith(null);
		// Without a network the SDK toasts and resumes the game before reaching any channel.
		network(false);
		ObrabexSDK.pay(ORDER);
		idle();
		assertEquals("无网络连接，请检查您的网络设置", toast());
		assertEquals("[sendMessage RESUME_GAME]", lua().toString());
	}

	@Test
	public void chinaMobileFailsThenChecksWithServer() throws Exception {
		startWith("460001234567890");
		ObrabexSDK.pay(ORDER);
		idle();
		assertEquals("订购失败", toast());
		assertEquals("[sendMessage RESUME_GAME]", lua().toString());

		Purchase.setPaid(true);
		ObrabexSDK.pay(ORDER);
		// The stub reports the order paid, but the server has no record of it, so the SDK toasts
		// that confirmation failed.
		await(() -> "订单确认失败,如有疑问请联系客服".equals(toast()));

		ObrabexSDK.pay(ORDER);
		idle();
		// Marking the channel's transaction id as paid on the server lets the pending check
		// succeed and reach Lua.
		server.markPaid(((CmpayChannel) PaymentManager.channel).transactionId);
		awaitLua("setPaySuccess o7");

		badOrderFails();
	}

	@Test
	public void unicomAndTelecom() throws Exception {
		startWith("460011234567890");
		ObrabexSDK.pay(ORDER);
		idle();
		assertEquals("[sendMessage RESUME_GAME]", lua().toString());
		Utils.setPaid(true);
		ObrabexSDK.pay(ORDER);
		idle();
		assertTrue(lua().contains("setPaySuccess o7"));
		badOrderFails();

		ShadowLog.clear();
		startWith("460031234567890");
		ObrabexSDK.pay(ORDER);
		idle();
		assertEquals("支付失败", toast());
		EgamePay.setPaid(true);
		ObrabexSDK.pay(ORDER);
		idle();
		assertTrue(lua().contains("setPaySuccess o7"));
		badOrderFails();
	}

	@Test
	public void noChannelBadJsonAndSyncSuccess() throws Exception {
		startWith(null);
		// With payFlag 0, initChannel leaves no channel at all.
		ObrabexSDK.setting.payFlag = 0;
		PaymentManager.initChannel();
		assertNull(PaymentManager.channel);
		// Unparseable order JSON is dropped: no Lua call and no toast.
		ObrabexSDK.pay("{not json");
		idle();
		assertTrue(lua().isEmpty());
		assertNull(toast());
		ObrabexSDK.pay(ORDER);
		idle();
		assertEquals("找不到匹配的支付方式", toast());
		assertEquals("[sendMessage RESUME_GAME]", lua().toString());
		// setPaySyncSuccess only toasts completion and shows no verifying dialog.
		ObrabexSDK.setPaySyncSuccess();
		idle();
		assertEquals("支付完成", toast());
		assertFalse(verifying());
	}
}
