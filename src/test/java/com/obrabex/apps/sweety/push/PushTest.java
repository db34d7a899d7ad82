/*
 * Runs PushService directly through Robolectric, one intent per call with an int flag extra, and
 * checks the notifications and alarms it leaves. Its rules read the app's package-named shared
 * preferences, the shadowed task list and the Clock shadow of DateTimeUtils. setUp puts all three
 * in a state where a push is allowed, so each test changes only what it checks. As the tests show,
 * flag 0 arms the repeating alarm, 2 runs one push check and 1 opens the app.
 */
package com.obrabex.apps.sweety.push;

import static com.obrabex.apps.sweety.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.DateTimeUtils;
import com.obrabex.apps.sweety.AppActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;

/** The local push service, started as the receiver, the alarm and the notification start it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTest.Clock.class)
public class PushTest {
	/**
	 * 3,600,000 ms, so 2 * HOUR is two hours and HOUR / 4 is fifteen minutes.
	 */
	static final long HOUR = 3600000L;

	/** The wall clock that the hour and weekday rules read: a Wednesday noon unless a test sets it. */
	@Implements(DateTimeUtils.class)
	public static class Clock {
		/**
		 * Static, as the shadow methods are, so the values outlive a test; setUp resets them
		 * before each one.
		 */
		static int day, hour, minute;

		@Implementation
		protected static int getDayOfWeek() {
			return day;
		}

		@Implementation
		protected static int getHourOfDay() {
			return hour;
		}

		@Implementation
		protected static int getMinuteOfHour() {
			return minute;
		}
	}

	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		start();
		Clock.day = 4;
		Clock.hour = 12;
		Clock.minute = 0;
		prefs = app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
		// Today's mark is now, so push_num counts for today. The exit is two hours back, well past
		// the thirty-minute exit that rulesThatHoldThePushBack shows holding a push.
		prefs.edit().putLong("today_time_millis", System.currentTimeMillis()).putLong("exit_time_millis", System.currentTimeMillis() - 2 * HOUR).commit();
		tasks("com.android.launcher");
	}

	void tasks(String... packages) {
		ActivityManager.RunningTaskInfo[] infos = new ActivityManager.RunningTaskInfo[packages.length];
		for (int i = 0; i < packages.length; i++) {
			infos[i] = new ActivityManager.RunningTaskInfo();
			infos[i].topActivity = infos[i].baseActivity = new ComponentName(packages[i], "Main");
		}
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(infos));
	}

	void run(Intent intent) {
		Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
	}

	void run(int flag) {
		run(new Intent(app(), PushService.class).putExtra("flag", flag));
	}

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** One check; the content of the push it showed, or null. */
	String check() {
		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Clearing first means the list holds only what this check posted.
		run(2);
		return notifications().isEmpty() ? null : shadowOf(notifications().get(0)).getContentText().toString();
	}

	@Test
	public void broadcastArmsTheMinuteAlarm() {
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app(), PushBroadcastReceiver.class));
		idle();
		Intent started = null;
		// Drains every recorded service start and keeps the last one, so started stays null if the
		// broadcast started none.
		for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; started = next) {
		}
		assertEquals(0, started.getIntExtra("flag", -1));
		run(started);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		// A single alarm repeating every 60,000 ms, one minute, whose pending intent carries flag
		// 2, the push check.
		assertEquals(60000L, alarms.get(0).getIntervalMs());
		assertEquals(2, shadowOf(alarms.get(0).operation).getSavedIntent().getIntExtra("flag", -1));
	}

	@Test
	public void fullEnergyPush() {
		ObrabexSDK.setFullEnergyTime(-60);
		assertEquals("你的精力已经回满，新的挑战等着你哦~", check());
		Notification notification = notifications().get(0);
		assertEquals("Sweety", shadowOf(notification).getContentTitle());
		assertEquals(1, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("flag", -1));
		// A post raises push_num from 0 to 1, stamps the push time within ten seconds of now and
		// clears full_energy_time_millis to 0.
		assertEquals(1, prefs.getInt("push_num", 0));
		assertTrue(System.currentTimeMillis() - prefs.getLong("last_push_time_millis", 0) < 10000);
		assertEquals(0, prefs.getLong("full_energy_time_millis", -1));
	}

	@Test
	public void rulesThatHoldThePushBack() {
		long now = System.currentTimeMillis();
		Runnable[] rules = {
			() -> prefs.edit().putInt("push_num", 2).commit(),
			() -> prefs.edit().putLong("last_push_time_millis", now - HOUR / 4).commit(),
			() -> prefs.edit().putLong("exit_time_millis", now - HOUR / 2).commit(),
			() -> ObrabexSDK.setPushEnabled(false),
			() -> tasks(app().getPackageName()),
			() -> Clock.hour = 7,
		};
		for (Runnable rule : rules) {
			// The baseline is restored before every rule, so each rule alone must hold the push
			// back: a count of 2, a push fifteen minutes ago, an exit thirty minutes ago, pushes
			// disabled, the app's own task on top, or 7 o'clock.
			prefs.edit().putInt("push_num", 0).putLong("last_push_time_millis", 0).putLong("exit_time_millis", now - 2 * HOUR).putBoolean("push_enabled", true).commit();
			tasks("com.android.launcher");
			Clock.hour = 12;
			ObrabexSDK.setFullEnergyTime(-60);
			rule.run();
			assertEquals(null, check());
		}
		// The loop ended at hour 7 with a zero count; moving only to 8 lets the push through, so 8
		// is inside the allowed hours.
		Clock.hour = 8;
		assertEquals("你的精力已经回满，新的挑战等着你哦~", check());
	}

	@Test
	public void newDayResetsTheDailyCap() {
		// A count of 2 dated a day earlier does not block: the check posts and push_num ends at 1,
		// so the count restarted.
		prefs.edit().putInt("push_num", 2).putLong("today_time_millis", System.currentTimeMillis() - 24 * HOUR).commit();
		ObrabexSDK.setFullEnergyTime(-60);
		assertEquals("你的精力已经回满，新的挑战等着你哦~", check());
		assertEquals(1, prefs.getInt("push_num", 0));
	}

	@Test
	public void newPlayerSpecifyTimeAndReturnProfit() {
		ObrabexSDK.setGameInfo("{\"uid\":\"u1\"}");
		long created = prefs.getLong("uid_create_timestamp", 0);
		assertEquals(null, check());
		prefs.edit().putLong("uid_create_timestamp", created - 7 * 24 * HOUR).commit();
		assertEquals("新的探险等着你呢~现在加入！", check());

		prefs.edit().putLong("uid_create_timestamp", created).putInt("push_num", 0).putInt("specify_time_push_num", 0).putLong("last_push_time_millis", 0).commit();
		Clock.day = 6;
		Clock.hour = 19;
		Clock.minute = 31;
		assertEquals(null, check());
		// Day 6 at 19:31 posts nothing while 19:30 posts, so this push needs the exact minute.
		Clock.minute = 30;
		assertEquals("新的探险等着你呢~现在加入！", check());

		// An expiry 47 hours back, -169,200 seconds, posts nothing; 49 hours back posts the rebate
		// text, and the check after that posts nothing more.
		ObrabexSDK.setActivityExpiresTime("return_profit", -47 * 3600);
		assertEquals(null, check());
		ObrabexSDK.setActivityExpiresTime("return_profit", -49 * 3600);
		assertEquals("存320送330，双倍返利活动马上要到期了哦，快来参加吧！", check());
		assertEquals(null, check());
	}

	@Test
	public void notificationOpensTheApp() {
		// With the launcher on top, flag 1 starts a MAIN intent aimed at AppActivity; with the
		// app's task on top it opens AppActivity with exactly NEW_TASK and CLEAR_TOP.
		run(1);
		Intent launch = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

		tasks(app().getPackageName());
		run(1);
		Intent open = shadowOf(app()).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags());
	}
}
