/*
 * Fetches the app's configuration JSON from the ad server in the background and hands it to
 * ServerManager before the splash screen moves on. doInBackground reads the whole response and
 * parses it into the static m_jsonObject. onPostExecute then runs on the UI thread, passes that
 * object to setJsonMap only if parsing succeeded, and always calls startMainActivity, so the app
 * continues even when the request fails.
 */
package com.fenberen.serveradsmanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.gary.texasslot.SplashActivity;
import com.codesnippets4all.json.parsers.JSONParser;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.json.JSONObject;

public class JsonAsynchCall extends AsyncTask<String, Integer, Map<String,String>> 
{
	private static JSONParser jsonParser;
	private static JSONObject m_jsonObject;
	public static String app_ID="113";
	public static String server_URL="https://adserver.example";
	SplashActivity m_SplashActivity = null;
	ServerManager m_serverManager = null;
	
	
	
	public JsonAsynchCall(ServerManager a_serverManager,Activity a_activity)
	{
		 
		// The cast throws ClassCastException unless the caller passes a SplashActivity.
		m_SplashActivity = (SplashActivity) a_activity;
		m_serverManager = a_serverManager;
	}
	@Override
	protected Map<String, String> doInBackground(String... a_appID) {
		// The path comes from the static fields, not from the execute argument; with the defaults
		// it ends in /application/113.
		String url = server_URL+"/application/"+app_ID;
		BufferedReader bufferReader = null;
		try {
			 
			URL requestUrl = new URL(url);
			URLConnection connection = requestUrl.openConnection();
			bufferReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line;
			StringBuilder sb = new StringBuilder();
			while ((line = bufferReader.readLine()) != null) {
				sb.append(line + "\n"); 
			}
			jsonParser=new JSONParser();
			m_jsonObject = new JSONObject(sb.toString()); 

		}
		catch (FileNotFoundException e) {
			Log.i("FileNotFoundException", e.toString());
		}
		catch( Exception e){
			e.printStackTrace();
		}
		finally {
			// Closes the reader and its stream, also when a read or parse fails part way.
			try {
				if (bufferReader != null)
					bufferReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The parsed result travels through the static m_jsonObject, so the returned map is always
		// null.
		return null;
	}
	
	@Override
	protected void onPostExecute(Map<String, String> a_jsonMap) {
		
		
		if(m_jsonObject != null)
		{
			m_serverManager.setJsonMap(m_jsonObject,true);
		}
		m_SplashActivity.startMainActivity();

	}

}
