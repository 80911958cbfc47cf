/*
 * At process start, loads system.properties from the app's assets and uses it to create the shared
 * API client with the two ids, the secret key and the base URL. It then initializes Parse push
 * with the app id and client key. If the file can't be loaded, only an error is printed and none
 * of this setup runs.
 */
package com.valvovo.pacman;

import android.app.Application;
import android.util.Log;

import com.valvovo.pacman.net.PacManApiClient;
import com.valvovo.pacman.system.SystemProperties;
import com.parse.Parse;
import com.parse.PushService;

import java.util.Properties;

// App khoi tao du lieu
public class BootstrapApp extends Application {

    final static String TAG = BootstrapApp.class.toString();

    public BootstrapApp() {

    }

    @Override
    public void onCreate() {

        Properties prop = SystemProperties.load(getAssets());
        if (prop == null) System.err.print("Couldn't find system.properties file, check your assets.");
        else {
            String udid = prop.getProperty("udid");
            String auid = prop.getProperty("auid");
            String api_secret_key = prop.getProperty("api_secret_key");
            String apiBaseUrl = prop.getProperty("api_base_url");

            // Create single ApiClient
            PacManApiClient.getInstance(udid, auid, api_secret_key, apiBaseUrl);
            Log.i("thong tin ", udid + "\n" + auid + "\n" + apiBaseUrl + "\n");


            String app_id = prop.getProperty("app_id");
            String client_key = prop.getProperty("client_key");
            Parse.initialize(this, app_id, client_key);

            // Pushes with no channel of their own open MYPACMAN. The TOP10 channel also opens
            // MYPACMAN, while NewUpdate opens MarketActivity.
            PushService.setDefaultPushCallback(this, MYPACMAN.class);

            PushService.subscribe(this, "TOP10", MYPACMAN.class);
            PushService.subscribe(this, "NewUpdate", MarketActivity.class);
        }


    }
}
