package com.parse;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for a Parse push: delivered on this device only, when its channel is subscribed. Data
 * with an "action" is broadcast as that action within this package; other data starts the
 * channel's activity. Either way the JSON is under the extra "com.parse.Data".
 */
public class ParsePush {

    private String channel;

    private JSONObject data;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * Runs synchronously before returning, whereas Parse's sendInBackground sends through its
     * server asynchronously.
     */
    public void sendInBackground() {
        Class<?> activity = channel == null ? PushService.defaultCallback : PushService.channels.get(channel);
        if (activity == null) {
            return;
        }
        String action = data.optString("action", null);
        if (action != null) {
            Parse.context.sendBroadcast(new Intent(action).setPackage(Parse.context.getPackageName())
                    .putExtra("com.parse.Data", data.toString()));
        } else {
            Parse.context.startActivity(new Intent(Parse.context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("com.parse.Data", data.toString()));
        }
    }
}
