/*
 * Walks one game-over round and prints the resulting screen, using the same helpers the tests use.
 */
package com.valvovo.pacman;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as the README runs it, not a test (the test run leaves it out): the launcher
 * opens the game, the engine's game-over call comes once with the score given as -Dscore, and
 * the screen then showing is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MYPACMAN game = AppRun.launchGame().get();
        // Without -Dscore, the score passed is "0".
        MYPACMAN.showShareScoreDialog(System.getProperty("score", "0"));
        Activity screen = AppRun.next(game);
        // Prints in describe's format: the class's simple name, then each text with a " | "
        // prefix.
        System.out.println(AppRun.describe(screen));
    }
}
