package net.talterel.sdk.activity;

import android.app.Activity;

/** Stand-in for the talterel ad SDK's list of other games: an empty screen. */
public class AdcViewListActivity extends Activity {
}
