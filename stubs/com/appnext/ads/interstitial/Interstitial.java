/* Stand-in for AppNext's interstitial, which is not rebuilt here: it logs its key and each call. */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {
	private final String placementId;

	public Interstitial(Context context, String placementId) {
		this.placementId = placementId;
		Log.i("AppNext", "new Interstitial key " + placementId);
	}

	public void loadAd() {
		Log.i("AppNext", "loadAd key " + placementId);
	}

	public void showAd() {
		Log.i("AppNext", "showAd key " + placementId);
	}
}
