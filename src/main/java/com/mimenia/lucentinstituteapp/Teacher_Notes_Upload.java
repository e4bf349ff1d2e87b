/*
 * Holds one picked file Uri from the picker result and, on upload, sends it through the static
 * uploadFile, which Teacher_Homewrok_Upload also calls. uploadFile chains the storage put to a
 * download-URL fetch and only then writes that URL into the database. Subclasses replace fileType,
 * urlKey and uploadPath. fileType is read when the picker opens, so a subclass sets it in
 * onCreate.
 */
package com.mimenia.lucentinstituteapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

/**
 * Shares a notes file for the chapter tapped in Chapter_List: the picked file goes to storage and
 * its URL to Notes/class/stream/subject/chapter/date @ time/Notes Url. Principal_TimeTable shares
 * a time-table the same way.
 */
public class Teacher_Notes_Upload extends AppCompatActivity {
    TextView notesTextView, notesFileTextView;
    Button chooseNotesButton, uploadNotesButton;
    /**
     * Null until a pick succeeds. It is kept after an upload, so another tap shares the same file
     * again.
     */
    Uri fileUri;
    String chapterName;
    // What the picker offers and the key the URL is stored under.
    String fileType = "*/*";
    String urlKey = "Notes Url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher__notes__upload);
        setTitle("Share Notes");

        notesTextView = findViewById(R.id.notesTextView);
        notesFileTextView = findViewById(R.id.notesFileTextView);
        chooseNotesButton = findViewById(R.id.chooseNotesButton);
        uploadNotesButton = findViewById(R.id.uploadNotesButton);

        chapterName = getIntent().getStringExtra("Chapter_Name");
        notesTextView.setText(chapterName + "\nChoose the Notes File to Share");

        chooseNotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the only one this screen uses, so onActivityResult does not
                // check it.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(fileType), 1);
            }
        });
        uploadNotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileUri == null) {
                    Toast.makeText(Teacher_Notes_Upload.this, "Please Choose a File First.", Toast.LENGTH_SHORT).show();
                } else {
                    // urlKey and uploadPath are read at tap time, so values a subclass set in
                    // onCreate apply.
                    uploadFile(Teacher_Notes_Upload.this, fileUri, uploadPath(), urlKey);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            notesFileTextView.setText(fileUri.getLastPathSegment());
        }
    }

    /**
     * The database path the URL is written under, also the file's folder in storage.
     */
    String uploadPath() {
        // Class "10", stream "A", subject "Maths" and chapter "Algebra" give
        // Notes/10/A/Maths/Algebra/ followed by the date-time key.
        return "Notes/" + MainActivity.teacherClass + "/" + MainActivity.teacherStream + "/" + MainActivity.teacherSubject + "/" + chapterName + "/" + Chat_Activity.dateTimeKey();
    }

    /**
     * Puts the file into storage under path and writes its download URL at path/urlKey.
     */
    static void uploadFile(final Activity activity, Uri fileUri, final String path, final String urlKey) {
        // Shown before the upload starts. The result toast comes later from the listener.
        Toast.makeText(activity, "Uploading...", Toast.LENGTH_SHORT).show();
        // The storage object is named path/urlKey, so storage and database use matching paths.
        // Uploading to the same path again replaces the stored file.
        FirebaseStorage.getInstance().getReference().child(path + "/" + urlKey).putFile(fileUri)
                .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                    @Override
                    public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) {
                        // getResult() throws when the upload failed, which fails the chained task
                        // and sends the listener below to its failure branch.
                        return task.getResult().getStorage().getDownloadUrl();
                    }
                })
                .addOnCompleteListener(activity, new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        if (task.isSuccessful()) {
                            // setValue is not awaited, so the success toast reflects the storage
                            // upload and the URL fetch, not the database write.
                            FirebaseDatabase.getInstance().getReference().child(path).child(urlKey).setValue(task.getResult().toString());
                            Toast.makeText(activity, "Shared Successfully.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Upload Failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
