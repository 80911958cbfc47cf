/*
 * Checks two helpers. The system properties lookup returns the configured home page for its key
 * and null for an unknown key, and the network check reports a connection until every network is
 * marked disconnected.
 */
package com.valvovo.pacman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valvovo.pacman.system.SystemManager;
import com.valvovo.pacman.ultils.CheckNetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpersTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void systemPropertiesGiveAPresentKeyAndNullForAnAbsentOne() {
        SystemManager manager = SystemManager.getInstance(app);
        assertEquals("market://details?id=com.valvovo.pacman", manager.getSystemProperties("home_page"));
        assertNull(manager.getSystemProperties("no_such_key"));
    }

    @Test
    public void networkCheckFollowsTheConnectedNetworks() {
        // Robolectric's default device starts out with a connected network.
        assertTrue(new CheckNetworkUtils(app).isConnectingToInternet());
        AppRun.disconnect();
        // A new checker, built after the disconnect, reads the changed state.
        assertFalse(new CheckNetworkUtils(app).isConnectingToInternet());
    }
}
