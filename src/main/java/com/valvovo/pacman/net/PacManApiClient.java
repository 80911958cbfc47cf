/*
 * Builds ranking and news requests for a game server and returns the parsed JSON replies. Each
 * request method takes base parameters from the shared ApiSender and nests its own fields under
 * client_query. It sends the whole object as one string through sendGet to the base URL, then
 * parses the reply. A failure gives an empty JSONObject rather than null. Clients come either from
 * the context constructor or from the static getInstance methods, which wrap ApiSender's own
 * singleton.
 */
package com.valvovo.pacman.net;

import android.content.Context;

import com.valvovo.pacman.basenet.ApiSender;
import com.valvovo.pacman.basenet.BaseApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PacManApiClient extends BaseApiClient {

	private static PacManApiClient instance = null;

	/**
	 * Sends through the ApiSender that SystemManager builds, set in the base class.
	 */
	public PacManApiClient(Context context) {
		super(context);
	}

	public JSONObject putRanking(String nick_name, String score, String action) {
		// Starts empty, so a null response or a JSON error returns {} instead of null, and callers
		// must check for the keys they need.
		JSONObject json = new JSONObject();

		String url = apiSender.getApiBaseUrl();

		try {
			JSONObject jsonParam = apiSender.createJSONParam();

			// For example, putRanking("abc", "120", "submit") nests
			// {"nickname":"abc","score":"120","action":"submit"}, and the score travels as a
			// string.
			JSONObject queryStr = new JSONObject();
			queryStr.put("nickname", nick_name);
			queryStr.put("score", score);
			queryStr.put("action", action);

			jsonParam.put("client_query", queryStr);

			String paramString = jsonParam.toString();

			String response = apiSender.sendGet(url, paramString);

			if (response != null) {
				// Assigned only after the whole reply parses, so malformed text leaves the empty
				// object in place.
				json = new JSONObject(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	public JSONObject getRanking(String action) {
		JSONObject json = new JSONObject();

		String url = apiSender.getApiBaseUrl();

		try {
			JSONObject jsonParam = apiSender.createJSONParam();

			JSONObject queryStr = new JSONObject();
			queryStr.put("action", action);

			jsonParam.put("client_query", queryStr);

			String paramString = jsonParam.toString();

			String response = apiSender.sendGet(url, paramString);

			if (response != null) {
				json = new JSONObject(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	public JSONObject getNews(String action) {
		JSONObject json = new JSONObject();

		String url = apiSender.getApiBaseUrl();

		try {
			JSONObject jsonParam = apiSender.createJSONParam();

			JSONObject queryStr = new JSONObject();
			queryStr.put("action", action);

			jsonParam.put("client_query", queryStr);

			String paramString = jsonParam.toString();

			String response = apiSender.sendGet(url, paramString);

			if (response != null) {
				json = new JSONObject(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	/* Chỗ này xử lý Singleton */

	protected PacManApiClient(ApiSender apiSender) {
		this.apiSender = apiSender;
	}

	public static PacManApiClient getInstance() {
		if (instance == null) {
			instance = new PacManApiClient(ApiSender.getInstance());
		}
		return instance;
	}

	/**
	 * The arguments are used only on the first call; once an instance exists, they are ignored.
	 */
	public static PacManApiClient getInstance(String udid, String auid, String api_secret_key, String apiBaseUrl) {
		if (instance == null) {
			instance = new PacManApiClient(ApiSender.getInstance(udid, auid, api_secret_key, apiBaseUrl));
		}

		return instance;
	}

}
