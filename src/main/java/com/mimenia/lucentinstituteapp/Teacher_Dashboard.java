/*
 * Each action reads MainActivity's static teacherClass, teacherStream and teacherSubject at tap
 * time, so they must be set before this screen opens. The three chapter buttons differ only in the
 * Key_Value they pass through openChapterList. The chat button also needs a signed-in user for its
 * name. SettingFragment and AboutFragment are attached only on first creation.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Dashboard for MainActivity's teacher class, stream and subject, set by the teacher's login or by
 * Principal_Dashboard. It opens the sharing, checking, lecture and chat screens and shows the
 * chat-room setting and the about page.
 */
public class Teacher_Dashboard extends AppCompatActivity {
    TextView teacherDashboardTextView;
    Button shareNotesButton, shareAssignmentButton, checkAssignmentButton, liveLectureButton, teacherChatRoomButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher__dashboard);
        setTitle("Teacher Dashboard");

        teacherDashboardTextView = findViewById(R.id.teacherDashboardTextView);
        shareNotesButton = findViewById(R.id.shareNotesButton);
        shareAssignmentButton = findViewById(R.id.shareAssignmentButton);
        checkAssignmentButton = findViewById(R.id.checkAssignmentButton);
        liveLectureButton = findViewById(R.id.liveLectureButton);
        teacherChatRoomButton = findViewById(R.id.teacherChatRoomButton);

        // With class "10", stream "A" and subject "Maths", the header reads "10 - A" above
        // "Maths".
        teacherDashboardTextView.setText(MainActivity.teacherClass + " - " + MainActivity.teacherStream + "\n" + MainActivity.teacherSubject);

        shareNotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChapterList(1);
            }
        });
        shareAssignmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChapterList(2);
            }
        });
        checkAssignmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChapterList(3);
            }
        });
        liveLectureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share_Live_Lecture is started with no extras.
                startActivity(new Intent(Teacher_Dashboard.this, Share_Live_Lecture.class));
            }
        });
        teacherChatRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chatIntent = new Intent(Teacher_Dashboard.this, Chat_Activity.class);
                chatIntent.putExtra("Class_Name", MainActivity.teacherClass);
                chatIntent.putExtra("Semester_Name", MainActivity.teacherStream);
                chatIntent.putExtra("Subject_Name", MainActivity.teacherSubject);
                // This is the display name roleLogin wrote at sign-in, for example "Teacher". It
                // needs a signed-in user, since getCurrentUser() is used directly.
                chatIntent.putExtra("User_Name", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
                startActivity(chatIntent);
            }
        });

        // On recreation the fragment manager restores both fragments. Adding them again would put
        // a second copy in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settingFragmentContainer, new SettingFragment())
                    .add(R.id.aboutFragmentContainer, new AboutFragment())
                    .commit();
        }
    }

    /**
     * Chapter_List with Key_Value 1 shares notes, 2 shares an assignment and 3 lists the
     * assignments to check.
     */
    void openChapterList(int keyValue) {
        Intent chapterIntent = new Intent(this, Chapter_List.class);
        // The extra keys are the same ones Student_Dashboard sends for assignments, filled with
        // the teacher's fields instead.
        chapterIntent.putExtra("Key_Value", keyValue);
        chapterIntent.putExtra("Class", MainActivity.teacherClass);
        chapterIntent.putExtra("Semester", MainActivity.teacherStream);
        chapterIntent.putExtra("Subject", MainActivity.teacherSubject);
        startActivity(chapterIntent);
    }
}
