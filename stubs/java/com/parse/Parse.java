package com.parse;

import android.content.Context;

/**
 * Stand-in for the Parse push service's setup: no server is reached; it keeps the application
 * context that pushes are delivered in.
 */
public class Parse {

    static Context context;

    /**
     * applicationId and clientKey are ignored here.
     */
    public static void initialize(Context context, String applicationId, String clientKey) {
        Parse.context = context.getApplicationContext();
    }
}
