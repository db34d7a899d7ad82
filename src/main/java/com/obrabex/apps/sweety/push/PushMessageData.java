package com.obrabex.apps.sweety.push;

/**
 * One local push: the notification's title and content, and when it is due.
 */
class PushMessageData {
	final String title;
	final String content;
	final long time;
	
	PushMessageData(String title, String content, long time) {
		this.title = title;
		this.content = content;
		this.time = time;
	}
}
