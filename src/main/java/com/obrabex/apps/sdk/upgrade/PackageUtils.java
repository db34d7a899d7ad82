/*
 * Static helpers over the app's own package: manifest meta-data lookup, version name, icon, and a
 * private preferences file named after the package. Other helpers check whether another package is
 * installed and inspect the running tasks. Each method takes a Context and asks PackageManager or
 * ActivityManager directly, keeping no state between calls. Lookups that throw
 * NameNotFoundException fall back to a default value, null or false.
 */
package com.obrabex.apps.sdk.upgrade;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

/**
 * 包辅助
 */
public class PackageUtils {
	/**
	 * 获取元数据
	 * @param context 上下文
	 * @param key 元数据key
	 * @param defaultValue 默认值
	 * @return 元数据的value
	 */
	public static Object getMetaData(Context context,String key,Object defaultValue){
		// defaultValue is returned unchanged when the app has no meta-data bundle, the key is
		// absent or the package lookup fails; otherwise the stored value is returned in whatever
		// type the bundle holds.
		Object value = defaultValue;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null && appInfo.metaData.containsKey(key)) {
				value = appInfo.metaData.get(key);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 获取app的版本名称
	 * @param context 上下文
	 * @return 版本名称
	 */
	public static String getVersionName(Context context){
		// "1.0.0" survives only when the lookup throws; a package without a versionName returns
		// null.
		String versionName = "1.0.0";
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

    /**
     * 判断某一应用是否在手机上安装
     * @param context 上下文
     * @param packageName 包名
     * @return 布尔值
     */
    public static boolean isPackageInstalled(Context context, String packageName){
        // Null or empty names are rejected before PackageManager is queried.
        if(packageName==null||packageName.equals("")){
            return false;
        }

        try {
            //检查是否存在此应用包
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if(packageInfo!=null){
                return true;
            }
        } catch (NameNotFoundException e) {

        }
        // Reached when the package is not found.
        return false;
    }

	public static Drawable getAppIcon(Context context){
		PackageManager pm = context.getPackageManager();
		// Stays null if the application info lookup fails.
		Drawable drawable = null;
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			drawable = pm.getApplicationIcon(appInfo);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return drawable;
	}
	public static SharedPreferences getDefaultPreferences(Context context){
		// The file is named by the package name and opened in private mode, so repeated calls with
		// the same context refer to the same preferences.
		return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
	}
	/**
	 * 判断是否是前台进程
	 * @param context 上下文
	 * 需要特定权限:<uses-permission android:name="android.permission.GET_TASKS" />
	 * */
	@SuppressWarnings("deprecation")
	public static boolean isAppForeground(Context context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested, and the package of its top activity is
		// compared with this app's package.
		List<RunningTaskInfo> taskInfos = am.getRunningTasks(1);

		String packName = taskInfos.get(0).topActivity.getPackageName();
		if ( (!TextUtils.isEmpty(packName)) && (packName.equals(context.getPackageName())) )
			return true;
		else
			return false;
	}

	/**
	 * 判断本应用是否存在于最近的任务栈中
	 * @param context 上下文
	 * 需要特定权限:<uses-permission android:name="android.permission.GET_TASKS" />
	 */
	@SuppressWarnings("deprecation")
	public static boolean isAppInRecentTasks(Context context){
		boolean exists = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Up to 100 tasks are scanned; a match on either the top or the base activity counts, and
		// the loop stops at the first match.
		List<RunningTaskInfo> taskInfos = am.getRunningTasks(100);
		if(taskInfos.size() > 0){
			String packageName = context.getPackageName();
			for(RunningTaskInfo info :taskInfos){
				if(info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)){
					exists = true;
					break;
				}
			}
		}
		return exists;

	}
}
