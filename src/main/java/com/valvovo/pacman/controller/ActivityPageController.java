package com.valvovo.pacman.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityPageController {
		
	public void start(Context context, Class<?> clsnm) {
		try {
			Intent stg = new Intent(context, clsnm);
			((Activity) context).startActivity(stg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void start(Context context, Class<?> clsnm, String title) {
		try {
			Intent stg = new Intent(context, clsnm);
			((Activity) context).startActivity(Intent.createChooser(stg, title));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void startForResult(Context context, Intent stg, int requestCode, String title) {
		try {
			((Activity) context).startActivityForResult(Intent.createChooser(stg, title), requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startForResult(Context context, Intent stg, int requestCode) {
		try {
			((Activity) context).startActivityForResult(stg, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
