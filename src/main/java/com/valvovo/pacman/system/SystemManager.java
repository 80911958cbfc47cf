/*
 * Holds one app-wide set of lazily built services: bundled properties, a page controller, the
 * ApiSender and the API clients. The first Context passed to getInstance is kept for assets,
 * settings and client creation. getApiSender reads the device ID and two property keys, so
 * system.properties must be in assets before any request is made.
 */
package com.valvovo.pacman.system;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.valvovo.pacman.basenet.ApiSender;
import com.valvovo.pacman.basenet.IApiClient;
import com.valvovo.pacman.controller.ActivityPageController;
import com.valvovo.pacman.net.PacManApiClient;

import java.util.HashMap;
import java.util.Properties;

public class SystemManager {

	private static final String LOG_TAG = "SystemManager";

	private static SystemManager instance;

	private Context context;

	private Properties properties;

	private ActivityPageController activityPageController;

	private ApiSender apiSender;

	/**
	 * Nen sua luong load cac API Client tai day
	 */

	private HashMap<Class<?>, IApiClient> apiClients;

	private SystemManager(Context contextIn) {
		context = contextIn;
		apiClients = new HashMap<Class<?>, IApiClient>();
	}

	/**
	 * Later calls return the first instance and ignore their context.
	 */
	public static SystemManager getInstance(Context context) {
		if (instance == null) {
			instance = new SystemManager(context);
		}

		return instance;
	}

	public Properties getSystemProperties() {
		// Stays null while the asset can't be read, so each call tries the load again.
		if (properties == null) {
			properties = SystemProperties.load(context.getAssets());
		}

		return properties;
	}

	public String getSystemProperties(String key) {
		String value = null;

		Properties prop = getSystemProperties();

		if (prop == null) {
			Log.e(LOG_TAG, "Couldn't find system.properties file, check your assets.");
		} else {
			// A missing key, or a missing file, gives null.
			if (prop.containsKey(key)) {
				value = prop.getProperty(key);
			}
		}

		return value;
	}

	public ActivityPageController getActivityPageController() {
		if (activityPageController == null) {
			activityPageController = new ActivityPageController();
		}

		return activityPageController;
	}

	/**
	 * The ANDROID_ID from secure settings, used as the udid.
	 */
	public String getDeviceUDID() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public ApiSender getApiSender() {
		if (apiSender == null) {
			String udid = getDeviceUDID();
			// TODO: Add a function to get auid here
			String auid = "dummy_auid";
			String api_secret_key = getSystemProperties("api_secret_key");
			String api_base_url = getSystemProperties("api_base_url");

			// Built once; a missing property key is passed on as null.
			apiSender = ApiSender.getInstance(udid, auid, api_secret_key, api_base_url);
		}

		return apiSender;
	}

	public PacManApiClient getWmApiClient() {
		// One client per class. It is made with the context constructor, so its requests go
		// through getApiSender.
		if (!apiClients.containsKey(PacManApiClient.class)) {
			PacManApiClient apiClient = new PacManApiClient(context);
			apiClients.put(PacManApiClient.class, apiClient);
		}

		// The cast holds because only this method stores a value under this key.
		return (PacManApiClient) apiClients.get(PacManApiClient.class);
	}
}
