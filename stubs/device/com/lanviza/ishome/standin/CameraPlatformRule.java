package com.lanviza.ishome.standin;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test hook of the camera platform stand-in: a JUnit rule that gives every test a fresh, empty
 * {@link CameraPlatform} and a phone on no Wi-Fi network ({@link ShadowPhoneWifi}) (Robolectric calls @Resetter only on shadows its own annotation processor
 * registered, so the reset is done here) and lets a test wait for the platform's asynchronous
 * answers while the main looper runs.
 */
public final class CameraPlatformRule extends ExternalResource {

    private static final long DEFAULT_TIMEOUT_MS = 30_000;

    @Override
    protected void before() {
        CameraPlatform.reset();
        ShadowPhoneWifi.reset();
    }

    @Override
    protected void after() {
        CameraPlatform.reset();
        ShadowPhoneWifi.reset();
    }

    public CameraPlatform platform() {
        return CameraPlatform.get();
    }

    /**
     * Runs the main looper (its clock kept in step with real time, since the platform answers from
     * its own thread) until the condition holds; fails after thirty seconds.
     */
    public void await(String what, BooleanSupplier condition) {
        await(what, DEFAULT_TIMEOUT_MS, condition);
    }

    public void await(String what, long timeoutMs, BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        long last = start;
        while (true) {
            long now = System.currentTimeMillis();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            if (condition.getAsBoolean()) {
                return;
            }
            if (now - start > timeoutMs) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted waiting for " + what);
            }
        }
    }
}
