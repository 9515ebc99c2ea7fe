/* Stand-in for the Chartboost SDK's delegate: the callbacks the Chartboost stand-in makes,
 * allowing every request and display unless overridden. */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public boolean shouldRequestInterstitial(String location) {
		return true;
	}

	public void didCacheInterstitial(String location) {
	}

	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	public void didDisplayInterstitial(String location) {
	}

	public boolean shouldRequestMoreApps(String location) {
		return true;
	}

	public void didCacheMoreApps(String location) {
	}

	public boolean shouldDisplayMoreApps(String location) {
		return true;
	}

	public void didDisplayMoreApps(String location) {
	}
}
