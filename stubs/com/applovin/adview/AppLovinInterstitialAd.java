/* Stand-in for AppLovin's interstitial, which is not rebuilt here: it logs the show. */
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
		Log.i("AppLovin", "show interstitial on " + activity.getLocalClassName());
	}
}
