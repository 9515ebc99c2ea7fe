package com.fenberen.serveradsmanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.interstitial.Interstitial;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.gary.texasslot.BigCasinoSlotsActivity;
import com.gary.texasslot.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton holding the server configuration and driving the ad networks; most
 * getters return defaults until initads has read the fetched JSON.
 */
public class ServerManager {
	static JsonAsynchCall m_jsontask;
	JSONObject m_jsonMap = null;
	boolean m_isAdmobLoaded = false;
	private InterstitialAd admobInterstitialAd;
	AdRequest m_adRequest = null;
	String rateUsMsg = "";
	String rateUsTitle = "";
	String rateUsButton = "";
	int rateusCounter = 0;
	int reviewCoins = 0;
	int mainMenuCount = 0;
	int spinCount_1_Value = 5;
	int spinCount_2_Value = 7;
	int spinCount_3_Value = 11;
	boolean IsReviewed = false;
	String chartboostKey = "";
	String chartboostSecret = "";
	String applovin = "";
	String appNextKey="";
	Interstitial interstitial_Ad;

	public int getRateusCounter() {
		return rateusCounter;
	}

	public int getReviewCoins() {
		return reviewCoins;
	}
	
	public int getMainMenuCount() {
		return mainMenuCount;
	}

	public int getSpinCount_1_Value() {
		return spinCount_1_Value;
	}

	public int getSpinCount_2_Value() {
		return spinCount_2_Value;
	}

	public int getSpinCount_3_Value() {
		return spinCount_3_Value;
	}

	public boolean isIsReviewed() {
		return IsReviewed;
	}

	public String getRateUsMsg() {
		return rateUsMsg;
	}

	public String getRateUsTitle() {
		return rateUsTitle;
	}

	public String getRateUsButton() {
		return rateUsButton;
	}

	public JSONObject getJsonMap() {
		return m_jsonMap;
	}

	/**
	 * A null object is ignored, so an earlier configuration and the received flag are never
	 * cleared.
	 */
	public void setJsonMap(JSONObject a_jsonMap, boolean a_isResponseRecieved) {
		if (a_jsonMap != null) {
			m_jsonMap = a_jsonMap;
			isResponseRecieved = a_isResponseRecieved;

		}
	}

	private static ServerManager serverManager = null;

	private ServerManager() {
	}

