package com.parse;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Parse push service's subscriptions, kept on this device: each channel's
 * activity, and the activity for a push with no channel.
 */
public class PushService {

    static final Map<String, Class<? extends Activity>> channels = new HashMap<String, Class<? extends Activity>>();

    static Class<? extends Activity> defaultCallback;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultCallback = cls;
    }

    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        // Recorded only locally, whereas Parse also registers the subscription with its server.
        channels.put(channel, cls);
    }
}
