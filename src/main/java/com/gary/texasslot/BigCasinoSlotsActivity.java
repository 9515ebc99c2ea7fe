package com.gary.texasslot;

import android.app.Activity;
import android.os.Bundle;

import com.fenberen.serveradsmanager.ServerManager;

import org.json.JSONException;

/**
 * Main screen: starts the ad networks with the fetched configuration, shows the game launch
 * interstitial and forwards its lifecycle to ServerManager.
 */
public class BigCasinoSlotsActivity extends Activity {
	ServerManager m_serverManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the manager the splash created; this screen is opened only after the splash's
		// fetch is over.
		m_serverManager = ServerManager.getInstance(null);
		// With no configuration received the screen opens without ads.
		if (m_serverManager.getJsonMap() != null) {
			try {
				// Networks are started before the first show. A JSONException from either skips
				// the launch ad but leaves the screen open.
				m_serverManager.initads(this);
				m_serverManager.showAds(this, "Game launch");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		m_serverManager.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_serverManager.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_serverManager.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		m_serverManager.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		m_serverManager.onDestroy(this);
	}
}