	/**
	 * Only the first call starts the fetch, and that task later calls startMainActivity; later
	 * calls start the main activity directly, so each call leads to exactly one start.
	 */
	public static ServerManager getInstance(SplashActivity a_SplashActivity) {
		if (serverManager == null) {
			serverManager = new ServerManager();

			try {

				new JsonAsynchCall(serverManager,
						a_SplashActivity).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (a_SplashActivity != null)
				a_SplashActivity.startMainActivity();
		}
		return serverManager;
	}

	/**
	 * Requires the fetch to have succeeded: with m_jsonMap still null this throws
	 * NullPointerException, and a missing "parameters" key throws JSONException.
	 */
	public synchronized void initads(Activity a_activity) throws JSONException {
		JSONObject parameters = (JSONObject) m_jsonMap.get("parameters");
		// The caller must be a BigCasinoSlotsActivity.
		BigCasinoSlotsActivity activity = (BigCasinoSlotsActivity) a_activity;
		rateUsMsg = getStringValue("rateus_message", parameters);
		rateUsTitle = getStringValue("rateus_title", parameters);
		rateUsButton = getStringValue("Rate_Button_Text", parameters);
		// Missing integer keys become -1, replacing the field defaults such as 5, 7 and 11 for the
		// spin counts.
		rateusCounter = getIntegerValue("rateus_counter", parameters);
		reviewCoins = getIntegerValue("reviewcoins", parameters);
		mainMenuCount = getIntegerValue("Main_Menu_Count", parameters);
		spinCount_1_Value = getIntegerValue("spincount_1_value", parameters);
		spinCount_2_Value = getIntegerValue("spincount_2_value", parameters);
		spinCount_3_Value = getIntegerValue("spincount_3_value", parameters);
		IsReviewed = getBooleanValue("IS_REVIEWED", parameters);


		/* ChartBoost */
		chartboostKey = getStringValue("chartboost_key", parameters);
		chartboostSecret = getStringValue("Chartboost_signature", parameters);
		// Chartboost is started before the lifecycle onCreate is forwarded and the delegate is
		// attached; keep this order.
		Chartboost.startWithAppId(activity, chartboostKey, chartboostSecret);
		this.onCreate(activity);
		Chartboost.setDelegate(chartBoostdelegate);
		

		/* Applovin */
		AppLovinSdk.initializeSdk(activity);
		
		
		//AppNext
		appNextKey = getStringValue("appNextKey", parameters);
		// A missing appNextKey yields null here, which is passed straight to the Interstitial
		// constructor.
		interstitial_Ad = new Interstitial(activity, appNextKey);
		interstitial_Ad.loadAd();

	}

	public synchronized void showAds(Activity a_activity, String placement)
			throws JSONException {

		// The placement name must exist under "placements", otherwise JSONException is thrown
		// before any ad shows.
		JSONObject placements = (JSONObject) m_jsonMap.get("placements");

		JSONObject placementNetworks = (JSONObject) placements.get(placement);

		BigCasinoSlotsActivity activity = (BigCasinoSlotsActivity) a_activity;
		if (placement.equalsIgnoreCase("Game launch")) {
			mainMenuCounter++;
			Log.i("mainMenuCounter", mainMenuCounter + "mainMenuCounter");

			// Shows an ad only on every mainMenuCount-th launch: with the counter starting at 1
			// and a count of 3, launches that take it to 3, 6, 9 show. A count of 0 throws
			// ArithmeticException, and the -1 default makes the remainder 0 every time, so every
			// launch shows.
			if ((mainMenuCounter % mainMenuCount) != 0)
				return;

		}
		// ChartBoost Ad
		if (getBooleanValue("ChartBoost", placementNetworks)) {
			Log.i(placement, placement);
			Chartboost.showInterstitial("Default");
			Chartboost.cacheInterstitial("Default");

		}
		// AdMob flag, served by the AppNext interstitial
		else if (getBooleanValue("AdMob", placementNetworks)) {
			interstitial_Ad.showAd();
			interstitial_Ad.loadAd();

		}
		// Applovin ad
		else if (getBooleanValue("AppLovin", placementNetworks)) {

			AppLovinInterstitialAd.show(activity);

		}

	}

	public void showMoreApps(Activity activity, String placement)
			throws JSONException {
		
		Chartboost.showMoreApps("Default");
		Chartboost.cacheMoreApps("Default");
	}

	/**
	 * Starts at 1 and only ever grows; it is never reset.
	 */
	int mainMenuCounter = 1;

	private boolean isResponseRecieved = false;

	/**
	 * admobInterstitialAd is never assigned in this class, so calling this would throw
	 * NullPointerException.
	 */
	private synchronized void displayInterstitial() {

		// If Ads are loaded, show Interstitial else show nothing.
		if (admobInterstitialAd.isLoaded()) {
			admobInterstitialAd.show();
		}
	}

	String getUrlString(String a_ServerUrlString) {
		return a_ServerUrlString.replace("\\", "");
	}

	/**
	 * Returns null when the response flag is unset or the key is absent; a non-string value throws
	 * ClassCastException.
	 */
	public String getStringValue(String key, JSONObject a_jsonMap)
			throws JSONException {
		String val = null;
		if (isResponseRecieved) {
			if (a_jsonMap.has(key)) {
				val = (String) a_jsonMap.get(key);
			} 
		} 
		return val;

	}

	/**
	 * The key must exist and hold a JSON boolean, or get throws JSONException or the cast fails.
	 */
	public boolean getBooleanValue(String key, JSONObject a_jsonMap)
			throws JSONException {

		return (Boolean) a_jsonMap.get(key);

	}

	/**
	 * Returns -1 for an absent key; a value that is not an Integer, such as a Long or a string,
	 * fails the cast.
	 */
	public int getIntegerValue(String key, JSONObject a_jsonMap)
			throws JSONException {

		int val = -1;

		if (a_jsonMap.has(key)) {
			val = (Integer) a_jsonMap.get(key);
		} 
		return val;

	}
	/* ---------------------------- Chartboost listeners ------------------------------------ */
	ChartboostDelegate chartBoostdelegate = new ChartboostDelegate() {
		/*
		 * Chartboost delegate: logs every event and allows all requests and
		 * displays.
		 */

		/*
		 * shouldRequestInterstitial
		 * 
		 * Controls whether Interstitials are requested from the server.
		 */
		public boolean shouldRequestInterstitial(String location) {
			Log.i("ChartBoost",
					"SHOULD REQUEST INTERSTITIAL '"
							+ (location != null ? location : "null"));
			return true;
		}

		/*
		 * shouldDisplayInterstitial(String location)
		 * 
		 * Controls whether the interstitial is displayed to the user.
		 */
		public boolean shouldDisplayInterstitial(String location) {
			Log.i("ChartBoost",
					"SHOULD DISPLAY INTERSTITIAL '"
							+ (location != null ? location : "null"));
			return true;
		}

		/*
		 * didCacheInterstitial(String location)
		 * 
		 * Passes in the location code that has just been cached.
		 */
		public void didCacheInterstitial(String location) {
			Log.i("ChartBoost",
					"DID CACHE INTERSTITIAL '"
							+ (location != null ? location : "null"));
		}

		/*
		 * didFailToLoadInterstitial(String location, CBImpressionError error)
		 * 
		 * Called when an interstitial has failed to load.
		 */
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			Log.i("ChartBoost", "DID FAIL TO LOAD INTERSTITIAL");
		}

		/*
		 * didDismissInterstitial(String location)
		 */
		public void didDismissInterstitial(String location) {
			Log.i("ChartBoost", "DID DISMISS INTERSTITIAL: ");
		}

		/*
		 * didCloseInterstitial(String location)
		 * 
		 * Called when the user dismisses the interstitial
		 */
		public void didCloseInterstitial(String location) {
			Log.i("ChartBoost", "DID CLOSE INTERSTITIAL: ");
		}

		/*
		 * didClickInterstitial(String location)
		 * 
		 * Called when the user clicks on the interstitial.
		 */
		public void didClickInterstitial(String location) {
			Log.i("ChartBoost", "DID CLICK INTERSTITIAL: ");
		}

		/*
		 * didDisplayInterstitial(String location)
		 * 
		 * Called when an interstitial has been displayed on the screen.
		 */
		public void didDisplayInterstitial(String location) {
			Log.i("ChartBoost", "DID DISPLAY INTERSTITIAL: ");
		}

		/*
		 * More Apps Delegate Methods
		 */

		/*
		 * shouldRequestMoreApps(String location)
		 * 
		 * Controls whether the MoreApps modal is requested from the server.
		 */
		public boolean shouldRequestMoreApps(String location) {
			Log.i("ChartBoost",
					"SHOULD REQUEST MORE APPS: "
							+ (location != null ? location : "null"));
			return true;
		}

		/*
		 * shouldDisplayMoreApps(String location)
		 * 
		 * Controls whether the more apps dialog is displayed to the user.
		 */
		public boolean shouldDisplayMoreApps(String location) {
			Log.i("ChartBoost",
					"SHOULD DISPLAY MORE APPS: "
							+ (location != null ? location : "null"));
			return true;
		}

		/*
		 * didFailToLoadMoreApps(String location, CBImpressionError error)
		 * 
		 * Called when a more-apps modal has failed to load.
		 */
		public void didFailToLoadMoreApps(String location,
				CBError.CBImpressionError error) {
			// error is dereferenced without a null check, unlike location.
			Log.i("ChartBoost", "DID FAIL TO LOAD MOREAPPS "
					+ (location != null ? location : "null") + " Error: "
					+ error.name());
		}

		/*
		 * didCacheMoreApps(String location)
		 */
		public void didCacheMoreApps(String location) {
			Log.i("ChartBoost",
					"DID CACHE MORE APPS: "
							+ (location != null ? location : "null"));
		}

		/*
		 * didDismissMoreApps(String location)
		 */
		public void didDismissMoreApps(String location) {
			Log.i("ChartBoost",
					"DID DISMISS MORE APPS "
							+ (location != null ? location : "null"));
		}

		/*
		 * didCloseMoreApps(String location)
		 * 
		 * Called when the user dismisses the more apps modal
		 */
		public void didCloseMoreApps(String location) {
			Log.i("ChartBoost",
					"DID CLOSE MORE APPS: "
							+ (location != null ? location : "null"));
		}

		/*
		 * didClickMoreApps(String location)
		 * 
		 * Called when the user clicks on the more apps modal.
		 */
		public void didClickMoreApps(String location) {
			Log.i("ChartBoost",
					"DID CLICK MORE APPS: "
							+ (location != null ? location : "null"));
		}

		/*
		 * didDisplayMoreApps(String location)
		 * 
		 * Called when a more apps modal page has been displayed on the screen.
		 */
		public void didDisplayMoreApps(String location) {
			Log.i("ChartBoost",
					"DID DISPLAY MORE APPS: "
							+ (location != null ? location : "null"));
		}

		/*
		 * didFailToRecordClick(String uri, CBClickError error)
		 * 
		 * Called when a click could not be reported to the Chartboost server.
		 */
		public void didFailToRecordClick(String uri,
				CBError.CBClickError error) {

			Log.i("ChartBoost",
					"DID FAILED TO RECORD CLICK "
							+ (uri != null ? uri : "null") + ", error: "
							+ error.name());
		}

		/*
		 * didFailToLoadRewardedVideo(String location, CBImpressionError error)
		 * 
		 * Called when a rewarded video has failed to load.
		 */
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			Log.i("ChartBoost",
					String.format(
							"DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
							location != null ? location : "null", error.name()));
		}

