/*
 * Sends the player straight on to the store listing: onCreate starts a view intent for this
 * package's store page and then finishes itself at once.
 */
package com.valvovo.pacman;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opened by a push on the NewUpdate channel: sends the player to this app's store page.
 */
public class MarketActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		finish();
	}
}
