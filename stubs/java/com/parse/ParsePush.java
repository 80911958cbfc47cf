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

    public void sendInBackground() {
        Class<?> activity = channel == null ? PushService.defaultCallback : PushService.channels.get(channel);
        if (activity == null) {
            return;
        }
        String action = data.optString("action", null);
        Intent intent = action == null ? new Intent(Parse.context, activity) : new Intent(action);
        intent.putExtra("com.parse.Data", data.toString());
        if (action == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Parse.context.startActivity(intent);
        } else {
            Parse.context.sendBroadcast(intent.setPackage(Parse.context.getPackageName()));
        }
    }
}
