/*
 * Checks that app start alone, with no setup in the test, leaves the shared API sender configured
 * with the base URL and device id taken from system properties.
 */
package com.valvovo.pacman;

import static org.junit.Assert.assertEquals;

import com.valvovo.pacman.basenet.ApiSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpTheApiClientFromSystemProperties() {
        ApiSender sender = ApiSender.getInstance();
        assertEquals("http://127.0.0.1:18765/api", sender.getApiBaseUrl());
        assertEquals("pacman-device", sender.getUdid());
    }
}
