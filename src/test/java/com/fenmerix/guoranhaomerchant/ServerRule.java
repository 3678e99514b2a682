package com.fenmerix.guoranhaomerchant;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the merchant server stand-in (stubs/server) for a test, from its seed state, and lets the
 * main looper run while the app's requests come back.
 */
public class ServerRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        MerchantServer.start();
        MerchantServer.reset();
    }

    /** Runs the main looper (and its clock) until the condition holds, 10 s at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    /** Runs the main looper for the given time, letting background replies arrive. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
