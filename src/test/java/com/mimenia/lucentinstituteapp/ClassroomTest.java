/*
 * Covers the subject list, the chat-room switch shared by the teacher and student dashboards, the
 * chat screen and feedback, all on the Class 9th, General Studies, Physics picks from
 * HomeworkTest. The teacher's switch writes a True or False flag under SETTING, and the student
 * dashboard honours it. The test keeps the teacher's Switch object after launching the student
 * screen and flips it again to close the room.
 */
package com.mimenia.lucentinstituteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;

import java.util.Map;

public class ClassroomTest extends AppTest {

    /**
     * Path of the chat-room flag. Its segments match the class, stream and subject that
     * HomeworkTest.teacher and student set, so the teacher's write and the student's check meet at
     * the same node.
     */
    static final String SETTING = "Setting/Class 9th/General Studies/Physics/Setting";

    @Test
    public void subjectsFollowTheClassAndATapOpensTheDashboard() {
        MainActivity.studentClass = "Class 11th";
        MainActivity.studentStream = "General Studies";
        // StudentSubject has no list for Class 11th with General Studies, so the adapter is empty.
        // With Humanities the same class lists 11 subjects.
        StudentSubject wrong = launch(StudentSubject.class, new Intent());
        assertEquals(0, ((ListView) wrong.findViewById(R.id.subjectsListView)).getAdapter().getCount());

        MainActivity.studentStream = "Humanities";
        StudentSubject subjects = launch(StudentSubject.class, new Intent());
        assertEquals(11, ((ListView) subjects.findViewById(R.id.subjectsListView)).getAdapter().getCount());
        // The tap copies the row text into the static studentSubject before the dashboard is
        // started.
        tapRow(subjects, R.id.subjectsListView, "Psychology");
        assertEquals("Psychology", MainActivity.studentSubject);
        assertEquals(Student_Dashboard.class, follow(subjects).getClass());
    }

    @Test
    public void teacherSwitchOpensAndClosesTheStudentsChatRoom() {
        HomeworkTest.teacher();
        Activity teacher = launch(Teacher_Dashboard.class, new Intent());
        assertEquals("About Our School", ((TextView) teacher.findViewById(R.id.schoolAboutTextView)).getText().toString());
        Switch chatRoom = teacher.findViewById(R.id.chatRoomSwitch);
        // The switch is marked pressed, as a touch would leave it, before the click. Turning it on
        // stores "True" in the database and true in the settings preference.
        chatRoom.setPressed(true);
        chatRoom.performClick();
        assertEquals("True", read(SETTING));
        assertEquals(true, prefs(MainActivity.SETTING_PREF_NAME).getBoolean("Setting", false));

        // student() sets only the student fields, leaving the teacher fields in place. The teacher
        // Activity stays alive so its switch can be toggled again below.
        HomeworkTest.student();
        Activity dashboard = launch(Student_Dashboard.class, new Intent());
        assertEquals("About Our School", ((TextView) dashboard.findViewById(R.id.schoolAboutTextView)).getText().toString());
        click(dashboard, R.id.studentChatRoomButton);
        Intent chat = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Chat_Activity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the student name set by student() as its User_Name extra.
        assertEquals("Asha Rao", chat.getStringExtra("User_Name"));

        // Turning the room off again writes "False". The already-open dashboard then refuses the
        // next click with a toast, so it reflects the current flag, not the value seen when it was
        // launched.
        chatRoom.performClick();
        assertEquals("False", read(SETTING));
        click(dashboard, R.id.studentChatRoomButton);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("Chat Room is Disabled by the Teacher.", toast());
    }

    @Test
    public void chatShowsSentMessagesAndRefusesBlankOnes() {
        // The flag is written directly, so the chat opens without going through the teacher's
        // switch.
        write(SETTING, "True");
        HomeworkTest.student();
        Activity dashboard = launch(Student_Dashboard.class, new Intent());
        click(dashboard, R.id.studentChatRoomButton);
        Activity chat = follow(dashboard);

        // Text made only of spaces is refused. The two real messages are then listed in the order
        // sent, each prefixed with the sender name and " : ".
        type(chat, R.id.messageEditText, "   ");
        click(chat, R.id.sendImageButton);
        assertEquals("Please Type Something..!", toast());
        type(chat, R.id.messageEditText, "When is the test?");
        click(chat, R.id.sendImageButton);
        type(chat, R.id.messageEditText, "And which chapters?");
        click(chat, R.id.sendImageButton);

        ListView messages = chat.findViewById(R.id.chatListView);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("Asha Rao : When is the test?", messages.getAdapter().getItem(0));
        assertEquals("Asha Rao : And which chapters?", messages.getAdapter().getItem(1));
    }

    @Test
    public void feedbackFromTheDashboardIsStored() {
        HomeworkTest.student();
        Activity dashboard = launch(Student_Dashboard.class, new Intent());
        click(dashboard, R.id.feedbackButton);
        Activity feedback = follow(dashboard);
        type(feedback, R.id.feedbackMessageEditText, "More examples, please");
        click(feedback, R.id.sendImageButton);

        // Feedback goes into a child node below class/stream/subject whose key the test does not
        // fix. The test therefore reads the parent map and takes its single value, a map holding
        // the prefixed message.
        Map<?, ?> stored = (Map<?, ?>) read("Feedback/Class 9th/General Studies/Physics");
        assertEquals("{message=Asha Rao : More examples, please}", stored.values().iterator().next().toString());
        assertEquals(1, ((ListView) feedback.findViewById(R.id.feedbackListView)).getAdapter().getCount());
    }
}
