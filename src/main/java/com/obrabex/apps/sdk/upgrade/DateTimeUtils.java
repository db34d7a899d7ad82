/*
 * Static helpers that read the current weekday, hour and minute in a fixed GMT+8 zone, and that
 * format a millisecond timestamp as a hyphen-separated year-month-day string.
 */
package com.obrabex.apps.sdk.upgrade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtils {
	/**
	 * 获取星期
	 * @return 星期
	 */
	public static int getDayOfWeek(){
		Calendar ca = Calendar.getInstance();
		// Setting the zone before get makes the fields computed for GMT+8 rather than the device
		// zone; DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
		ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		return ca.get(Calendar.DAY_OF_WEEK);
	}
	/**
	 * 获取年月日
	 * @return 年月日的字符串
	 */
	public static String formatDate(long timestamp){
		// No zone is set here, so the date is taken in the device's default zone, unlike the other
		// methods.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(timestamp));
	}
	/**
	 * 获取24小时制小时
	 * @return 24小时制小时
	 */
	public static int getHourOfDay(){
		Calendar ca = Calendar.getInstance();
		ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		return ca.get(Calendar.HOUR_OF_DAY);
	}
	/**
	 * 获取分钟
	 * @return 分钟
	 */
	public static int getMinuteOfHour(){
		Calendar ca = Calendar.getInstance();
		ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		return ca.get(Calendar.MINUTE);
	}
	
}
