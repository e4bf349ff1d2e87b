/*
 * Base class for the scenario tests, giving them one shared set of helpers. Screens are built with
 * Robolectric, and the main looper is drained after each action so that posted work and listener
 * callbacks have run before anything is asserted. Navigation follows the intent that the previous
 * screen actually started. Accounts and database data are set up and checked directly through the
 * Firebase auth and database APIs. The app keeps its chosen class, stream, subject and profile in
 * static fields of MainActivity and Choose_AccessType, so clearStatics resets them before every
 * test and one test's picks never leak into the next.
 */
package com.mimenia.lucentinstituteapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Drives the app as its users do: screens are started from the intents the app itself starts.
 * Each test gets a new app, so the stand-ins start from stubs/seed.properties; the app's own
 * static fields are cleared here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before each test in every subclass, and HomeworkTest also calls it in the middle of a
     * test to drop the student picks before setting the teacher ones. Every field is reset to an
     * empty string, not null.
     */
    @Before
    public void clearStatics() {
        MainActivity.teacherClass = MainActivity.teacherStream = MainActivity.teacherSubject = "";
        MainActivity.studentClass = MainActivity.studentStream = MainActivity.studentSubject = "";
        MainActivity.studentName = MainActivity.studentAdmissionNo = MainActivity.studentParentName = "";
        MainActivity.principalClass = MainActivity.principalStream = MainActivity.principalSubject = "";
        Choose_AccessType.code = "";
    }

    /**
     * Runs every task queued on the main looper. The helpers below call it after each action so
     * that listeners, toasts and started intents are in place before the test looks at them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume with the given intent. Idling
     * afterwards completes any work it posted while starting, such as database reads.
     */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen, then recreates it from its saved state, as a rotation does. */
    static <T extends Activity> T rotated(Class<T> screen, Intent intent) {
        // recreate() destroys the resumed activity and builds a new one from its saved instance
        // state, so the instance returned is the rebuilt one.
        T activity = Robolectric.buildActivity(screen, intent).setup().recreate().get();
        idle();
        return activity;
    }

    /** Opens the screen that from started last, as the system would. */
    static Activity follow(Activity from) {
        // Idling first lets a start that a click or callback posted reach the shadow.
        // getNextStartedActivity removes the intent it returns, so two follows on one screen need
        // two starts.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return open(next);
    }

    static Activity open(Intent next) {
        try {
            // The target class is taken from the intent's component, so the intent must be
            // explicit. A ClassNotFoundException becomes an AssertionError, which fails the test
            // without a throws clause.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts MainActivity, lets the splash pass and returns the intent of the screen it opens. */
    static Intent splash() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock by 500 ms and runs whatever MainActivity scheduled
        // within that time. The started intent is returned without being launched, or null if
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(splash).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks the first row whose adapter item equals the text, using its position as the row id
     * too. The list itself is passed as the clicked view. Matching uses equals on the item, so the
     * adapter must hold Strings with exactly that text.
     */
    static void tapRow(Activity activity, int listId, String row) {
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(row + " is not listed");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Converts the EditText's error to a plain String, or null when none is set, so assertions can
     * compare it with literal text.
     */
    static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Answers the file picker that activity opened last with a new file holding content. */
    static Uri pick(Activity activity, String name, String content) throws IOException {
        // Takes and consumes the most recent startActivityForResult intent. The content is written
        // to a file in the app's cache, and its file Uri is delivered back as RESULT_OK data for
        // that same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        Uri uri = Uri.fromFile(file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    /** Makes an account with that role's display name; it stays signed in. */
    static String account(String email, String role) {
        // The display name set here is what the app reads as the role. Every test account shares
        // one fixed password, which the login tests rely on. After idling, the new user is still
        // the current user, and its uid is returned for building Users/... paths.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, "secret1");
        auth.getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(role).build());
        idle();
        return auth.getCurrentUser().getUid();
    }

    static void write(String path, String value) {
        // child accepts a slash-separated path, so the nested nodes of the path are created by
        // this one write.
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    static Object read(String path) {
        // A one-element array lets the anonymous listener hand the value out, because captured
        // locals must be effectively final.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // value[0] is filled only when the listener fires during idle. A missing node yields null,
        // and so does a cancelled read, which is ignored. Object nodes come back as Maps.
        return value[0];
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE. These are the application's preferences, the same files the app
        // itself writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }
}
