/* Stand-in for the AppLovin SDK, which is not rebuilt here: it logs the start. */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
		Log.i("AppLovin", "initializeSdk " + context.getPackageName());
	}
}
