/*
 * Robolectric tests that walk a teacher through the app: choosing class, stream and subject,
 * signing in, choosing a pre-primary subject after sign-in, sharing notes and holding a live
 * lecture. Each test launches an activity, drives it with the AppTest helpers, and checks what it
 * leaves behind: toasts, field errors, the next started intent, the static choice fields of
 * MainActivity, the teacher preferences and the in-memory database. Several tests begin with
 * HomeworkTest.teacher(), so their expected paths and values follow the choice it sets up. Sign-in
 * expects the account and password typed here to be known to the auth.
 */
package com.mimenia.lucentinstituteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.Map;

import us.zoom.sdk.ZoomSDK;

public class TeacherTest extends AppTest {

    @Test
    public void pickOpensTeacherLoginOnlyWhenComplete() {
        Choose_AccessType choose = launch(Choose_AccessType.class, new Intent());
        // With nothing chosen, proceed must only show the toast and start nothing.
        click(choose, R.id.teacherLoginProceedButton);
        assertEquals("Please Select Class, Stream & Subject", toast());

        tapRow(choose, R.id.teacherSelectStreamListView, "Class 1st");
        tapRow(choose, R.id.teacherSelectSemesterListView, "General Studies");
        tapRow(choose, R.id.teacherSelectSubjectListView, "EVS");
        // Choosing a different class after a subject resets the later choices: the next proceed
        // starts nothing and the subject list is left with no rows, so stream and subject have to
        // be chosen again.
        tapRow(choose, R.id.teacherSelectStreamListView, "Class 9th");
        click(choose, R.id.teacherLoginProceedButton);
        assertNull(shadowOf(choose).getNextStartedActivity());
        assertEquals(0, ((ListView) choose.findViewById(R.id.teacherSelectSubjectListView)).getAdapter().getCount());

        tapRow(choose, R.id.teacherSelectSemesterListView, "General Studies");
        tapRow(choose, R.id.teacherSelectSubjectListView, "Physics");
        click(choose, R.id.teacherLoginProceedButton);
        // Class 9th, General Studies and Physics form a complete choice, so Teacher_Login starts
        // and the choice is held in the static MainActivity fields.
        assertEquals(Teacher_Login.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Physics", MainActivity.teacherSubject);

        // A second complete choice under another class checks that teacherStream follows the new
        // stream, not only the subject.
        tapRow(choose, R.id.teacherSelectStreamListView, "Class 12th");
        tapRow(choose, R.id.teacherSelectSemesterListView, "Commerce");
        tapRow(choose, R.id.teacherSelectSubjectListView, "Accountancy");
        click(choose, R.id.teacherLoginProceedButton);
        assertEquals(Teacher_Login.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Commerce", MainActivity.teacherStream);
    }

    @Test
    public void loginSavesThePickAndOpensTheDashboard() {
        // The assertions below expect the choice set up here to be General Studies and Physics.
        HomeworkTest.teacher();
        Teacher_Login login = launch(Teacher_Login.class, new Intent());
        // An empty email is caught before any sign-in, as an error on the email field rather than
        // a toast.
        click(login, R.id.teacherLoginButton);
        assertEquals("Please Provide Email Address", error(login, R.id.teacherEmailEditText));
        type(login, R.id.teacherEmailEditText, "teacher@school.test");
        // A known email with the wrong password must give the failure toast and no dashboard.
        type(login, R.id.teacherPasswordEditText, "wrong");
        click(login, R.id.teacherLoginButton);
        assertEquals("Login Failed.", toast());

        type(login, R.id.teacherPasswordEditText, "teacher123");
        click(login, R.id.teacherLoginButton);
        // On success the choice is written to the teacher preferences under Teacher_Semester and
        // Teacher_Subject.
        assertEquals("General Studies", prefs(MainActivity.TEACHER_PREFS_NAME).getString("Teacher_Semester", ""));
        assertEquals("Physics", prefs(MainActivity.TEACHER_PREFS_NAME).getString("Teacher_Subject", ""));
        Activity dashboard = follow(login);
        assertEquals(Teacher_Dashboard.class, dashboard.getClass());

        click(dashboard, R.id.teacherChatRoomButton);
        Intent chat = shadowOf(dashboard).getNextStartedActivity();
        // The chat intent carries the fixed user name Teacher and the chosen subject.
        assertEquals("Teacher", chat.getStringExtra("User_Name"));
        assertEquals("Physics", chat.getStringExtra("Subject_Name"));
    }

    @Test
    public void prePrimaryTeacherPicksASubjectAfterLogin() {
        // With LKG as both class and subject, sign-in leads to Teacher_Subject instead of the
        // dashboard; the row tapped there replaces teacherSubject and then opens the dashboard.
        MainActivity.teacherClass = MainActivity.teacherSubject = "LKG";
        MainActivity.teacherStream = "General Studies";
        Teacher_Login login = launch(Teacher_Login.class, new Intent());
        type(login, R.id.teacherEmailEditText, "teacher@school.test");
        type(login, R.id.teacherPasswordEditText, "teacher123");
        click(login, R.id.teacherLoginButton);
        Activity subjects = follow(login);
        assertEquals(Teacher_Subject.class, subjects.getClass());

        tapRow(subjects, R.id.subjectsListView, "Rhymes");
        assertEquals("Rhymes", MainActivity.teacherSubject);
        assertEquals(Teacher_Dashboard.class, follow(subjects).getClass());
    }

    @Test
    public void notesAreStoredUnderTheChapterAndRefusedWithoutAFile() throws Exception {
        HomeworkTest.teacher();
        Activity upload = HomeworkTest.chapter(launch(Teacher_Dashboard.class, new Intent()), R.id.shareNotesButton);
        // Uploading before a file is chosen only shows the toast.
        click(upload, R.id.uploadNotesButton);
        assertEquals("Please Choose a File First.", toast());
        click(upload, R.id.chooseNotesButton);
        pick(upload, "notes.pdf", "Newton's laws");
        click(upload, R.id.uploadNotesButton);

        // Notes are stored under class, stream, subject and chapter; only one upload exists here,
        // so the first child under the chapter is this upload.
        Map<?, ?> notes = (Map<?, ?>) read("Notes/Class 9th/General Studies/Physics/Chapter 3");
        Map<?, ?> shared = (Map<?, ?>) notes.values().iterator().next();
        // Reading back through the stored Notes Url checks the uploaded content, not just that a
        // record exists.
        Intent open = new Intent().setData(android.net.Uri.parse((String) shared.get("Notes Url")));
        assertEquals("Newton's laws", HomeworkTest.content(open));
    }

    /** Signs in to the video service on a meeting screen and starts a meeting there. */
    static void startMeeting(Activity meeting) {
        // The share button must be visible before the credentials are typed, and the join button
        // must appear only after that click, so the second click relies on sign-in having worked.
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.principalShareLiveLectureButton).getVisibility());
        type(meeting, R.id.shareMeetingIDEditText, "host@school.test");
        type(meeting, R.id.shareMeetingPasswordEditText, "video-pass");
        click(meeting, R.id.principalShareLiveLectureButton);
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.principalJoinMeetingButton).getVisibility());
        click(meeting, R.id.principalJoinMeetingButton);
    }

    @Test
    public void liveLectureDetailsLastAsLongAsTheMeeting() {
        HomeworkTest.teacher();
        Activity dashboard = launch(Teacher_Dashboard.class, new Intent());
        click(dashboard, R.id.liveLectureButton);
        startMeeting(rotated(Share_Live_Lecture.class, shadowOf(dashboard).getNextStartedActivity()));

        String info = "Live Lecture/Class 9th/General Studies/Physics/Lecture Info";
        // The stored Meeting ID must equal the SDK's current meeting number, and the stored
        // password must be exactly six digits.
        assertEquals(Long.toString(ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber()), read(info + "/Meeting ID"));
        assertTrue(((String) read(info + "/Meeting Pass")).matches("\\d{6}"));

        // Ending the meeting must remove the whole Lecture Info node and show the deletion toast.
        ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(true);
        idle();
        assertNull(read(info));
        assertEquals("Meeting Details Deleted..!", toast());
    }
}
