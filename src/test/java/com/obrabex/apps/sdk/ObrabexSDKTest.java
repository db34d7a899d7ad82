/*
 * Drives ObrabexSDK's static entry points against a Robolectric AppActivity the way the game calls
 * them, and checks what they leave behind: shared preferences, dialogs and their buttons, started
 * intents, logs, Lua calls and files. setUp starts a fresh activity through Game.start and opens
 * the preferences file named after the package, where the SDK keeps its timestamps. The helpers
 * dialog and click run the main looper, because the SDK posts dialogs and button work onto it.
 * Calls that end the process are wrapped in Game.expectExit, which turns System.exit into a
 * checked exception.
 */
package com.obrabex.apps.sdk;

import static com.obrabex.apps.sweety.Game.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.obrabex.apps.sweety.AppActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** ObrabexSDK as the game calls it: game info, exit, updates, more games, info, files. */
@RunWith(RobolectricTestRunner.class)
public class ObrabexSDKTest {
	/**
	 * Gives the files test a new directory for each test, removed afterwards.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	AppActivity activity;
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		activity = start();
		prefs = app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Runs pending main-looper work first, then fails unless the newest AlertDialog has this
	 * title, so a stale dialog from an earlier step is caught.
	 */
	AlertDialog dialog(String title) {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		return dialog;
	}

	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void gameInfoKeepsTheFirstUidTime() throws Exception {
		ObrabexSDK.setGameInfo("{\"uid\":\"u1\"}");
		long created = prefs.getLong("uid_create_timestamp", 0);
		assertTrue(created > 0);
		// The 5 ms pause means that any rewrite of uid_create_timestamp by the next call would
		// show up as a different value.
		Thread.sleep(5);
		ObrabexSDK.setGameInfo("{\"uid\":\"u2\"}");
		// Malformed JSON is ignored: gameInfo keeps u2 from the call before.
		ObrabexSDK.setGameInfo("{broken");
		assertEquals("u2", ObrabexSDK.gameInfo.getString("uid"));
		assertEquals(created, prefs.getLong("uid_create_timestamp", 0));
	}

