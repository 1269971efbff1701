package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's MobclickAgent, which is not rebuilt: each call only logs.
 */
public class MobclickAgent {
	public static void onPause(Context context) {
		Log.d("MobclickAgent", "onPause");
	}

	public static void onResume(Context context) {
		Log.d("MobclickAgent", "onResume");
	}

	public static void onEvent(Context context, String eventId) {
		Log.d("MobclickAgent", "onEvent " + eventId);
	}
}
