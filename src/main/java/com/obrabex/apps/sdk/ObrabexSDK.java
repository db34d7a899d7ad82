/*
 * Static entry point that a game calls for platform services. initialize must run first, because
 * it stores the Activity that the preference, metadata and dialog methods read through the shared
 * static field. Most methods forward to the payment, statistics, push, QQ, WeChat or mid helpers,
 * or persist values in the app's default SharedPreferences. Each dialog is posted with
 * runOnUiThread as a Runnable. Its button listeners call back into exitImm, which records the exit
 * time and ends the process. getOperationInfo and getDeviceInfo return JSON strings, or an empty
 * string if building them throws.
 */
package com.obrabex.apps.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.obrabex.apps.sdk.log.Log2;
import com.obrabex.apps.sdk.mid.MidManager;
import com.obrabex.apps.sdk.stat.StatManager;
import com.obrabex.apps.sdk.pay.PaymentManager;
import com.obrabex.apps.sdk.qq.QQSession;
import com.obrabex.apps.sdk.share.WeChatShare;
import com.obrabex.apps.sdk.push.PushHelper;
import com.obrabex.apps.sdk.upgrade.DeviceUtils;
import com.obrabex.apps.sdk.upgrade.FileUtil;
import com.obrabex.apps.sdk.upgrade.PackageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ObrabexSDK {
	/**
	 * Set by initialize. The methods that use it assume initialize has already run.
	 */
	public static Activity activity = null;
	/**
	 * Stays "-1" unless the launch intent was an ACTION_VIEW carrying data. In that case it takes
	 * the inviteId query value, which is null when that parameter is absent.
	 */
	public static String launchInfo = "-1";
	/**
	 * Parsed by setGameInfo. It keeps its previous value when parsing fails.
	 */
	public static JSONObject gameInfo = null;
	public static SdkSetting setting = null;
	
	/**
	 * Stores the Activity and setting, and reads any invite id from the launch intent. Only then
	 * does it start statistics and the payment channel, so both start after activity is set.
	 */
	public static void initialize(Activity activity, SdkSetting setting){
		ObrabexSDK.activity = activity;
		ObrabexSDK.setting  = setting;
		Intent intent = ObrabexSDK.activity.getIntent();
		String action = intent.getAction();
		if(Intent.ACTION_VIEW.equals(action)){
			Uri data = intent.getData();
			if(data != null){
				String inviteId = data.getQueryParameter("inviteId");
				launchInfo = inviteId;
			}
		}
		StatManager.initStat();
		PaymentManager.initChannel();
	}
	
	public static String getLaunchInfo(){
		return launchInfo;
	}
	
	public static void setGameInfo(String gameInfoStr){
		try {
			gameInfo = new JSONObject(gameInfoStr);
			SharedPreferences prefs = PackageUtils.getDefaultPreferences(activity);
			// A parse failure jumps to the catch before this point, so the timestamp is recorded
			// only after valid game info. The value 0 means absent, so the first stored time is
			// never overwritten by later calls.
			long timeStamp = prefs.getLong("uid_create_timestamp", 0);
			if(timeStamp == 0){
				Editor editor = prefs.edit();
				editor.putLong("uid_create_timestamp", System.currentTimeMillis());
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 退出游戏
	 */
	public static void exit(boolean isForce){
		// Forced exits skip any prompt. Otherwise market id "3" uses the CheckTool exit flow, and
		// every other id, including a missing one read as "", shows the built-in confirm dialog.
		if(isForce){
			exitImm();
		}else{
			String marketId = PackageUtils.getMetaData(activity, "MARKET_ID", "").toString();
			if(marketId.equals("3")){
				activity.runOnUiThread(new ExitPrompt());
			}else{
				activity.runOnUiThread(new ExitDialogRunnable());
			}
		}
	}
	
	public static Boolean checkQQSessionValid(){
		return QQSession.isSessionValid();
	}
	
	public static String getQQSessionData() throws JSONException{
		return QQSession.getSessionJson();
	}
	
	public static void loginQQ(int callback){
		QQSession.login(callback);
	}
	
	public static void logoutQQ(){
		QQSession.logout();
	}
	
	public static void onResume(){
		StatManager.onResume();
		PaymentManager.resumeChannel();
	}
	
	public static void onPause(){
		StatManager.onPause();
		PaymentManager.pauseChannel();
	}
	
	public static void setPushEnabled(boolean pushEnabled){
		Log2.logDebug("pushEnabled changed ! enabled is " + pushEnabled);
		SharedPreferences prefs = PackageUtils.getDefaultPreferences(activity);
		Editor editor =  prefs.edit();
		editor.putBoolean("push_enabled", pushEnabled);
		editor.commit();
	}
	
	public static void setActivityExpiresTime(String activityName, int expiresSecond){
		// The 1000L literal makes the multiplication happen in long, so large second counts don't
		// overflow int. For example, 86400 gives now + 86,400,000 ms. The activity name itself is
		// used as the preference key.
		long activityExpiresTime = System.currentTimeMillis() + expiresSecond * 1000L;
		Log2.logDebug("activityName is " + activityName + " activityExpiresTime is " + activityExpiresTime);
		PackageUtils.getDefaultPreferences(activity).edit().putLong(activityName, activityExpiresTime).commit();
	}
	
	public static void setFullEnergyTime(int fullEnergySecond){
		// Stores an absolute deadline rather than a duration: 3600 gives now + 3,600,000 ms under
		// "full_energy_time_millis".
		long fullEnergyTimeMillis = System.currentTimeMillis() + fullEnergySecond * 1000L;
		Log2.logDebug("fullEnergyTimeMillis is " + fullEnergyTimeMillis);
		PackageUtils.getDefaultPreferences(activity).edit().putLong("full_energy_time_millis", fullEnergyTimeMillis).commit();
	}
	
	public static void setTag(String tag){
		PushHelper.setTag(tag);
	}
	
	public static void deleteTag(String tag){
		PushHelper.deleteTag(tag);
	}
	
	public static void registerPush(String token){
		PushHelper.registerPush(token);
	}
	
	public static void setMTADebugEnable(Boolean enabled){
		StatManager.setDebug(enabled);
	}
	
	public static void trackMTAEvent(String eventId){
		StatManager.trackEvent(eventId);
	}
	
	public static void trackCustomKVEvent(String key, Properties properties){
		StatManager.trackKVEvent(key, properties);
	}
	
	public static String getPackageVersion(){
		return PackageUtils.getVersionName(activity);
	}
	
	public static String getPackageSignature(){
		String signature = "";
		try{
			// Only the first signing certificate is hashed. Any exception leaves the empty string
			// as the result.
			signature = MD5(activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
		}catch(Exception e){
			e.printStackTrace();
		}
		return signature;
	}
	
	public static String getOperationInfo(){
		String result = "";
		try{
			JSONObject operationJson = new JSONObject();
			// The cast assumes the PAY_FLAG metadata is an Integer. A value of another type throws
			// ClassCastException, which the catch turns into an empty result.
			operationJson.put("payFlag", (Integer)PackageUtils.getMetaData(activity, "PAY_FLAG", 15));
			operationJson.put("marketId", PackageUtils.getMetaData(activity, "MARKET_ID", "").toString());
			operationJson.put("channelId", PackageUtils.getMetaData(activity, "CHANNEL_ID", "").toString());
			operationJson.put("channelName", PackageUtils.getMetaData(activity, "CHANNEL_NAME", "").toString());
			result = operationJson.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public static void pay(String args){
		PaymentManager.pay(args);
	}
	
	public static String getDeviceInfo(){
		String result ="";
		try{
			// An exception from any single field discards the whole object, so the caller gets ""
			// rather than partial device info.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("deviceId", DeviceUtils.getDeviceId());
			jsonObj.put("deviceName", Build.MODEL);
			jsonObj.put("sdCardExist", DeviceUtils.isSdCardMounted());
			jsonObj.put("sdCardAvailableSize", DeviceUtils.getAvailableSdCardSpaceMb());
			jsonObj.put("simCardExist", DeviceUtils.isSimReady());
			jsonObj.put("providersCode", DeviceUtils.getOperatorType());
			result = jsonObj.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public static void share2Qzone(String jsonStrArgs){
		QQSession.share(jsonStrArgs);
	}
	
	public static void share2Weixin(String jsonStrArgs){
		WeChatShare.share(jsonStrArgs);
	}
	
	public static void openWeixin(){
		WeChatShare.openWeChat();
	}
	
	public static void setMidDebugEnable(Boolean enabled){
		MidManager.setDebug(enabled);
	}
	
	public static void requestMid(){
		MidManager.requestMid();
	}
	
	public static void deleteFileOrDir(String path){
		FileUtil.delete(new File(path));
	}
	
	public static void copyFile(String src, String dst){
		File srcFile = new File(src);
        // A missing source is only logged. An existing destination is overwritten, because
        // FileOutputStream truncates it.
        if (!srcFile.exists()) {
        	Log2.logDebug("文件不存在");
            return;
        }
        try (FileInputStream fis = new FileInputStream(src);
                FileOutputStream fos = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024 * 4];
            int len = 0;
            // read returns -1 at end of stream. Only the len bytes actually read are written, so a
            // final chunk shorter than 4 KB is copied exactly.
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

	public static void copyDir(String src, String dst){
		File srcFile = new File(src);
        if (!srcFile.exists()) {
        	Log2.logDebug("源目录不存在");
            return;
        }
        // dst must end with a separator because child paths are built by string concatenation.
        // copyDir("a/", "b/") copies a/x.txt to b/x.txt, while a dst of "b" would produce
        // "bx.txt".
        File dstFile = new File(dst);
        if(!dstFile.exists()){
        	dstFile.mkdirs();
        }
        File[] files = srcFile.listFiles();  
        for (int i = 0; i < files.length; i++) {  
            if (files[i].isDirectory()) {  
            	// Appending "/" to both paths keeps the trailing-separator rule true at every
            	// level of the recursion.
            	copyDir(files[i].getPath() + "/", dst + files[i].getName() + "/");
            }  
            else {  
                copyFile(files[i].getPath(), dst + files[i].getName());  
            }   
        }  
	}
	
	public static void createDir(String path){
		FileUtil.makeDirs(new File(path));
	}
	
	private static final String MD5(byte[] value) {
		char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
				'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(value);
			byte[] md = mdTemp.digest();
			int j = md.length;
			// An MD5 digest is 16 bytes, so the hex string is 32 characters.
			char[] str = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte b = md[i];
				// Each byte becomes two lowercase hex characters, high nibble first. Masking with
				// 0xF drops the sign-extended bits, so byte 0xAB (-85) gives 'a' then 'b'.
				str[k++] = hex[b >>> 4 & 0xF];
				str[k++] = hex[b & 0xF];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Dialogs must be built on the UI thread, so these methods only post a Runnable and return at
	 * once.
	 */
	public static void showEnforceUpdateDialog(String url){
		activity.runOnUiThread(new EnforceUpdateDialog(url));
	}
		
	public static void showNotEnforceUpdateDialog(String url, int callback){
		activity.runOnUiThread(new NotEnforceUpdateDialog(url, callback));
	}
	
	public static void showMoreGame(){
		activity.runOnUiThread(new MoreGameRunnable());
	}
	
	public static void setPaySyncSuccess(){
		PaymentManager.sendSuccess();
	}
	
	/**
	 * Shared by the forced exit and by the exit paths of the enforced update dialog, the built-in
	 * exit dialog and the CheckTool callback.
	 */
	static void exitImm(){
		SharedPreferences prefs = PackageUtils.getDefaultPreferences(ObrabexSDK.activity);
		Editor editor = prefs.edit();
		editor.putLong("exit_time_millis", System.currentTimeMillis());
		// commit writes synchronously, so the exit time is stored before System.exit ends the
		// process.
		editor.commit();
		ObrabexSDK.activity.finish();
		System.exit(0);
	}
}
