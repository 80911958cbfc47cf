/*
 * Runs the shared API sender against a local leaderboard server. A news call returns the server's
 * reply with its data array, and once the server is stopped the same call yields an empty object
 * instead of throwing. A second test pins the output format of the digest helper.
 */
package com.valvovo.pacman;

import static org.junit.Assert.assertEquals;

import com.valvovo.pacman.basenet.ApiSender;
import com.valvovo.pacman.system.SystemManager;

import leaderboard.LeaderboardServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Taken from the singleton manager, so both tests drive the same sender instance the app
     * itself uses.
     */
    private final ApiSender sender = SystemManager.getInstance(RuntimeEnvironment.getApplication()).getApiSender();

    @Test
    public void callSendsTheSignedQueryAndGetsTheReplyOrAnEmptyObject() throws Exception {
        LeaderboardServer server = AppRun.startServer("[{\"news_type\": \"EVENT\", \"content_en\": \"Maze race\", \"created\": \"2026-11-02 20:00:00\"}]");
        try {
            JSONObject reply = sender.call(new JSONObject().put("action", "news"));
            assertEquals("Maze race", reply.getJSONArray("data").getJSONObject(0).getString("content_en"));
        } finally {
            server.stop();
        }
        // The server is stopped here, so the failed call must come back as a JSONObject with no
        // keys at all.
        assertEquals(0, sender.call(new JSONObject().put("action", "news")).length());
    }

    @Test
    public void accessKeyDigestIsLowerCaseMd5Hex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", sender.createDigest("abc"));
    }
}
