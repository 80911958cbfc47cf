/*
 * Handles a push broadcast whose extras carry a JSON string under "com.parse.Data". It saves the
 * "content" field to the private "PACMAN" preferences and posts a notification with that text;
 * tapping it opens MYPACMAN. A partial wake lock is held while this runs and is released in
 * finally, even when a JSON read fails.
 */
package com.valvovo.pacman.model;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.util.Log;

import com.valvovo.pacman.MYPACMAN;
import com.valvovo.pacman.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomReceiver extends BroadcastReceiver {
	private static final String TAG = "com.valvovo.pacman.top";
	/**
	 * A fixed id means each new push replaces the previous notification instead of adding another.
	 */
	private static final int NOTIFY_ME_ID = 1500;
	@SuppressLint("Wakelock")
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// A payload that isn't valid JSON throws JSONException, which is only logged, so
			// nothing is saved or shown.
			JSONObject json = new JSONObject(intent.getExtras().getString(
					"com.parse.Data"));
			Log.d("JSOn", json + "");
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
			// The lock is taken before the inner try so the finally can always release it.
			wl.acquire();
			try {
				NotificationManager mgr = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				int icon = R.drawable.icon;
				CharSequence tickerText = context.getResources().getString(R.string.app_name);
				long when = System.currentTimeMillis();

				Notification note = new Notification(icon, tickerText, when);
				SharedPreferences data = context.getSharedPreferences(
						"PACMAN", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = data.edit();
				// A missing "content" field throws here, before anything is saved or shown.
				editor.putString("content", json.getString("content"));
				// commit writes synchronously and returns only after the value is stored.
				editor.commit();

				Intent mIntent = new Intent(context, MYPACMAN.class);
				// Request code 0 and flags 0 mean an existing matching PendingIntent is returned
				// instead of a new one.
				PendingIntent pending = PendingIntent.getActivity(context, 0,
						mIntent, 0);

				note.setLatestEventInfo(context, context.getResources().getString(R.string.app_name),
						json.getString("content"), pending);
				mgr.notify(NOTIFY_ME_ID, note);
			} finally {
				wl.release();
			}
		} catch (JSONException e) {
			// Only JSONException is caught here.
			Log.d(TAG, "JSONException: " + e.getMessage());
		}

	}
}
