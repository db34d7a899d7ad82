/*
 * Builds AppActivity through Robolectric's full lifecycle and checks three effects of startup:
 * PushService was started with flag 0, the StatService tag logged an event whose JSON has ei
 * onCreate, and the static channel field of PaymentManager holds an AlipayChannel.
 */
package com.obrabex.apps.sweety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.obrabex.apps.sdk.pay.AlipayChannel;
import com.obrabex.apps.sdk.pay.PaymentManager;
import com.obrabex.apps.sweety.push.PushService;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and prints its log: the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void start() throws Exception {
		// Set before the activity is built so that the log of its startup reaches standard output.
		ShadowLog.stream = System.out;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), service.getComponent().getClassName());
		// The default -1 keeps a missing extra apart from a real 0.
		assertEquals(0, service.getIntExtra("flag", -1));
		boolean tracked = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService")) {
			// The OR keeps tracked true once any single entry matches.
			tracked |= item.msg.contains("\"ei\":\"onCreate\"");
		}
		assertTrue(tracked);
		Field channel = PaymentManager.class.getDeclaredField("channel");
		channel.setAccessible(true);
		assertTrue(channel.get(null) instanceof AlipayChannel);
		Log.d("StartTest", "started " + activity.getLocalClassName());
	}
}
