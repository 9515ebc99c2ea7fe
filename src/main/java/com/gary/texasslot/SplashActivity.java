package com.gary.texasslot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenberen.serveradsmanager.ServerManager;

/**
 * Launcher screen: asks ServerManager for the ad configuration, which opens the main screen
 * once the fetch is over.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first launch starts the fetch. A later splash opens the main screen at once, with no
		// second request.
		ServerManager.getInstance(this);
	}

	/**
	 * finish() takes the splash off the back stack.
	 */
	public void startMainActivity() {
		startActivity(new Intent(this, BigCasinoSlotsActivity.class));
		finish();
	}
}
