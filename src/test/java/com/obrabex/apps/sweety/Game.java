package com.obrabex.apps.sweety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.obrabex.apps.sdk.upgrade.DeviceUtils;
import com.obrabex.apps.sdk.upgrade.NetworkUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Runs the game as Android would and reads what reached Lua. */
public class Game {
	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Starts AppActivity. Classes that keep the first activity in a static (one activity a process
	 * on a device) are pointed at this one, since Robolectric makes one each test.
	 */
	public static AppActivity start(Intent intent) throws Exception {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent);
		for (Class<?> c : new Class<?>[] {DeviceUtils.class, NetworkUtils.class}) {
			Field f = c.getDeclaredField("activity");
			f.setAccessible(true);
			f.set(null, controller.get());
		}
		return controller.setup().get();
	}

	public static AppActivity start() throws Exception {
		return start(new Intent(app(), AppActivity.class));
	}

	public static void operator(String imsi) {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
	}

	public static void network(boolean on) {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: null);
	}

	/** The calls that reached Lua, each as "function argument". */
	public static List<String> lua() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			if (!item.msg.startsWith("release")) {
				calls.add(item.msg.substring(item.msg.indexOf(' ') + 1));
			}
		}
		return calls;
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for the work of other threads. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(100);
		}
		fail("not reached");
	}

	/** Runs the job, which must end the process: System.exit is stopped and reported. */
	@SuppressWarnings("removal")
	public static void expectExit(Runnable job) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			job.run();
			idle();
			fail("no exit");
		} catch (SecurityException exited) {
			assertEquals("exit 0", exited.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	public static void awaitLua(String call) throws InterruptedException {
		await(() -> lua().contains(call));
	}
}
