/* Stand-in for the Google Mobile Ads interstitial, which ServerManager only declares: it never
 * loads, so it never shows. */
package com.google.android.gms.ads;

public class InterstitialAd {
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