	@Test
	public void exitNowOrAfterConfirming() throws Exception {
		// exit(true) ends the process with no dialog, finishes the activity and records
		// exit_time_millis, checked to be less than 10 s old.
		expectExit(() -> ObrabexSDK.exit(true));
		assertTrue(activity.isFinishing());
		assertTrue(System.currentTimeMillis() - prefs.getLong("exit_time_millis", 0) < 10000);

		// Removing the key first lets the next step prove that cancelling writes no timestamp.
		prefs.edit().remove("exit_time_millis").commit();
		ObrabexSDK.exit(false);
		click(dialog("真的想退出游戏吗？"), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prefs.contains("exit_time_millis"));
		ObrabexSDK.exit(false);
		AlertDialog confirm = dialog("真的想退出游戏吗？");
		expectExit(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		assertTrue(prefs.contains("exit_time_millis"));

		// With MARKET_ID set to "3" in the manifest metadata the exit dialog comes with another
		// title, and its positive button still ends the process.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData.putString("MARKET_ID", "3");
		ObrabexSDK.exit(false);
		AlertDialog market = dialog("退出游戏");
		expectExit(() -> market.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
	}

	@Test
	public void enforcedUpdateDownloadsRetriesAndInstalls() throws Exception {
		// A single non-zero last byte makes a truncated or zero-filled download fail the byte
		// comparison at the end.
		byte[] apk = new byte[5000];
		apk[4999] = 7;
		AtomicInteger requests = new AtomicInteger();
		// Port 0 lets the system choose a free loopback port, read back later through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Only the first request fails, with 404 and no body (length -1); every later one gets
			// the full apk, so the download succeeds only if it is retried.
			boolean fail = requests.incrementAndGet() == 1;
			exchange.sendResponseHeaders(fail ? 404 : 200, fail ? -1 : apk.length);
			exchange.getResponseBody().write(fail ? new byte[0] : apk);
			exchange.close();
		});
		server.start();
		try {
			ObrabexSDK.showEnforceUpdateDialog("http://127.0.0.1:" + server.getAddress().getPort() + "/sweety.apk");
			click(dialog("游戏有更新，点击确定下载"), DialogInterface.BUTTON_POSITIVE);
			// The download runs on another thread, so await polls the looper until the dialog
			// titled 提 示 appears; pressing its positive button must lead to the install activity
			// being started.
			await(() -> "提 示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
			await(() -> shadowOf(app()).peekNextStartedActivity() != null);
		} finally {
			server.stop(0);
		}
		// The apk is saved as obrabex/sweetyApp.apk under external storage, and the install intent
		// views that very file with the package-archive MIME type.
		File saved = new File(Environment.getExternalStorageDirectory(), "obrabex/sweetyApp.apk");
		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(saved.getPath(), install.getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));

		ObrabexSDK.showEnforceUpdateDialog("http://127.0.0.1:1/none.apk");
		AlertDialog update = dialog("游戏有更新，点击确定下载");
		// Declining an enforced update ends the process with status 0.
		expectExit(() -> update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
	}

	@Test
	public void updateLaterAndMoreGames() {
		ObrabexSDK.showNotEnforceUpdateDialog("http://127.0.0.1:1/none.apk", 5);
		click(dialog("游戏有更新，点击确定下载"), DialogInterface.BUTTON_NEGATIVE);
		// Declining a non-enforced update calls Lua function 5, the second argument, with an empty
		// argument, which lua() shows as "5 ".
		assertEquals("[5 ]", lua().toString());

		ObrabexSDK.showMoreGame();
		idle();
		// The CheckTool log line is the only trace of showMoreGame that the test checks.
		assertEquals("more AppActivity", ShadowLog.getLogsForTag("CheckTool").get(0).msg);
	}

	@Test
	public void packageAndDeviceInfo() throws Exception {
		assertEquals("1.0.0", ObrabexSDK.getPackageVersion());
		// With no signatures in the package info the SDK returns an empty string; after one is
		// added it returns the fixed 32-character hex value below.
		assertEquals("", ObrabexSDK.getPackageSignature());
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[] {new Signature("abcd")};
		assertEquals("7838496fd0586421bbb500bb6f472f13", ObrabexSDK.getPackageSignature());
		assertEquals("{\"payFlag\":15,\"marketId\":\"1\",\"channelId\":\"1001\",\"channelName\":\"official\"}", ObrabexSDK.getOperationInfo());
		// Removing PAY_FLAG and starting again still yields 15, so 15 is the value used when the
		// metadata lacks it.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData.remove("PAY_FLAG");
		start();
		assertEquals(15, ObrabexSDK.setting.payFlag);
		assertEquals(15, new JSONObject(ObrabexSDK.getOperationInfo()).getInt("payFlag"));

		// Without a device id the SDK reports the literal placeholder checked here.
		assertEquals("unkown_id", new JSONObject(ObrabexSDK.getDeviceInfo()).getString("deviceId"));
		TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("860000000000001");
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		// The IMSI set here is what providersCode "3" comes from; the READY SIM state and mounted
		// storage make both presence flags true.
		operator("460031234567890");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		JSONObject info = new JSONObject(ObrabexSDK.getDeviceInfo());
		assertEquals("860000000000001", info.getString("deviceId"));
		assertTrue(info.getBoolean("sdCardExist"));
		assertTrue(info.getBoolean("simCardExist"));
		assertEquals("3", info.getString("providersCode"));
	}

	@Test
	public void files() throws Exception {
		String root = dir.getRoot().getPath() + "/";
		// createDir makes every missing parent on the way to a/b.
		ObrabexSDK.createDir(root + "src/a/b");
		Files.write(new File(root + "src/a/b/deep.txt").toPath(), "deep".getBytes());
		Files.write(new File(root + "src/top.txt").toPath(), "top".getBytes());
		ObrabexSDK.copyDir(root + "src/", root + "dst/");
		assertEquals("deep", new String(Files.readAllBytes(new File(root + "dst/a/b/deep.txt").toPath())));
		assertEquals("top", new String(Files.readAllBytes(new File(root + "dst/top.txt").toPath())));

		// A missing source leaves the destination as it was, while an existing source overwrites
		// it.
		ObrabexSDK.copyFile(root + "missing.txt", root + "dst/top.txt");
		assertEquals("top", new String(Files.readAllBytes(new File(root + "dst/top.txt").toPath())));
		ObrabexSDK.copyFile(root + "src/a/b/deep.txt", root + "dst/top.txt");
		assertEquals("deep", new String(Files.readAllBytes(new File(root + "dst/top.txt").toPath())));

		// Deleting a directory removes it together with its nested files.
		ObrabexSDK.deleteFileOrDir(root + "src");
		assertFalse(new File(root + "src").exists());
	}
}
