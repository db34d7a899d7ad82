/*
 * Checks WeChat sharing by catching the request that the stubbed WXAPIFactory keeps in
 * lastRequest, and checks WeChat's reply by launching WXEntryActivity with an errCode extra.
 * installWeChat registers a launcher activity for com.tencent.mm so the SDK sees WeChat as
 * present. share waits through await because the request is built off the main looper, then casts
 * what was captured. thumb decodes the thumbnail bytes so their size can be checked.
 */
package com.obrabex.apps.sdk.share;

import static com.obrabex.apps.sweety.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sweety.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** share2Weixin and openWeixin as the game calls them, and WeChat's answer through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
	static final ComponentName WECHAT = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");

	@Before
	public void setUp() throws Exception {
		start();
		// lastRequest is cleared so share waits for this test's own request.
		WXAPIFactory.lastRequest = null;
	}

	void installWeChat() throws Exception {
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(WECHAT);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(WECHAT, launcher);
	}

	SendMessageToWX.Req share(String json) throws Exception {
		ObrabexSDK.share2Weixin(json);
		await(() -> WXAPIFactory.lastRequest != null);
		return (SendMessageToWX.Req) WXAPIFactory.lastRequest;
	}

	Bitmap thumb(SendMessageToWX.Req req) {
		return BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
	}

	void answer(int errCode) {
		// The reply carries the errCode and the transaction name; WXEntryActivity must finish as
		// soon as it has handled it.
		Intent intent = new Intent(app(), WXEntryActivity.class).putExtra("errCode", errCode).putExtra("transaction", "webpage1");
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
	}

	@Test
	public void shareWebpageToSessionThenWeChatAnswersOk() throws Exception {
		installWeChat();
		SendMessageToWX.Req req = share("{\"scene\":\"session\",\"shareType\":\"webpage\",\"title\":\"T\",\"desc\":\"D\","
				+ "\"webpageURL\":\"http://game.example/s\",\"from\":\"rank\"}");
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("T", req.message.title);
		assertEquals("D", req.message.description);
		assertEquals("http://game.example/s", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// The webpage thumbnail is at most 120 px on its longer side.
		assertTrue(Math.max(thumb(req).getWidth(), thumb(req).getHeight()) <= 120);

		answer(0);
		awaitLua("setShareSuccess {\"scene\":\"session\",\"from\":\"rank\"}");
		assertEquals("分享成功", toast());
	}

	@Test
	public void shareSdcardImageToTimeline() throws Exception {
		installWeChat();
		File image = new File(app().getExternalFilesDir(null), "shot.png");
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		SendMessageToWX.Req req = share("{\"scene\":\"timeline\",\"shareType\":\"image\",\"imageLocation\":\"sdcard\","
				+ "\"imageURI\":\"" + image.getPath() + "\",\"desc\":\"D\",\"from\":\"rank\"}");
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		// For an image share the desc becomes the message title, and the image is passed by its
		// file path.
		assertEquals("D", req.message.title);
		assertEquals(image.getPath(), ((WXImageObject) req.message.mediaObject).imagePath);
		// The 400x200 image is scaled by 120/400 = 0.3, giving 120x60 and keeping its 2:1 ratio.
		assertEquals(120, thumb(req).getWidth());
		assertEquals(60, thumb(req).getHeight());
	}

	@Test
	public void failedAndCancelledAnswers() {
		// errCode -2 shows no toast, -3 toasts failure, and -5 toasts as well, making 2 toasts in
		// all.
		answer(-2);
		idle();
		assertNull(toast());
		answer(-3);
		idle();
		assertEquals("分享失败", toast());
		answer(-5);
		idle();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void weChatMissingThenOpened() throws Exception {
		// Without WeChat both calls resume the game and toast that the client is missing.
		ObrabexSDK.share2Weixin("{}");
		ObrabexSDK.openWeixin();
		idle();
		assertEquals("[sendMessage RESUME_GAME, sendMessage RESUME_GAME]", lua().toString());
		assertEquals("您尚未安装微信客户端或配置不正确", toast());

		installWeChat();
		ObrabexSDK.openWeixin();
		idle();
		// Once installed, openWeixin starts WeChat's launcher component.
		assertEquals(WECHAT, shadowOf(app()).getNextStartedActivity().getComponent());
	}
}
