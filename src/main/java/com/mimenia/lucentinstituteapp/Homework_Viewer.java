/*
 * Shows one assignment and opens its image or audio link in another app. onCreate builds the
 * reference Homework/class/semester/subject/chapter/dateTime from intent extras. It runs two
 * one-time reads, and each enables a download button only when its URL child exists. Each button
 * click reads that URL child again through the same databaseReference and opens it with
 * ACTION_VIEW, so links are fetched at click time rather than kept in fields.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Homework_Viewer extends AppCompatActivity {
    String studentClass;
    String studentSubject;
    String semester;
    String chapterName;
    FirebaseDatabase database;
    String homeworkDateTime;
    /**
     * Assigned in onCreate and reused by both click handlers, which read single children of it.
     */
    DatabaseReference databaseReference;
    Button homeworkDownloadButton;
    Button homeworkAudioDownloadButton;
    TextView homeworkViewerTextView;
    TextView homeworkViewerDateTimeTextView;
    TextView homeViewerSubmitTextView;
    ImageView homeworkViewerBook;
    ImageView homeworkAudioImageView;
    ImageView homeworkViewerPic;

    //download audio click listener
    public void downloadAudioButtonClick(View view) {
        // Each click makes a new one-time read of the audio link; the button is enabled only after
        // onCreate saw this child, so the value is expected to be present.
        databaseReference.child("Homework Audio Url").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                Intent downlaodAudioIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(snapshot.getValue().toString()));
                startActivity(downlaodAudioIntent);
            }

            @Override
            public void onCancelled( DatabaseError error) {
                Toast.makeText(Homework_Viewer.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });


    }

    //download homework image click listener
    public void downloadHomeworkTask(View view) {
        // Same pattern as the audio handler, reading the image link child at click time.
        databaseReference.child("Homework Image Url").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                // Opens the image link in whatever app handles it, for example a browser for an
                // https URL.
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(snapshot.getValue().toString()));
                startActivity(downloadIntent);
            }

            @Override
            public void onCancelled( DatabaseError error) {
                Toast.makeText(Homework_Viewer.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework__viewer);
        setTitle("Homework Viewer");

        database = FirebaseDatabase.getInstance();

        homeViewerSubmitTextView = findViewById(R.id.homeworkViewerSubmitTextView);
        homeworkViewerTextView = findViewById(R.id.homeWorkViewerTextView);
        homeworkViewerDateTimeTextView = findViewById(R.id.homeworkViewerDateTimeTextView);
        homeworkViewerBook = findViewById(R.id.homeworkViewerBookImageView);
        homeworkViewerPic = findViewById(R.id.homeworkViewerPicImageView);
        homeworkDownloadButton = findViewById(R.id.homeworkViewerDownloadButton);
        homeworkAudioImageView = findViewById(R.id.homeworkAudioImageView);
        homeworkAudioDownloadButton = findViewById(R.id.homeworkViewerAudioDownloadButton);

        // Both buttons start disabled and are switched on below only when the assignment node
        // holds the matching URL child.
        homeworkDownloadButton.setEnabled(false);
        homeworkAudioDownloadButton.setEnabled(false);

        Intent homeworkViewerIntent = getIntent();
        homeworkDateTime = homeworkViewerIntent.getStringExtra("Date_Time");
        studentClass = homeworkViewerIntent.getStringExtra("Class");
        studentSubject = homeworkViewerIntent.getStringExtra("Subject");
        semester = homeworkViewerIntent.getStringExtra("Semester");
        chapterName = homeworkViewerIntent.getStringExtra("Chapter_Name");
        // Takes the part of the key before the first "@": a key "D@T" gives "D". A key with no "@"
        // makes indexOf return -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
        String date = homeworkDateTime.substring(0, homeworkDateTime.indexOf("@"));

        homeworkViewerTextView.setText("Please Download\nAssignment\nDate - " + date);
        homeworkViewerDateTimeTextView.setText(homeworkDateTime);

        // With Class "10", Semester "2", Subject "Maths", Chapter_Name "Algebra" and key K this is
        // Homework/10/2/Maths/Algebra/K, the node Homework_DateTime_List listed K under.
        databaseReference = database.getReference().child("Homework").child(studentClass).child(semester).child(studentSubject).child(chapterName).child(homeworkDateTime);

        //enabling image download button
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {

                // hasChild checks presence only; the link itself is read later, when the button is
                // pressed.
                if (snapshot.hasChild("Homework Image Url")) {
                    homeworkDownloadButton.setEnabled(true);
                }

            }

            @Override
            public void onCancelled( DatabaseError error) {
                // On failure the image button stays disabled, so that download stays unavailable.
                Toast.makeText(Homework_Viewer.this,"Something Went Wrong,Please Check Your Internet Connection.",Toast.LENGTH_SHORT).show();

            }
        });

        //enabling Audio Download Button
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {
                // This check runs as its own one-time read, so the audio button is enabled
                // independently of the image check.
                if (snapshot.hasChild("Homework Audio Url")) {
                    homeworkAudioDownloadButton.setEnabled(true);
                }
            }

            @Override
            public void onCancelled( DatabaseError error) {
                Toast.makeText(Homework_Viewer.this,"Something Went Wrong,Please Check Your Internet Connection.",Toast.LENGTH_SHORT).show();

            }
        });
    }
}
