/*
 * Replaces SystemClock.sleep with a real Thread.sleep while keeping the rest of the paused-clock
 * shadow.
 */
package com.valvovo.pacman;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep as Android has it: the calling thread waits. Robolectric's own only moves its
 * clock on, which would make the screens' blink threads spin.
 */
@Implements(SystemClock.class)
public class SleepingSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the sleeping thread can still
            // see it and stop.
            Thread.currentThread().interrupt();
        }
    }
}
