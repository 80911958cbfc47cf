/*
 * Tests the game activity's link to the engine. Stored push text is handed over once at start,
 * pause and resume are reported, the banner is the view from the main layout, and dp conversion
 * follows screen density.
 */
package com.valvovo.pacman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Test
    public void storedPushContentGoesToTheEngineOnceAndIsClearedAndLaterResumesAreTold() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PACMAN", Context.MODE_PRIVATE).edit().putString("content", "ANNA's joint top10. ").commit();
        String engine = AppRun.engine(() -> {
            AppRun.launchGame().pause().resume();
            // Keeps the capture open for a second after the resume, so later engine output is
            // still caught.
            SystemClock.sleep(1000);
        });
        // The stored text reaches the engine with "Touch to go!" appended.
        assertTrue(engine, engine.contains("engine: notifyTop10(ANNA's joint top10. Touch to go!)"));
        assertTrue(engine, engine.contains("engine: OnPause(P)"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // exact number of matches. Exactly one OnResume(P) must appear across launch, pause and
        // resume.
        assertEquals(engine, 1, engine.split("engine: OnResume\\(P\\)", -1).length - 1);
        // The stored content is left as an empty string rather than removed.
        assertEquals("", app.getSharedPreferences("PACMAN", Context.MODE_PRIVATE).getString("content", null));
    }

    @Test
    public void engineAddsTheBannerOfLayoutMain() {
        MYPACMAN game = AppRun.launchGame().get();
        game.setupAds();
        game.addAds(Gravity.BOTTOM, 320, 50);
        // Must be the same instance: the banner field has to be the view inflated from the layout,
        // not a new one.
        assertSame(game.bannerAdView, game.findViewById(R.id.imAdview));
    }

    @Test
    public void dpToPxScalesByHorizontalDpi() {
        // xhdpi is 320 dpi, twice the 160 baseline, so 10 dp gives 20 px.
        RuntimeEnvironment.setQualifiers("xhdpi");
        MYPACMAN game = Robolectric.buildActivity(MYPACMAN.class).setup().get();
        assertEquals(20, game.dpToPx(10));
    }
}
