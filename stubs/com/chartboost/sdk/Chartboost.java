/* Stand-in for the Chartboost ad SDK, which is not rebuilt here: it logs each call and hands
 * caches and shows on to the delegate, as the SDK does, but loads and shows no ad. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static ChartboostDelegate delegate = new ChartboostDelegate() {
	};

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "startWithAppId app id " + appId + ", signature " + appSignature);
	}

	public static void setDelegate(ChartboostDelegate a_delegate) {
		Log.i(TAG, "setDelegate");
		delegate = a_delegate;
	}

	/**
	 * The stub runs shouldRequestInterstitial and didCacheInterstitial at once, inside this call;
	 * the real SDK caches over the network, so its didCache callback comes later.
	 */
	public static void cacheInterstitial(String location) {
		Log.i(TAG, "cacheInterstitial " + location);
		if (delegate.shouldRequestInterstitial(location))
			delegate.didCacheInterstitial(location);
	}

	public static void showInterstitial(String location) {
		Log.i(TAG, "showInterstitial " + location);
		if (delegate.shouldDisplayInterstitial(location))
			delegate.didDisplayInterstitial(location);
	}

	public static void cacheMoreApps(String location) {
		Log.i(TAG, "cacheMoreApps " + location);
		if (delegate.shouldRequestMoreApps(location))
			delegate.didCacheMoreApps(location);
	}

	public static void showMoreApps(String location) {
		Log.i(TAG, "showMoreApps " + location);
		if (delegate.shouldDisplayMoreApps(location))
			delegate.didDisplayMoreApps(location);
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate " + activity.getLocalClassName());
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart " + activity.getLocalClassName());
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity.getLocalClassName());
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop " + activity.getLocalClassName());
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy " + activity.getLocalClassName());
	}
}
