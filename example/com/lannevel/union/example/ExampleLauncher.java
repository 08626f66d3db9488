/*
 * Lets the example run as a plain Java program: main runs the class's single JUnit test through
 * JUnitCore, prints each failure trace and exits 0 on success or 1 otherwise.
 */
package com.lannevel.union.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs ExampleActivity under Robolectric, the Android host here: `mvn -q test-compile exec:exec@example`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ExampleLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // setup creates, starts and resumes ExampleActivity, so onCreate issues the splash
        // request; idling the main looper then runs whatever was queued on it.
        Robolectric.buildActivity(ExampleActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
