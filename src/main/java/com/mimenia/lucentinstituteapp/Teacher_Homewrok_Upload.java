/*
 * Keeps the picked image and audio Uris in fields that onActivityResult sets. On upload it
 * computes one path and hands each chosen file to Teacher_Notes_Upload.uploadFile. Subclasses
 * change the path by overriding uploadPath and the stored keys through the two key fields, which
 * they set after super.onCreate and so before any tap. Either file alone is enough, and nothing is
 * cleared after a send.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shares an assignment for the chapter tapped in Chapter_List: a picked image and/or audio file go
 * to storage, their URLs to Homework/class/stream/subject/chapter/date @ time. Student_Homework_Submit
 * submits a solution the same way.
 */
public class Teacher_Homewrok_Upload extends AppCompatActivity {
    TextView homeworkTextView, homeworkImageTextView, homeworkAudioTextView;
    Button chooseImageButton, chooseAudioButton, uploadHomeworkButton;
    /**
     * Each stays null until picked and is replaced by the next pick of its kind. Both are kept
     * after an upload, so a second tap sends the same files again.
     */
    Uri imageUri, audioUri;
    String chapterName;
    // The keys the two URLs are stored under.
    String imageUrlKey = "Homework Image Url";
    String audioUrlKey = "Homework Audio Url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher__homewrok__upload);
        setTitle("Share Assignment");

        homeworkTextView = findViewById(R.id.homeworkTextView);
        homeworkImageTextView = findViewById(R.id.homeworkImageTextView);
        homeworkAudioTextView = findViewById(R.id.homeworkAudioTextView);
        chooseImageButton = findViewById(R.id.chooseImageButton);
        chooseAudioButton = findViewById(R.id.chooseAudioButton);
        uploadHomeworkButton = findViewById(R.id.uploadHomeworkButton);

        chapterName = getIntent().getStringExtra("Chapter_Name");
        homeworkTextView.setText(chapterName + "\nChoose an Image and/or an Audio File");

        chooseImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        });
        chooseAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), 2);
            }
        });
        uploadHomeworkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUri == null && audioUri == null) {
                    Toast.makeText(Teacher_Homewrok_Upload.this, "Please Choose an Image or an Audio File First.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // One path for both files, so they stay under the same date and time.
                String path = uploadPath();
                if (imageUri != null) {
                    // The two uploads run independently, each with its own toast, so one can
                    // succeed while the other fails.
                    Teacher_Notes_Upload.uploadFile(Teacher_Homewrok_Upload.this, imageUri, path, imageUrlKey);
                }
                if (audioUri != null) {
                    Teacher_Notes_Upload.uploadFile(Teacher_Homewrok_Upload.this, audioUri, path, audioUrlKey);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not return RESULT_OK, so the earlier choice stays in place.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Request code 1 comes from the image button. Any other code, which here is 2 from the
            // audio button, is taken as audio.
            if (requestCode == 1) {
                imageUri = data.getData();
                // Shows only the Uri's last segment, as a sign that the pick took.
                homeworkImageTextView.setText(imageUri.getLastPathSegment());
            } else {
                audioUri = data.getData();
                homeworkAudioTextView.setText(audioUri.getLastPathSegment());
            }
        }
    }

    /**
     * The database path the URLs are written under, also the files' folder in storage.
     */
    String uploadPath() {
        // chapterName comes from the Chapter_Name extra. If that extra is absent, Java
        // concatenation puts the text "null" into the path.
        return "Homework/" + MainActivity.teacherClass + "/" + MainActivity.teacherStream + "/" + MainActivity.teacherSubject + "/" + chapterName + "/" + Chat_Activity.dateTimeKey();
    }
}
