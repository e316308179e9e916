// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent: a plain stand-in that sends
// nothing anywhere (analytics is not rebuilt here).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
