/*
 * Reports whether any network known to the system ConnectivityManager is currently connected,
 * using the Context given at construction.
 */
package com.valvovo.pacman.ultils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkUtils {
	private Context mcontext;

	public CheckNetworkUtils(Context con) {
		mcontext = con;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) mcontext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {

			System.out.println("===connectivity khac null");
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			System.out.println("===connectivity khac null: + " + info);
			if (info != null) {
				// Returns true at the first CONNECTED entry; a missing service, a null array or no
				// connected entry gives false.
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						System.out.println("===connectivity khac null: connec");
						return true;
					}
				}
			}
		}
		return false;
	}
}
