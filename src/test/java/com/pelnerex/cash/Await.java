/*
 * Drives Robolectric's main looper from the test thread so that work posted back from background
 * threads runs. until is the core loop, and value subscribes and then waits through it.
 * withoutCrash catches failures that Rx passes to the thread's uncaught-exception handler.
 */
package com.pelnerex.cash;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * Requests run on Rx io threads and answer on the main looper: these run the looper, advancing its
 * clock, until the app has answered.
 */
public final class Await {

    private Await() {
    }

    /** Runs the main looper's tasks that are due, without moving its clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper at least once, then until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        // The 10 s limit is wall-clock time, not the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves the looper's clock 20 ms so delayed tasks come due, then sleeps 10
            // ms of real time so background threads can deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean());
    }

    /**
     * Runs the action with the current thread's uncaught-exception handler swapped for one that keeps
     * the exception (Rx hands a crash in a main-thread callback to it); fails if one was handed over.
     */
    public static void withoutCrash(Runnable action) {
        Throwable[] crash = {null};
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action does not leave the swapped handler in
            // place.
            thread.setUncaughtExceptionHandler(was);
        }
        assertNull(crash[0]);
    }

    /** The first value of a provider call (they deliver on the main thread); fails on error. */
    @SuppressWarnings("unchecked")
    public static <T> T value(Observable<T> observable) {
        final Object[] box = new Object[2];
        final boolean[] done = {false};
        // Each value overwrites box[0], so the last value delivered before completion is returned.
        // Either an error or completion sets done; with neither, until times out.
        observable.subscribe(v -> box[0] = v, e -> { box[1] = e; done[0] = true; }, () -> done[0] = true);
        until(() -> done[0]);
        if (box[1] != null) throw new AssertionError((Throwable) box[1]);
        return (T) box[0];
    }
}
