/*
 * Starts activities from a Context that has to be an Activity. A failed cast, or any launch error
 * such as no activity matching the intent, is caught and only printed.
 */
package com.valvovo.pacman.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityPageController {
		
	public void start(Context context, Class<?> activityClass) {
		try {
			Intent intent = new Intent(context, activityClass);
			((Activity) context).startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Wraps the intent in a system chooser whose dialog shows title.
	 */
	public void start(Context context, Class<?> activityClass, String title) {
		try {
			Intent intent = new Intent(context, activityClass);
			((Activity) context).startActivity(Intent.createChooser(intent, title));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The chooser wraps the given intent, and the result comes back to that activity's
	 * onActivityResult under requestCode.
	 */
	public void startForResult(Context context, Intent intent, int requestCode, String title) {
		try {
			((Activity) context).startActivityForResult(Intent.createChooser(intent, title), requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Launches the intent directly, with no chooser.
	 */
	public void startForResult(Context context, Intent intent, int requestCode) {
		try {
			((Activity) context).startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
