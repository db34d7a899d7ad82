/*
 * Exercises QQ login, session and Qzone sharing against a stubbed Tencent whose next answer is set
 * with Tencent.setResponse: a JSONObject as data, a UiError as an error, or null. setUp installs a
 * fake com.tencent.mobileqq package so the SDK finds QQ, and tearDown clears the response and logs
 * out so no session carries into the next test. login returns the last Lua call, "9 code", where 9
 * echoes the argument given to loginQQ.
 */
package com.obrabex.apps.sdk.qq;

import static com.obrabex.apps.sweety.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ObrabexSDK's QQ calls as the game makes them. */
@RunWith(RobolectricTestRunner.class)
public class QQTest {
	/**
	 * expires_in is in seconds, as a string.
	 */
	static final String GOOD = "{\"ret\":0,\"openid\":\"OPEN1\",\"access_token\":\"TOKEN1\",\"expires_in\":\"7776000\","
			+ "\"pay_token\":\"PAY1\",\"pf\":\"desktop_m_qq\",\"pfkey\":\"KEY1\"}";

	@Before
	public void setUp() throws Exception {
		start();
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(app().getPackageManager()).installPackage(qq);
		network(true);
	}

	@After
	public void tearDown() {
		Tencent.setResponse(null);
		ObrabexSDK.logoutQQ();
	}

	String login(Object response) {
		Tencent.setResponse(response);
		ObrabexSDK.loginQQ(9);
		idle();
		return lua().get(lua().size() - 1);
	}

	@Test
	public void loginKeepsSessionUntilLogout() throws Exception {
		long before = System.currentTimeMillis();
		assertEquals("9 0", login(new JSONObject(GOOD)));
		assertTrue(ObrabexSDK.checkQQSessionValid());
		JSONObject session = new JSONObject(ObrabexSDK.getQQSessionData());
		assertEquals("OPEN1", session.getString("openid"));
		assertEquals("TOKEN1", session.getString("access_token"));
		// The session stores expiry as an absolute time in ms: login time plus 7776000 s × 1000 =
		// 7776000000 ms.
		assertTrue(Long.parseLong(session.getString("expires_in")) >= before + 7776000000L);
		assertEquals("PAY1", session.getString("pay_token"));
		assertEquals("desktop_m_qq", session.getString("pf"));
		assertEquals("KEY1", session.getString("pfkey"));

		ObrabexSDK.logoutQQ();
		assertFalse(ObrabexSDK.checkQQSessionValid());
		// After logout the session data is still JSON, with openid emptied.
		assertEquals("", new JSONObject(ObrabexSDK.getQQSessionData()).getString("openid"));
	}

	@Test
	public void loginFailureCodes() throws Exception {
		// Codes as traced here: 5 without network, 1 for a null answer, 3 for a UiError, 2 for a
		// non-zero ret or a missing field, 4 when QQ is not installed.
		network(false);
		assertEquals("9 5", login(new JSONObject(GOOD)));
		network(true);
		assertEquals("9 1", login(null));
		assertEquals("9 3", login(new UiError(-6, "net", null)));
		assertEquals("9 2", login(new JSONObject(GOOD).put("ret", 100015)));
		assertEquals("9 2", login(new JSONObject(GOOD.replace("\"pfkey\"", "\"k\""))));
		assertEquals("登录失败", toast());
		assertFalse(ObrabexSDK.checkQQSessionValid());
		shadowOf(app().getPackageManager()).deletePackage("com.tencent.mobileqq");
		assertEquals("9 4", login(new JSONObject(GOOD)));
	}

	@Test
	public void shareToQzone() throws Exception {
		String share = "{\"title\":\"t\",\"summary\":\"s\",\"msg\":\"m\",\"img\":\"http://img\",\"from\":\"level\"}";
		ObrabexSDK.share2Qzone(share);
		idle();
		// Sharing before any login toasts that the login has expired.
		assertEquals("登录失效，请重新登陆", toast());
		login(new JSONObject(GOOD));

		Tencent.setResponse(new UiError(-1, "QQ 出错", null));
		ObrabexSDK.share2Qzone(share);
		idle();
		// A UiError's message is shown as the toast text.
		assertEquals("QQ 出错", toast());

		Tencent.setResponse(new JSONObject("{\"ret\":0}"));
		ObrabexSDK.share2Qzone(share);
		idle();
		assertEquals("分享成功", toast());
		// On success Lua gets setShareSuccess with scene qzone and the share's from value.
		assertTrue(lua().contains("setShareSuccess {\"scene\":\"qzone\",\"from\":\"level\"}"));
	}
}
