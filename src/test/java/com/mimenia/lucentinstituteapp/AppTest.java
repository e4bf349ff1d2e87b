package com.mimenia.lucentinstituteapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the app as its users do: screens are started from the intents the app itself starts.
 * Each test gets a new app, so the stand-ins start from stubs/seed.properties; the app's own
 * static fields are cleared here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void clearStatics() {
        MainActivity.teacherClass = MainActivity.teacherStream = MainActivity.teacherSubject = "";
        MainActivity.studentClass = MainActivity.studentStream = MainActivity.studentSubject = "";
        MainActivity.studentName = MainActivity.studentAdmissionNo = MainActivity.studentParentName = "";
        MainActivity.principalClass = MainActivity.principalStream = MainActivity.principalSubject = "";
        Choose_AccessType.code = "";
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that from started last, as the system would. */
    static Activity follow(Activity from) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