		/*
		 * shouldDisplayRewardedVideo(String location)
		 * 
		 * Implemented to control if should display the rewarded video
		 */
		public boolean shouldDisplayRewardedVideo(String location) {
			Log.i("ChartBoost",
					String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'",
							location != null ? location : "null"));
			return true;
		}

		/*
		 * didCacheRewardedVideo(String location)
		 */
		public void didCacheRewardedVideo(String location) {
			Log.i("ChartBoost", String.format("DID CACHE REWARDED VIDEO: '%s'",
					location != null ? location : "null"));
		}

		/*
		 * didCompleteRewardedVideo(String location, int reward)
		 */
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.i("ChartBoost",
					String.format(
							"DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
							location != null ? location : "null", reward));
		}

		/*
		 * didDismissRewardedVideo(String location)
		 */
		public void didDismissRewardedVideo(String location) {
			Log.i("ChartBoost",
					String.format("DID DISMISS REWARDED VIDEO '%s'",
							location != null ? location : "null"));
		}

		/*
		 * didCloseRewardedVideo(String location)
		 * 
		 * Called when the user dismisses the Rewarded Video.
		 */
		public void didCloseRewardedVideo(String location) {
			Log.i("ChartBoost",
					String.format("DID CLOSE REWARDED VIDEO '%s'",
							location != null ? location : "null"));
		}

		/*
		 * didClickRewardedVideo(String location)
		 * 
		 * Called when the user clicks on the rewarded-video.
		 */
		public void didClickRewardedVideo(String location) {
			Log.i("ChartBoost",
					String.format("DID CLICK REWARDED VIDEO '%s'",
							location != null ? location : "null"));
		}

		/*
		 * didDisplayRewardedVideo(String location)
		 * 
		 * Called when an rewarded-video has been displayed on the screen.
		 */
		public void didDisplayRewardedVideo(String location) {
			Log.i("ChartBoost",
					String.format("DID DISPLAY REWARDED VIDEO: '%s'",
							location != null ? location : "null"));
		}
	};

	public void onCreate(Activity activity) {
		Chartboost.onCreate(activity);

	}

	/* Forwarded from the activity's onStart; also caches the ads. */
	public void onStart(Activity activity) {
		Chartboost.onStart(activity);
		Chartboost.cacheInterstitial("Default");
		Chartboost.cacheMoreApps("Default");
	}

	/* Forwarded from the activity's onResume. */
	public void onResume(Activity activity) {
		Chartboost.onResume(activity);
	}

	/* Forwarded from the activity's onPause. */
	public void onPause(Activity activity) {
		Chartboost.onPause(activity);
	}

	/* Forwarded from the activity's onStop. */
	public void onStop(Activity activity) {
		Chartboost.onStop(activity);
	}

	/* Forwarded from the activity's onDestroy. */
	public void onDestroy(Activity activity) {
		Chartboost.onDestroy(activity);
	}

}
