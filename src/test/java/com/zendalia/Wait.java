/*
 * Polls up to 500 times, 20 ms apart, for about ten seconds. Each round idles the paused main
 * looper so that HWHttpKit's posted callbacks run, and the final assertTrue fails the test on
 * timeout.
 */
package com.zendalia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while the HTTP kit talks to the stand-in server on its own thread. */
public class Wait {
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
