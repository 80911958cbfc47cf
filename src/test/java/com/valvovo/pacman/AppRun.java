/*
 * Test helpers that drive the app through Robolectric much as a device would. launchGame builds
 * the main game activity from the package's launch intent. next waits, running the main looper,
 * until an activity has asked to start another, then builds and sets up that one, so a test walks
 * from screen to screen in order. close hands a finished screen's result back to its caller, and
 * engine captures what is written to System.err during an action. click, describe and texts walk
 * the view tree by displayed text, and waitFor is the shared polling loop the others rely on.
 */
package com.valvovo.pacman;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvovo.pacman.system.SystemManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import leaderboard.LeaderboardServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as Android would: the launcher's start, and each screen an activity starts. */
final class AppRun {

    /**
     * setup() runs create, start, resume and visible, so the game comes back in its resumed state,
     * as after a tap on the launcher icon.
     */
    static ActivityController<MYPACMAN> launchGame() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the intent the package manager resolves for this package, so these tests also
        // depend on the manifest's launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MYPACMAN.class, launch).setup();
    }

    /** The engine's game-over call on the running game, then the name typed in and submitted. */
    static Activity submitFromGame(MYPACMAN game, String score, String name) {
        // A static call on the class, with no instance passed. The running game is expected to
        // start the share screen in response, and next then picks that screen up.
        MYPACMAN.showShareScoreDialog(score);
        // Blocks, up to the waitFor limit, until the game has started an activity, then builds and
        // sets up that share screen.
        Activity share = next(game);
        ((EditText) share.findViewById(R.id.edt_player_name)).setText(name);
        click(share, "SUBMIT");
        return share;
    }

    /** The stand-in leaderboard server where system.properties points, with these news items. */
    static LeaderboardServer startServer(String newsJson) throws Exception {
        // Each call makes a new temp file holding the JSON the server will serve as news, written
        // as UTF-8 bytes.
        Path news = Files.createTempFile("news", ".json");
        Files.write(news, newsJson.getBytes(StandardCharsets.UTF_8));
        // The server gets the same properties object the app reads its settings from, so the app's
        // configured API address reaches it without extra setup.
        return new LeaderboardServer(SystemManager.getInstance(RuntimeEnvironment.getApplication()).getSystemProperties(), news);
    }

    /** Runs the main thread until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        // Runs at most 1000 rounds of an idle plus a 10 ms sleep, which gives the ten-second cap.
        // The condition is checked before each round, so a condition that already holds costs no
        // time.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            // Runs the queued main-looper tasks, so results that background threads post back are
            // delivered between checks.
            shadowOf(Looper.getMainLooper()).idle();
            // Skips the sleep once idling has made the condition true.
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Turns an interrupt into a test failure.
                    throw new AssertionError(e);
                }
            }
        }
        // Fails with "timed out" if the condition still does not hold after the last round.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** What the engine's native library prints while the action runs. */
    static String engine(Runnable action) {
        // System.err is swapped for a buffer while the action runs, and the finally block restores
        // it even if the action throws.
        PrintStream err = System.err;
        ByteArrayOutputStream engine = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once.
        System.setErr(new PrintStream(engine, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        // Decoded with the platform default charset.
        return engine.toString();
    }

    /** Every network this device has is disconnected. */
    static void disconnect() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks every NetworkInfo the shadow connectivity manager reports as disconnected, so
        // later connectivity checks in the same test see no connection.
        for (NetworkInfo info : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Opens the activity that from starts next, once it has started one. */
    static Activity next(ContextWrapper from) {
        // peek leaves the intent queued while the wait runs. get then removes it, so each started
        // activity is opened only once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Builds the class named in the intent, using that same intent, so the extras the caller
        // set reach the new screen's onCreate.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name an explicit component, because an implicit intent has no class
            // name to load.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a finished activity's result to the one that started it, and destroys it. */
    static void close(Activity finished, Activity caller) {
        // Only a screen that has already called finish() may be closed.
        assertTrue(finished.isFinishing());
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnDestroy(finished);
        // Delivers the finished screen's result code and data to the caller, matched by the intent
        // that started it, so the caller's onActivityResult runs as it would on a device.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Clicks the view that shows this text. */
    static void click(Activity activity, String text) {
        // Searches depth-first from the decor view. The first view whose text equals the given
        // text exactly, case included, wins.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        // performClick returns false when no click listener is set, so this also fails for text
        // that is shown but not clickable.
        assertTrue(view.performClick());
    }

    private static View find(View view, String text) {
        // Button and EditText are TextViews, so button labels match too.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof test in the loop condition makes a leaf view fall straight through to
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity's name and the texts of its views, in layout order. */
    static String describe(Activity activity) {
        // For example, an activity class X with text views showing A and B gives "X | A | B".
        return activity.getClass().getSimpleName() + texts(activity.getWindow().getDecorView());
    }

    static String texts(View view) {
        // A TextView ends the descent: its text is returned with a " | " prefix.
        if (view instanceof TextView) {
            return " | " + ((TextView) view).getText();
        }
        StringBuilder texts = new StringBuilder();
        // Any other view contributes its children's texts in child order. A view with no text and
        // no children gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
