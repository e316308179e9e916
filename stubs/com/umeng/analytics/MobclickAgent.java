// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent: nothing is sent
// anywhere. It counts the pages resumed and paused (by class name) and keeps the one in front.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final Map<String, Integer> sessions = new HashMap<String, Integer>();
	private static String current;

	public static synchronized void onResume(Context context) {
		current = context.getClass().getName();
		Integer count = sessions.get(current);
		sessions.put(current, count == null ? 1 : count + 1);
	}

	public static synchronized void onPause(Context context) {
		if (context.getClass().getName().equals(current)) {
			current = null;
		}
	}

	/** The page resumed last and not yet paused, or null. */
	public static synchronized String getCurrentPage() {
		return current;
	}

	/** How often the page of this class was resumed. */
	public static synchronized int getSessionCount(String className) {
		Integer count = sessions.get(className);
		return count == null ? 0 : count;
	}
}
