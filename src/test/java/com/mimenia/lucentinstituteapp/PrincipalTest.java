/*
 * Principal scenarios: login from the third tab, picking class, stream and subject on the
 * dashboard to open the teacher dashboard, sharing a time table, reading student feedback, and
 * holding a meeting that students join. pick() taps one row in each of the dashboard's three
 * lists, and its submit button and menu actions then use those picks. The meeting test listens on
 * the meeting SDK's service to check three things: the number stored in the database is the one a
 * student joins, that join reports in-meeting, and the stored details are removed once the meeting
 * is left.
 */
package com.mimenia.lucentinstituteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class PrincipalTest extends AppTest {

    @Test
    public void loginFromThePrincipalTabOpensTheDashboard() {
        Choose_AccessType choose = launch(Choose_AccessType.class, new Intent());
        ((TabLayout) choose.findViewById(R.id.tabLayout)).getTabAt(2).select();
        idle();
        type(choose, R.id.principalEmailEditText, "principal@school.test");
        type(choose, R.id.principalPasswordEditText, "teacher123");
        // A wrong password gives "Login Failed.". A right one starts Principal_Dashboard, sets the
        // display name to Principal and finishes the role screen.
        click(choose, R.id.principalLoginButton);
        assertEquals("Login Failed.", toast());

        type(choose, R.id.principalPasswordEditText, "principal123");
        click(choose, R.id.principalLoginButton);
        assertEquals(Principal_Dashboard.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Principal", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertTrue(choose.isFinishing());
    }

    static Principal_Dashboard pick(String classRow, String streamRow, String subjectRow) {
        Principal_Dashboard dashboard = launch(Principal_Dashboard.class, new Intent());
        // Taps the three lists in turn, passing class, stream and subject in that order.
        tapRow(dashboard, R.id.principalSelectStreamListView, classRow);
        tapRow(dashboard, R.id.principalSelectSemesterListView, streamRow);
        tapRow(dashboard, R.id.principalSelectSubjectListView, subjectRow);
        return dashboard;
    }

    @Test
    public void dashboardOpensTheTeacherDashboardForAValidPickOnly() {
        // A valid pick is accepted, and the stream reaches the teacher dashboard through the
        // static teacherStream.
        Principal_Dashboard dashboard = pick("Class 11th", "Science", "Physics");
        click(dashboard, R.id.principalSubmitButton);
        assertEquals(Teacher_Dashboard.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Science", MainActivity.teacherStream);

        dashboard = pick("Class 1st", "General Studies", "EVS");
        // Changing the class after a full pick makes submit refuse with a toast and start nothing,
        // so the stream and subject have to be picked again. Once re-picked, Class 5th and
        // Sanskrit reach the teacher fields.
        tapRow(dashboard, R.id.principalSelectStreamListView, "Class 5th");
        click(dashboard, R.id.principalSubmitButton);
        assertEquals("Please Select Stream, Class & Subject", toast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        tapRow(dashboard, R.id.principalSelectSemesterListView, "General Studies");
        tapRow(dashboard, R.id.principalSelectSubjectListView, "Sanskrit");
        click(dashboard, R.id.principalSubmitButton);
        assertEquals(Teacher_Dashboard.class, follow(dashboard).getClass());
        assertEquals("Class 5th", MainActivity.teacherClass);
        assertEquals("Sanskrit", MainActivity.teacherSubject);
    }

    @Test
    public void timeTableIsSharedForTheChosenClassAndStream() throws Exception {
        Principal_Dashboard dashboard = launch(Principal_Dashboard.class, new Intent());
        // The time-table action with no pick shows a toast instead of opening a screen.
        shadowOf(dashboard).clickMenuItem(R.id.action_principal_timetable);
        assertEquals("Please Select Class and Stream, To Share Time-Table.", toast());

        dashboard = pick("Class 8th", "General Studies", "Map");
        shadowOf(dashboard).clickMenuItem(R.id.action_principal_timetable);
        Activity timeTable = follow(dashboard);
        click(timeTable, R.id.uploadNotesButton);
        assertEquals("Please Choose a File First.", toast());
        click(timeTable, R.id.chooseNotesButton);
        // peek leaves the picker intent queued, so pick can still consume and answer it.
        assertEquals("image/*", shadowOf(timeTable).peekNextStartedActivityForResult().intent.getType());
        pick(timeTable, "week.png", "Mon: Maths");
        click(timeTable, R.id.uploadNotesButton);

        // The upload stores a Url under Time Table/class/stream, and reading the file at that Uri
        // gives back the picked bytes.
        String url = (String) read("Time Table/Class 8th/General Studies/Time Table Url");
        assertEquals("Mon: Maths", HomeworkTest.content(new Intent().setData(android.net.Uri.parse(url))));
    }

    @Test
    public void feedbackStudentsSentIsReadByThePrincipal() {
        // The message is written in the class/stream/subject/key/message layout that the student
        // feedback screen uses.
        write("Feedback/Class 8th/General Studies/Map/01-Dec-2026 @ 09:00:00 AM/message", "Asha Rao : More maps");
        account("p3@school.test", "Principal");
        Principal_Dashboard dashboard = pick("Class 8th", "General Studies", "Map");
        shadowOf(dashboard).clickMenuItem(R.id.action_principal_feedback);
        Activity feedback = follow(dashboard);
        ListView messages = feedback.findViewById(R.id.feedbackListView);
        assertEquals("Asha Rao : More maps", messages.getAdapter().getItem(0));
    }

    @Test
    public void meetingDetailsLastAsLongAsTheMeetingAndStudentsJoinIt() {
        Principal_Dashboard dashboard = launch(Principal_Dashboard.class, new Intent());
        shadowOf(dashboard).clickMenuItem(R.id.action_principal_meeting);
        // The meeting screen is rotated before use, so it is checked on the rebuilt instance.
        // Sharing with an empty email sets a field error and keeps the join button invisible.
        Activity meeting = rotated(Principal_Meeting.class, shadowOf(dashboard).getNextStartedActivity());
        click(meeting, R.id.principalShareLiveLectureButton);
        assertEquals("Please Enter Email ID", error(meeting, R.id.shareMeetingIDEditText));
        assertEquals(View.INVISIBLE, meeting.findViewById(R.id.principalJoinMeetingButton).getVisibility());
        TeacherTest.startMeeting(meeting);
        // Once the meeting has started, its meeting number is stored in the database as text.
        String number = (String) read("Principal Meeting/Lecture Info/Meeting ID");
        assertEquals(Long.toString(ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber()), number);

        account("asha@school.test", "Student");
        HomeworkTest.student();
        Activity student = rotated(Student_Dashboard.class, new Intent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View join = student.findViewById(R.id.studentPrincipalLiveLectureButton);
        assertEquals(View.VISIBLE, join.getVisibility());
        final List<MeetingStatus> heard = new ArrayList<>();
        // Records every status the join causes; exactly one, in-meeting, is expected, and the
        // joined number must equal the stored one.
        ZoomSDK.getInstance().getMeetingService().addListener(new MeetingServiceListener() {
            @Override
            public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
                heard.add(meetingStatus);
            }
        });
        join.performClick();
        idle();
        assertEquals(Arrays.asList(MeetingStatus.MEETING_STATUS_INMEETING), heard);
        assertEquals(number, Long.toString(ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber()));

        // Leaving the meeting removes the whole Lecture Info node.
        ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(true);
        idle();
        assertNull(read("Principal Meeting/Lecture Info"));
    }
}
