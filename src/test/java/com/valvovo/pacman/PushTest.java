/*
 * Tests push handling end to end. A broadcast carrying push JSON in the "com.parse.Data" extra is
 * stored in preferences and raises a notification that opens the game, while malformed JSON
 * changes nothing. A top-ten score submitted through the game returns as engine text on the next
 * launch, and a push on the update channel opens the store page.
 */
package com.valvovo.pacman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.parse.ParsePush;

import leaderboard.LeaderboardServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void receive(String data) {
        // The package is set, the way the push stub broadcasts actions, so only this app's
        // receivers get it.
        app.sendBroadcast(new Intent("com.valvovo.pacman.top").setPackage(app.getPackageName()).putExtra("com.parse.Data", data));
        // Receivers run on the main looper, so idling here lets onReceive finish before the
        // asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receivedPushStoresItsContentAndNotifiesWithTheGameToOpen() {
        receive("{\"action\": \"com.valvovo.pacman.top\", \"content\": \"Eve is in the top ten\"}");
        assertEquals("Eve is in the top ten", app.getSharedPreferences("PACMAN", Context.MODE_PRIVATE).getString("content", null));
        // Takes the first posted notification. Its tap intent must name the game activity as its
        // component.
        Notification note = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("PacMan", shadowOf(note).getContentTitle());
        assertEquals("Eve is in the top ten", shadowOf(note).getContentText());
        assertEquals(MYPACMAN.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void badJsonIsOnlyLogged() {
        receive("not json");
        // Nothing is stored and no notification is raised, so the bad input is dropped before
        // either step.
        assertEquals(null, app.getSharedPreferences("PACMAN", Context.MODE_PRIVATE).getString("content", null));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void topTenRankPushReachesTheNextGameStart() throws Exception {
        LeaderboardServer server = AppRun.startServer("[]");
        try {
            // Submits a score of 900 on an empty board and opens the screen the share screen
            // starts. That rank is inside the top ten, so the top-ten push is sent.
            AppRun.next(AppRun.submitFromGame(AppRun.launchGame().get(), "900", "eve"));
        } finally {
            server.stop();
        }
        // Lets the top-ten broadcast be received and stored before the next launch reads it.
        shadowOf(Looper.getMainLooper()).idle();
        String engine = AppRun.engine(() -> AppRun.launchGame());
        // The player name arrives upper-cased inside the fixed top-ten message.
        assertTrue(engine, engine.contains("engine: notifyTop10(EVE's joint top10 best players.\nNow is your turn.Touch to go!)"));
        assertEquals("", app.getSharedPreferences("PACMAN", Context.MODE_PRIVATE).getString("content", null));
    }

    @Test
    public void updatePushOpensTheStorePage() throws Exception {
        ParsePush push = new ParsePush();
        push.setChannel("NewUpdate");
        push.setData(new JSONObject().put("alert", "A new version is out"));
        // Data without an "action" starts the activity subscribed to the channel. The app must
        // already have subscribed during start, or nothing is started.
        push.sendInBackground();
        // Watches the application, since the push starts the activity from the application
        // context.
        Activity market = AppRun.next(app);
        assertEquals(MarketActivity.class, market.getClass());
        // The store screen finishes itself right after starting the view intent.
        assertTrue(market.isFinishing());
        Intent store = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI carries the package name of the app under test as its id.
        assertEquals(Uri.parse("market://details?id=com.valvovo.pacman"), store.getData());
    }
}
