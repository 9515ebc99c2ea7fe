package com.gary.texasslot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import adserver.AdServer;

import com.fenberen.serveradsmanager.JsonAsynchCall;
import com.fenberen.serveradsmanager.ServerManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric (README's run command): the ad-server stand-in on loopback,
 * then the launcher activity from the manifest, and the activity it starts, through to destroy.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	/** Opens the activity that an intent names, as Android does. */
	static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		// Robolectric does not start an activity that another one started, so it is built here
		// from the intent's component.
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
	}

	/** Launches the app and returns the activity that its splash started once the fetch is over. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Uses the launcher activity declared in the manifest, as a device would.
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
		Intent next = null;
		// The fetch runs off the main thread, so the main looper is idled every 20 ms for up to 10
		// s until the splash has started its next activity. If none starts in time, next stays
		// null and open throws a NullPointerException.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		return open(next);
	}

	static HttpServer startAdServer() throws Exception {
		HttpServer server = AdServer.start(new File("stubs/adserver"));
		JsonAsynchCall.server_URL = "http://127.0.0.1:" + server.getAddress().getPort();
		return server;
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		HttpServer server = startAdServer();
		launch().pause().stop().destroy();
		server.stop(0);
		// Gives the singleton that the run created, with the configuration it fetched.
		ServerManager manager = ServerManager.getInstance(null);
		System.out.println("ServerManager: rate us '" + manager.getRateUsTitle() + "' / '" + manager.getRateUsMsg()
				+ "' / '" + manager.getRateUsButton() + "', counter " + manager.getRateusCounter() + ", review coins "
				+ manager.getReviewCoins() + ", main menu count " + manager.getMainMenuCount() + ", spin counts "
				+ manager.getSpinCount_1_Value() + " " + manager.getSpinCount_2_Value() + " "
				+ manager.getSpinCount_3_Value() + ", reviewed " + manager.isIsReviewed());
	}
}
