/*
 * Main game activity. It initializes the SDK with settings read partly from manifest meta-data,
 * runs the engine's setup, then sets orientation and debug behaviour from native flags. When the
 * debug flag is set it keeps the screen on and, unless Wi-Fi or Ethernet is active, offers a
 * dialog leading to Wi-Fi settings. The Wi-Fi IPv4 address is stored in localIp, and pause and
 * resume are forwarded to the SDK.
 */
package com.obrabex.apps.sweety;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.obrabex.apps.sdk.SdkSetting;
import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.PackageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity{
	static String localIp = "0.0.0.0";

	private boolean isWifiOrEthernetConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if(cm != null) {
			NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
			ArrayList<Integer> networkTypes = new ArrayList<Integer>();
			networkTypes.add(ConnectivityManager.TYPE_WIFI);
			
			// TYPE_ETHERNET is looked up by reflection; it may be missing on some platforms
			try {
				Field field = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET");
				int etherNetworkType = field.getInt(null);
				networkTypes.add(etherNetworkType);
			} catch(NoSuchFieldException e) {				
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			
			// With no active network, or an active one of another type such as mobile data, the
			// result is false.
			if(activeNetworkInfo != null && networkTypes.contains(activeNetworkInfo.getType())) {
				return true;
			}
		}
		return false;
	}
	
	private static native boolean nativeIsDebug();
	private static native boolean nativeIsLandScape();
	
	public String getLocalIpAddress() {
		// 获取wifi服务
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
		// The int holds the first octet in its lowest byte, so bytes are read low to high;
		// 0x0101A8C0 yields 192.168.1.1.
		return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
				+ ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		SdkSetting setting = new SdkSetting();
		setting.apiUrl = "http://api.example/v1";
		// The lookup result is cast to Integer; 15 is passed as the fallback value.
		setting.payFlag = (Integer)PackageUtils.getMetaData(this, "PAY_FLAG", 15);
		ObrabexSDK.initialize(this, setting);
		
		super.onCreate(bundle);
		if (nativeIsLandScape()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		if (nativeIsDebug()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			if(!isWifiOrEthernetConnected()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Warning");
				builder.setMessage("Please open WIFI for debuging...");
				// OK opens Wi-Fi settings and ends the process; Cancel just closes the dialog and
				// the game goes on without Wi-Fi.
				builder.setPositiveButton("OK", new WifiSettingsClickListener(this));
				builder.setNegativeButton("Cancel", null);
				builder.setCancelable(true);
				builder.show();				
			}
		}
		localIp = getLocalIpAddress();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ObrabexSDK.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ObrabexSDK.onResume();
	}
}
