/*
 * Homework scenarios between a teacher and a student who share Class 9th, General Studies, Physics
 * and Chapter 3. In the first, the teacher shares an image that the student then views and
 * downloads. In the second, the student submits an audio answer that the teacher finds in the
 * submission list. teacher() and student() set the static picks the screens read, and chapter()
 * walks from a dashboard through the chapter list. choose() taps the one listed assignment and a
 * button of the dialog it opens.
 */
package com.mimenia.lucentinstituteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public class HomeworkTest extends AppTest {

    /**
     * Node that holds the assignments for this class, stream, subject and chapter. Each assignment
     * is a child keyed by its date-time text.
     */
    static final String ASSIGNMENTS = "Homework/Class 9th/General Studies/Physics/Chapter 3";

    static void teacher() {
        MainActivity.teacherClass = "Class 9th";
        MainActivity.teacherStream = "General Studies";
        MainActivity.teacherSubject = "Physics";
    }

    static void student() {
        MainActivity.studentClass = "Class 9th";
        MainActivity.studentStream = "General Studies";
        MainActivity.studentSubject = "Physics";
        MainActivity.studentName = "Asha Rao";
        // The name and admission number later form the submission key, written as name, " - ",
        // then number.
        MainActivity.studentAdmissionNo = "42";
    }

    /** From a dashboard's button through Chapter List's Chapter 3 to the screen it opens. */
    static Activity chapter(Activity dashboard, int button) {
        // Each follow consumes the intent it opens, so the dashboard button and the chapter row
        // must each start exactly one screen.
        click(dashboard, button);
        Activity chapters = follow(dashboard);
        tapRow(chapters, R.id.chapterNotesListView, "Chapter 3");
        return follow(chapters);
    }

    /** Taps the list's only assignment and the dialog's button, and opens the screen it starts. */
    static Activity choose(Activity list, int which) {
        ListView rows = list.findViewById(R.id.viewHomeworkDateTimeListView);
        // Fails unless exactly one assignment is listed, so each test must leave a single
        // assignment under ASSIGNMENTS.
        assertEquals(1, rows.getAdapter().getCount());
        // Clicks row 0 and presses a button of the latest dialog. In these tests, positive opens
        // the viewer, neutral opens the submit screen, and negative opens the student's own
        // submission or, for the teacher, the submission list.
        rows.performItemClick(rows, 0, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        return follow(list);
    }

    static String content(Intent view) throws Exception {
        // The opened intent carries a file Uri. Its bytes are decoded with the platform charset,
        // the same one pick used to write them.
        return new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()));
    }

    @Test
    public void sharedAssignmentIsListedAndViewedByTheStudent() throws Exception {
        teacher();
        Activity upload = HomeworkTest.chapter(launch(Teacher_Dashboard.class, new Intent()), R.id.shareAssignmentButton);
        assertEquals(Teacher_Homewrok_Upload.class, upload.getClass());
        // Uploading with nothing chosen is refused with a toast.
        click(upload, R.id.uploadHomeworkButton);
        assertEquals("Please Choose an Image or an Audio File First.", toast());
        click(upload, R.id.chooseImageButton);
        // The bytes are plain text despite the .png name; only the content is compared after
        // download.
        pick(upload, "task.png", "read pages 4-9");
        click(upload, R.id.uploadHomeworkButton);
        assertEquals("Shared Successfully.", toast());

        student();
        Activity list = chapter(launch(Student_Dashboard.class, new Intent()), R.id.assignmentsButton);
        Activity viewer = choose(list, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Homework_Viewer.class, viewer.getClass());
        // Only an image was shared, so the image download is enabled and the audio download is
        // not.
        assertTrue(viewer.findViewById(R.id.homeworkViewerDownloadButton).isEnabled());
        assertFalse(viewer.findViewById(R.id.homeworkViewerAudioDownloadButton).isEnabled());
        click(viewer, R.id.homeworkViewerDownloadButton);
        assertEquals("read pages 4-9", content(shadowOf(viewer).getNextStartedActivity()));
    }

    @Test
    public void submissionIsSeenByTheStudentAndListedForTheTeacher() throws Exception {
        // The assignment is written directly with a single date-time key holding an image Url, so
        // choose finds exactly one row.
        write(ASSIGNMENTS + "/01-Dec-2026 @ 10:00:00 AM/Homework Image Url", "file:///task.png");
        student();
        Activity list = chapter(launch(Student_Dashboard.class, new Intent()), R.id.assignmentsButton);
        Activity submit = choose(list, AlertDialog.BUTTON_NEUTRAL);
        click(submit, R.id.chooseAudioButton);
        pick(submit, "answer.mp3", "spoken answer");
        click(submit, R.id.uploadHomeworkButton);
        // The submission is keyed by the name and admission number joined with " - ". It holds
        // only an Audio Url key because only audio was chosen.
        Map<?, ?> submission = (Map<?, ?>) read(ASSIGNMENTS + "/01-Dec-2026 @ 10:00:00 AM/Submission/Asha Rao - 42");
        assertEquals("[Audio Url]", submission.keySet().toString());

        // The same list screen is used again; this dialog choice leads to the student's own
        // submission, with the audio download enabled and the image download disabled.
        Activity own = choose(list, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(own.findViewById(R.id.homeworkSubmissionViewerDownloadAudioButton).isEnabled());
        assertFalse(own.findViewById(R.id.homeworkSubmissionViewerDownloadImageButton).isEnabled());

        // Clearing the student picks first means the teacher screens below run on the teacher
        // fields alone.
        clearStatics();
        teacher();
        Activity checks = choose(chapter(launch(Teacher_Dashboard.class, new Intent()), R.id.checkAssignmentButton), AlertDialog.BUTTON_NEGATIVE);
        tapRow(checks, R.id.submissionListView, "Asha Rao - 42");
        Activity viewer = follow(checks);
        assertEquals("Asha Rao - 42", viewer.getIntent().getStringExtra("Name_Roll_No"));
        click(viewer, R.id.homeworkSubmissionViewerDownloadAudioButton);
        assertEquals("spoken answer", content(shadowOf(viewer).getNextStartedActivity()));
    }
}
