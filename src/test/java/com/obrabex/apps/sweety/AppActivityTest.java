package com.obrabex.apps.sweety;

import static com.obrabex.apps.sweety.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obrabex.apps.sdk.ObrabexSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppActivityTest.DebugBuild.class)
public class AppActivityTest {
	/** The engine's native library, as a debug build answers. */
	@Implements(AppActivity.class)
	public static class DebugBuild extends ShadowActivity {
		/**
		 * Robolectric calls this in place of the native method, so the activity always takes the
		 * debug path.
		 */
		@Implementation
		protected static boolean nativeIsDebug() {
			return true;
		}
	}

	@Test
	public void debugBuildWithoutWifiOpensWifiSettingsAndExits() throws Exception {
		network(false);
		AppActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please open WIFI for debuging...", shadowOf(dialog).getMessage());
		// The positive button opens Wi-Fi settings, finishes the activity and exits with status 0.
		expectExit(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launchInfoIsTheInviteIdOfTheViewIntent() throws Exception {
		network(true);
		start();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// Without an invite intent the launch info is "-1".
		assertEquals("-1", ObrabexSDK.getLaunchInfo());
		start(new Intent(Intent.ACTION_VIEW, Uri.parse("sweety://invite?inviteId=42")));
		assertEquals("42", ObrabexSDK.getLaunchInfo());
	}
}
