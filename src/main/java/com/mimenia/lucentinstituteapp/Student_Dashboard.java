/*
 * Reads the student's class, stream, subject and name from MainActivity's static fields, so these
 * must be set before this screen starts. Each button builds its intent from those fields at tap
 * time. The chat button first reads the subject's setting once and only then either opens the chat
 * or explains why not. The lecture and about fragments are attached only on first creation.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Dashboard for the student's class and stream and the subject picked in StudentSubject. It opens
 * the assignments, the chat room (while the teacher has enabled it) and the feedback box, and
 * shows the principal's lecture and the about page.
 */
public class Student_Dashboard extends AppCompatActivity {
    TextView studentDashboardTextView;
    Button assignmentsButton, studentChatRoomButton, feedbackButton;
    /**
     * Used only by the chat button's one-time read of the setting.
     */
    FirebaseDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__dashboard);
        setTitle(MainActivity.studentSubject);
        database = FirebaseDatabase.getInstance();

        studentDashboardTextView = findViewById(R.id.studentDashboardTextView);
        assignmentsButton = findViewById(R.id.assignmentsButton);
        studentChatRoomButton = findViewById(R.id.studentChatRoomButton);
        feedbackButton = findViewById(R.id.feedbackButton);

        // With class "10", stream "A" and subject "Maths", the header shows "10 - A" on one line
        // and "Maths" on the next.
        studentDashboardTextView.setText(MainActivity.studentClass + " - " + MainActivity.studentStream + "\n" + MainActivity.studentSubject);

        assignmentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chapter_List's Key_Value 4 lists a chapter's assignments for a student.
                Intent chapterIntent = new Intent(Student_Dashboard.this, Chapter_List.class);
                chapterIntent.putExtra("Key_Value", 4);
                chapterIntent.putExtra("Class", MainActivity.studentClass);
                // The stream is sent under the "Semester" key.
                chapterIntent.putExtra("Semester", MainActivity.studentStream);
                chapterIntent.putExtra("Subject", MainActivity.studentSubject);
                startActivity(chapterIntent);
            }
        });
        studentChatRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SettingFragment stores the teacher's switch as the string "True" or "False".
                database.getReference().child("Setting").child(MainActivity.studentClass).child(MainActivity.studentStream).child(MainActivity.studentSubject).child("Setting")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                // A missing node gives null, and a Boolean true is not the string
                                // "True", so both count as disabled. Putting the literal first
                                // keeps null from throwing.
                                if ("True".equals(snapshot.getValue())) {
                                    startActivity(subjectIntent(Chat_Activity.class));
                                } else {
                                    Toast.makeText(Student_Dashboard.this, "Chat Room is Disabled by the Teacher.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                // On a failed or denied read, neither the chat nor the disabled
                                // message is shown.
                                Toast.makeText(Student_Dashboard.this, "Something Went Wrong.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(subjectIntent(Feedback_Box.class));
            }
        });

        // On recreation, for example rotation, the fragment manager restores both fragments
        // itself. Adding them again would stack a second copy in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lectureFragmentContainer, new StudentPrincipalLectureFragment())
                    .add(R.id.aboutFragmentContainer, new AboutFragment())
                    .commit();
        }
    }

    /**
     * The four extras that Chat_Activity and Feedback_Box read.
     */
    Intent subjectIntent(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("Class_Name", MainActivity.studentClass);
        intent.putExtra("Semester_Name", MainActivity.studentStream);
        intent.putExtra("Subject_Name", MainActivity.studentSubject);
        // The user name here is MainActivity's studentName, whereas the teacher's chat intent uses
        // the account's display name.
        intent.putExtra("User_Name", MainActivity.studentName);
        return intent;
    }
}
