/*
 * Runs a started-only background service that decides, once a minute, whether to post one of a
 * fixed set of local notifications. Every start carries an int flag: 0 arms a repeating alarm, 2
 * (sent by that alarm) runs the push checks, and 1 (sent by a tapped notification) brings the app
 * forward. All limits live in the default SharedPreferences: a daily counter, a per-day time-slot
 * counter, the last push time and several timestamps read from keys. Each posted notification goes
 * through showNotification, which bumps the daily counter and last push time that later checks
 * read.
 */
package com.obrabex.apps.sweety.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.obrabex.apps.sdk.log.Log2;
import com.obrabex.apps.sdk.upgrade.DateTimeUtils;
import com.obrabex.apps.sdk.upgrade.PackageUtils;
import com.obrabex.apps.sweety.AppActivity;
import com.obrabex.apps.sweety.R;

import java.util.Calendar;

public class PushService extends Service {

	/**
	 * Non-null once this instance has registered the alarm; serves as the already-armed marker.
	 */
	private AlarmManager alarmManager;
	/**
	 * Loaded in onCreate, which runs before any onStartCommand, so the check methods read it
	 * without null checks.
	 */
	private SharedPreferences prefs;
	
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started through intents, never bound.
		return null;
	}
	
	@Override
	public void onCreate() {
		Log2.logDebug("PushService.onCreate()");
		if(prefs == null){
			prefs = PackageUtils.getDefaultPreferences(this);
		}			
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log2.logDebug("PushService.onDestroy()");
		alarmManager = null;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null){
			// A missing flag defaults to 0, so a start without extras arms the alarm.
			int flag = intent.getIntExtra("flag", 0);
			Log2.logDebug("PushService.onStartCommand() action = " + intent.getAction() + " flag = " + flag);
			switch (flag) {
				case 0:
					startAlarm();
					break;
				case 1:
					openApp(intent);
					break;
				case 2:
					requestPushMsg();
					break;
				default:
					break;
			}
		}else{
			Log2.logDebug("PushService.onStartCommand():intent is null!");
			// A null intent comes from the system restarting the sticky service, so the alarm is
			// armed again.
			startAlarm();
		}
		
		// START_STICKY asks the system to restart the service after it is killed, which leads to
		// the null-intent branch above.
		return START_STICKY;
	}

	/**
	 * The null check only prevents re-arming within one service instance; onDestroy clears it.
	 * Registering the same PendingIntent again replaces the earlier alarm instead of adding one.
	 * The first run fires immediately and then every minute.
	 */
	private void startAlarm(){
		if(alarmManager == null){
			Log2.logDebug("PushService: Alarm has created!");
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(this, PushService.class);
			intent.putExtra("flag", 2);
			// The alarm delivers this flag 2 intent to onStartCommand, which calls requestPushMsg.
			PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, 0);
			// check for pending pushes once a minute
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, pendingIntent);
		}
		else{
			Log2.logDebug("PushService: Alarm has started!");
		}
	}
	
	/**
	 * If a task for the app is still listed, CLEAR_TOP brings AppActivity to the front and drops
	 * activities above it; otherwise the app starts through its launcher intent.
	 */
	private void openApp(Intent intent){	
		if(PackageUtils.isAppInRecentTasks(this)){
			Intent newIntent = new Intent(this, AppActivity.class);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(newIntent);
		} else {
		    Intent startIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		    startIntent.setAction(Intent.ACTION_MAIN);
		    startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		    startActivity(startIntent);
		}
	}
	
	private void showNotification(PushMessageData data, int index){
		Intent intent = new Intent("android.intent.action.RUN");
		intent.setClass(this, PushService.class);
		intent.putExtra("flag", 1);
		// Tapping the notification restarts this service with flag 1, which calls openApp; the
		// icon resource id doubles as the request code.
		PendingIntent pendingIntent = PendingIntent.getService(this, R.drawable.icon, intent, 0);
		
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();   
        notification.icon = R.drawable.icon;   
        notification.when = System.currentTimeMillis(); 
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.tickerText = data.title;
        notification.contentIntent = pendingIntent;
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, data.title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, data.content);
        // Every caller passes R.drawable.icon as the id, so a new notification replaces any
        // earlier one still shown.
        manager.notify(index, notification);
        // Counting here means return-profit, new-explore and full-energy pushes all count toward
        // push_num and the freeze window.
        recordPush();
	}
	
	/**
	 * Counters are reset before any check so that a new day's limits start from zero.
	 * Return-profit and new-player pushes skip the freeze window and the daily cap. Because any
	 * push updates last_push_time_millis, an earlier push in the same run makes checkInFreezeTime
	 * true and suppresses the rest.
	 */
	private void requestPushMsg(){
		if(isNewDay()){
			Log2.logDebug("PushService.requestPushMsg(): is another day!");
			resetPushCounts();
		}
		if(PackageUtils.isAppForeground(this)){
			Log2.logDebug("PushService.requestPushMsg():app is running foreground!");
		}else if(!prefs.getBoolean("push_enabled", true)){
			Log2.logDebug("PushService.requestPushMsg():SPKey.PUSH_ENABLED is false!");
		}else if(checkInSilenceTime()){
			Log2.logDebug("PushService.requestPushMsg():checkInSilenceTime() is true");
		}else{
			if(checkReturnProfit()){
				Log2.logDebug("PushService.requestPushMsg():checkReturnProfit() is true");
				pushReturnProfit();
			}
			if(checkNewPlayer()){
				Log2.logDebug("PushService.requestPushMsg():checkNewPlayerAndInSpecifyTime() is true");
				pushNewExplore();
			}
			if(checkInFreezeTime()){
				Log2.logDebug("PushService.requestPushMsg():checkInFreezeTime() is true");
			}else{
				if(checkInSpecifyTime()){
					Log2.logDebug("PushService.requestPushMsg():checkInSpecifyTime() is true");
					pushNewExplore();
				}
				// The cap of 2 counts every push, including ones made earlier in this run, and
				// gates only the full-energy push.
				if(prefs.getInt("push_num", 0) >= 2){
					Log2.logDebug("PushService.requestPushMsg():SPKey.PUSH_NUM(" + prefs.getInt("push_num", 0) + ") >= MAX_PUSH_NUM");
				}else if(checkFullEnergy()){
					Log2.logDebug("PushService.requestPushMsg():checkFullEnergy() is true");
					pushFullEnergy();	
				}
			}
		}
	}
	
	/**
	 * Compares the formatted dates of the stored reference time and now; when now's string sorts
	 * later it stores now as the new reference and returns true, so the reset fires once per date
	 * change.
	 */
	private boolean isNewDay(){
		long todayTimeMillis = prefs.getLong("today_time_millis", 0);
		long currentTimeMillis = System.currentTimeMillis();
		String todayString = DateTimeUtils.formatDate(todayTimeMillis);
		String currentDateString = DateTimeUtils.formatDate(currentTimeMillis);
		if(currentDateString.compareTo(todayString) > 0){
			prefs.edit().putLong("today_time_millis", System.currentTimeMillis()).commit();
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Only the daily and time-slot counters reset; return_profit_push_num is not touched here.
	 */
	private void resetPushCounts(){
		prefs.edit().putInt("push_num", 0).commit();
		prefs.edit().putInt("specify_time_push_num", 0).commit();
	}
	
	/**
	 * Hours 0 through 7 are silent: 07:59 returns true, 08:00 returns false.
	 */
	private boolean checkInSilenceTime(){
		int hourOfDay = DateTimeUtils.getHourOfDay();
		if(hourOfDay >= 0 && hourOfDay < 8){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * True only on Monday or Friday from 19:00 to 19:30 inclusive while specify_time_push_num is
	 * 0; Friday 19:15 with no slot push gives true, the same minute after a pushNewExplore gives
	 * false until the next day's reset.
	 */
	private boolean checkInSpecifyTime(){
		int dayOfWeek = DateTimeUtils.getDayOfWeek();
		if(dayOfWeek != Calendar.MONDAY && dayOfWeek != Calendar.FRIDAY){
			return false;
		}else{
			int hourOfDay = DateTimeUtils.getHourOfDay();
			int minuteOfHour = DateTimeUtils.getMinuteOfHour();
			if(hourOfDay == 19 && minuteOfHour >= 0 && minuteOfHour <= 30 && prefs.getInt("specify_time_push_num", 0) <= 0){
				return true;
			}else{
				return false;
			}
		}
	}

	private boolean checkInFreezeTime(){
		long lastPushTime = prefs.getLong("last_push_time_millis", 0);
		long exitTime = prefs.getLong("exit_time_millis", System.currentTimeMillis());
		// Frozen for 30 minutes after a push or 1 hour after exit.
		if(System.currentTimeMillis() - lastPushTime < AlarmManager.INTERVAL_HALF_HOUR || System.currentTimeMillis() - exitTime < AlarmManager.INTERVAL_HOUR){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * True once a full-energy time is stored and now is past it; pushFullEnergy writes 0 back so
	 * each stored time yields one push.
	 */
	private boolean checkFullEnergy(){
		long fullEnergyTime = prefs.getLong("full_energy_time_millis", 0);
		if(fullEnergyTime != 0 && System.currentTimeMillis() - fullEnergyTime > 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Allowed while return_profit_push_num is below 1 and the stored time lies 172800000 to
	 * 255600000 ms ago, that is 48 to 71 hours inclusive; at 72 hours it returns false.
	 */
	private boolean checkReturnProfit(){
		long returnProfitPushTime = prefs.getLong("return_profit", 0);
		if(returnProfitPushTime != 0 && prefs.getInt("return_profit_push_num", 0) < 1){
			long gapTime = System.currentTimeMillis() - returnProfitPushTime;
			if(gapTime >= 172800000L && gapTime <= 255600000L){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Because push_num counts all pushes, a return-profit push earlier in the same run makes this
	 * false.
	 */
	private boolean checkNewPlayer(){
		if(prefs.getInt("push_num", 0) < 1){
			long newPlayerTime = prefs.getLong("uid_create_timestamp", 0);
			// The account must be at least 7 days old, and nothing may have been pushed yet today.
			if(newPlayerTime != 0 && System.currentTimeMillis() - newPlayerTime >= DateUtils.WEEK_IN_MILLIS){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	private void pushReturnProfit(){
		String title = getString(R.string.app_name);
		String content = "存320送330，双倍返利活动马上要到期了哦，快来参加吧！";
		PushMessageData data = new PushMessageData(title, content, 0L);
		showNotification(data, R.drawable.icon);
		// Raising this counter keeps checkReturnProfit false from now on.
		prefs.edit().putInt("return_profit_push_num", prefs.getInt("return_profit_push_num", 0) + 1).commit();
	}
	
	private void pushNewExplore(){
		String title = getString(R.string.app_name);
		String content = "新的探险等着你呢~现在加入！";
		PushMessageData data = new PushMessageData(title, content, 0L);
		showNotification(data, R.drawable.icon);
		// Marks the Monday/Friday slot as used for today, even when this push came from
		// checkNewPlayer.
		prefs.edit().putInt("specify_time_push_num", prefs.getInt("specify_time_push_num", 0) + 1).commit();
	}
	
	private void pushFullEnergy(){
		String title = getString(R.string.app_name);
		String content = "你的精力已经回满，新的挑战等着你哦~";
		PushMessageData data = new PushMessageData(title, content, 0L);
		showNotification(data, R.drawable.icon);
		// Clearing the timestamp makes checkFullEnergy false until a new time is stored.
		prefs.edit().putLong("full_energy_time_millis", 0).commit();
	}
	
	private void recordPush(){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("push_num", prefs.getInt("push_num", 0) + 1);
		// Read by checkInFreezeTime to hold further pushes for half an hour.
		editor.putLong("last_push_time_millis", System.currentTimeMillis());
		editor.commit();
	}
}
