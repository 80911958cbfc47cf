package net.talterel.sdk;

import android.content.Context;

import net.talterel.sdk.exception.AdcSecurityException;

/** Stand-in for the talterel ad SDK's controller: it only records that it was initialised. */
public class AdcController {

    private static boolean instance;

    public static void initialize(Context context) throws AdcSecurityException {
        instance = true;
    }

    public static boolean isInstance() {
        return instance;
    }
}
