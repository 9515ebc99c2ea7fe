package com.gary.texasslot;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.fenberen.serveradsmanager.JsonAsynchCall;
import com.fenberen.serveradsmanager.ServerManager;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServerAdsManagerTest {
	HttpServer server;

	@Before
	public void freshApp() throws Exception {
		// Both statics are cleared so each test fetches again; otherwise a ServerManager left by
		// an earlier test would let the splash open the main screen without a request, as
		// secondSplashOpensMainScreenAtOnce shows.
		ReflectionHelpers.setStaticField(ServerManager.class, "serverManager", null);
		ReflectionHelpers.setStaticField(JsonAsynchCall.class, "m_jsonObject", null);
		JsonAsynchCall.app_ID = "113";
		server = RunApp.startAdServer();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Gives the messages logged under one tag, in order, since the last ShadowLog.reset(); tags
	 * are case-sensitive, so "ChartBoost" and "Chartboost" are separate streams.
	 */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(toList());
	}

	/** Launches the app and returns the main screen, with the log cleared. */
	static Activity main() throws Exception {
		Activity main = RunApp.launch().get();
		ShadowLog.reset();
		return main;
	}

	@Test
	public void splashFetchesConfigurationAndOpensMainScreen() throws Exception {
		ActivityController<? extends Activity> main = RunApp.launch();
		assertTrue(main.get() instanceof BigCasinoSlotsActivity);
		JSONObject configuration = ServerManager.getInstance(null).getJsonMap();
		// The "-113" suffix shows that the parameters came from the file for app id 113.
		assertEquals("cb-app-113", configuration.getJSONObject("parameters").get("chartboost_key"));
	}

	@Test
	public void failedFetchOpensMainScreenWithoutAds() throws Exception {
		JsonAsynchCall.app_ID = "999";
		ActivityController<? extends Activity> main = RunApp.launch();
		assertTrue(main.get() instanceof BigCasinoSlotsActivity);
		assertNull(ServerManager.getInstance(null).getJsonMap());
		// No AppNext line means initads never ran, because the main screen skips ad setup when
		// getJsonMap() is null.
		assertEquals(asList(), logs("AppNext"));
		assertFalse(logs("Chartboost").contains("showInterstitial Default"));
	}

	@Test
	public void secondSplashOpensMainScreenAtOnce() throws Exception {
		main();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(BigCasinoSlotsActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The pause gives any stray request time to reach the server; an empty AdServer log then
		// shows that the second splash made no fetch.
		Thread.sleep(200);
		assertEquals(asList(), logs("AdServer"));
	}

	@Test
	public void initadsReadsParametersAndStartsNetworks() throws Exception {
		RunApp.launch();
		ServerManager manager = ServerManager.getInstance(null);
		assertEquals(asList("Enjoying the slots? Please rate us.", "Rate us", "Rate now"),
				asList(manager.getRateUsMsg(), manager.getRateUsTitle(), manager.getRateUsButton()));
		assertEquals(asList(4, 500, 2, 6, 9, 13), asList(manager.getRateusCounter(), manager.getReviewCoins(),
				manager.getMainMenuCount(), manager.getSpinCount_1_Value(), manager.getSpinCount_2_Value(),
				manager.getSpinCount_3_Value()));
		assertTrue(manager.isIsReviewed());
		// contains rather than equals, because the same tag also records setDelegate and the
		// lifecycle calls.
		assertTrue(logs("Chartboost").contains("startWithAppId app id cb-app-113, signature cb-signature-113"));
		assertEquals(asList("initializeSdk com.gary.texasslot"), logs("AppLovin"));
		assertEquals(asList("new Interstitial key appnext-key-113", "loadAd key appnext-key-113"), logs("AppNext"));
	}

	@Test
	public void showAdsPicksNetworkByFlags() throws Exception {
		Activity main = main();
		ServerManager manager = ServerManager.getInstance(null);
		// "Level up" goes to AppNext, which shows and then loads the next ad, so the log gets two
		// lines.
		manager.showAds(main, "Level up");
		assertEquals(asList("showAd key appnext-key-113", "loadAd key appnext-key-113"), logs("AppNext"));
		manager.showAds(main, "Game over");
		assertEquals(asList("show interstitial on BigCasinoSlotsActivity"), logs("AppLovin"));
		assertEquals(asList(), logs("Chartboost"));
		// With a main menu count of 2, the launch shown in onCreate counts as the first, so the
		// first call here is skipped and the second shows and recaches; see
		// gameLaunchShowsEveryMainMenuCountLaunch.
		manager.showAds(main, "Game launch");
		manager.showAds(main, "Game launch");
		assertEquals(asList("showInterstitial Default", "cacheInterstitial Default"), logs("Chartboost"));
		// The counts are unchanged, so the "Game launch" calls reached no other network.
		assertEquals(2, logs("AppNext").size());
		assertEquals(1, logs("AppLovin").size());
	}

	@Test
	public void gameLaunchShowsEveryMainMenuCountLaunch() throws Exception {
		ActivityController<? extends Activity> main = RunApp.launch();
		assertTrue(logs("Chartboost").contains("showInterstitial Default"));
		ServerManager manager = ServerManager.getInstance(null);
		List<Boolean> shown = new ArrayList<>();
		for (int launch = 0; launch < 4; launch++) {
			ShadowLog.reset();
			manager.showAds(main.get(), "Game launch");
			shown.add(logs("Chartboost").contains("showInterstitial Default"));
		}
		assertEquals(asList(false, true, false, true), shown);
	}

	@Test
	public void showMoreAppsShowsAndCaches() throws Exception {
		Activity main = main();
		ServerManager.getInstance(null).showMoreApps(main, "Main menu");
		assertEquals(asList("showMoreApps Default", "cacheMoreApps Default"), logs("Chartboost"));
	}

	@Test
	public void lifecycleReachesChartboost() throws Exception {
		ActivityController<? extends Activity> main = RunApp.launch();
		main.pause().stop().destroy();
		List<String> calls = logs("Chartboost");
		// The list starts at onStart because onCreate, startWithAppId and setDelegate come
		// earlier; both caches must fall between onStart and onResume.
		assertEquals(asList("onStart BigCasinoSlotsActivity", "cacheInterstitial Default", "cacheMoreApps Default",
				"onResume BigCasinoSlotsActivity", "onPause BigCasinoSlotsActivity", "onStop BigCasinoSlotsActivity",
				"onDestroy BigCasinoSlotsActivity"), calls.subList(calls.indexOf("onStart BigCasinoSlotsActivity"), calls.size()));
		assertTrue(calls.contains("onCreate BigCasinoSlotsActivity"));
	}

	@Test
	public void chartboostDelegateAllowsAndLogs() throws Exception {
		main();
		Chartboost.cacheInterstitial("Level up");
		Chartboost.showInterstitial("Level up");
		Chartboost.cacheMoreApps("Level up");
		Chartboost.showMoreApps("Level up");
		// These lines come from the delegate that ServerManager registers, which logs under
		// "ChartBoost"; the stub's default delegate would log nothing.
		assertEquals(asList("SHOULD REQUEST INTERSTITIAL 'Level up", "DID CACHE INTERSTITIAL 'Level up",
				"SHOULD DISPLAY INTERSTITIAL 'Level up", "DID DISPLAY INTERSTITIAL: ",
				"SHOULD REQUEST MORE APPS: Level up", "DID CACHE MORE APPS: Level up",
				"SHOULD DISPLAY MORE APPS: Level up", "DID DISPLAY MORE APPS: Level up"), logs("ChartBoost"));
	}

	@Test
	public void absentKeysGiveDefaults() throws Exception {
		main();
		ServerManager manager = ServerManager.getInstance(null);
		JSONObject parameters = manager.getJsonMap().getJSONObject("parameters");
		// A missing key yields -1 for an int and null for a string rather than a JSONException.
		assertEquals(-1, manager.getIntegerValue("no_such_key", parameters));
		assertNull(manager.getStringValue("no_such_key", parameters));
	}

	@Test
	public void missingPlacementThrowsBeforeAnyAd() throws Exception {
		Activity main = main();
		// A placement that the configuration lacks throws before any network is called, so all
		// three logs stay empty.
		assertThrows(JSONException.class, () -> ServerManager.getInstance(null).showAds(main, "Bonus round"));
		assertEquals(asList(), logs("Chartboost"));
		assertEquals(asList(), logs("AppNext"));
		assertEquals(asList(), logs("AppLovin"));
	}
}
