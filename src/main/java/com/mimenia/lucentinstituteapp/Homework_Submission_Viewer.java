/*
 * Shows one stored submission for an assignment and opens its photo or audio link in another app.
 * onCreate takes the path extras plus Name_Roll_No and points at
 * Homework/class/semester/subject/chapter/dateTime/Submission/nameRollNo. It issues two one-time
 * reads of that node; each one that finds its child enables its button and stores the link in
 * imageDownloadUrl or audioDownloadUrl. The click handlers open a stored link with ACTION_VIEW, or
 * show "Fetching Data" while it is still empty.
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

public class Homework_Submission_Viewer extends AppCompatActivity {
    Button homeworkSubmissionViewerDownloadAudioButton;
    Button homeworkSubmissionViewerDownloadImageButton;
    String className;
    String semester;
    String subject;
    FirebaseDatabase database;
    String chapter;
    String dateTime;
    /**
     * Empty until the photo read finds a "Photo Url" child; the click handler treats an empty
     * value as not loaded yet, and audioDownloadUrl below works the same way.
     */
    String imageDownloadUrl="";
    String audioDownloadUrl="";
    /**
     * Used both as the heading fallback and as the last path segment, e.g. "X - 42" as sent by
     * Homework_DateTime_List.
     */
    String nameRollNo;
    ImageView homeworkSubmissionViewerAudioImageView;
    ImageView homeworkSubmissionViewerPicImageView;
    ImageView homeworkSubmissionViewerBookImageView;
    TextView homeworkSubmissionViewerTextView;
    TextView homeworkSubmissionViewerDateTextView;


    //download submission image on click
    public void homeworkSubmissionDownloadImageClick(View view)
    {
        // trim makes a whitespace-only value count as not loaded as well.
        if(!imageDownloadUrl.trim().isEmpty())
        {
            // ACTION_VIEW lets the system pick an app for the link, such as a browser for an https
            // URL.
            Intent imageDownloadIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(imageDownloadUrl));
            startActivity(imageDownloadIntent);
        }
        else
        {
            Toast.makeText(Homework_Submission_Viewer.this,"Fetching Data",Toast.LENGTH_SHORT).show();
        }
    }
    //download submission audio on click
    public void homeworkSubmissionDownloadAudioClick(View view)
    {
        if(!audioDownloadUrl.trim().isEmpty())
        {
            Intent audioDownloadIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(audioDownloadUrl));
            startActivity(audioDownloadIntent);
        }
        else
        {
            Toast.makeText(Homework_Submission_Viewer.this,"Fetching Data",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework__submission__viewer);
        database=FirebaseDatabase.getInstance();

        setTitle("Homework-Submission Viewer");
        homeworkSubmissionViewerTextView=findViewById(R.id.homeworkSubmissionViewerTextView);
        homeworkSubmissionViewerDateTextView=findViewById(R.id.homeworkSubmissionViewerDateTimeTextView);
        homeworkSubmissionViewerDownloadAudioButton=findViewById(R.id.homeworkSubmissionViewerDownloadAudioButton);
        homeworkSubmissionViewerDownloadImageButton=findViewById(R.id.homeworkSubmissionViewerDownloadImageButton);
        homeworkSubmissionViewerPicImageView=findViewById(R.id.homeworkSubmissionViewerPicImageView);
        homeworkSubmissionViewerBookImageView=findViewById(R.id.homeworkSubmissionViewerBookImageView);
        homeworkSubmissionViewerAudioImageView=findViewById(R.id.homeworkSubmissionViewerAudioImageView);

        // Both buttons stay disabled unless the reads below find the matching child, so a
        // submission without audio keeps its audio button off.
        homeworkSubmissionViewerDownloadImageButton.setEnabled(false);
        homeworkSubmissionViewerDownloadAudioButton.setEnabled(false);

        Intent homeworkSubmissionViewerIntent=getIntent();
        className=homeworkSubmissionViewerIntent.getStringExtra("Class");
        semester=homeworkSubmissionViewerIntent.getStringExtra("Semester");
        subject=homeworkSubmissionViewerIntent.getStringExtra("Subject");
        chapter=homeworkSubmissionViewerIntent.getStringExtra("Chapter_Name");
        dateTime=homeworkSubmissionViewerIntent.getStringExtra("Date_Time");
        nameRollNo=homeworkSubmissionViewerIntent.getStringExtra("Name_Roll_No");

        homeworkSubmissionViewerDateTextView.setText(dateTime);
        // MainActivity.studentName stays "" unless a student profile was loaded at startup; in
        // that case the heading falls back to the name and roll number passed in.
        if(MainActivity.studentName.equals(""))
        homeworkSubmissionViewerTextView.setText("Please Download\nAssignment Submission\n"+nameRollNo);
        else
            homeworkSubmissionViewerTextView.setText("Please Download\nAssignment Submission\n"+MainActivity.studentName);



        // With Class "10", Semester "2", Subject "Maths", Chapter_Name "Algebra", a date-time key
        // K and Name_Roll_No "X - 42" this resolves to Homework/10/2/Maths/Algebra/K/Submission/X
        // - 42.
        DatabaseReference databaseReference=database.getReference().child("Homework").child(className).child(semester).child(subject).child(chapter).child(dateTime).
                child("Submission").child(nameRollNo);

        //Enabling image download button if image url exists
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            // A single-value listener fires once and then detaches itself, so neither read needs
            // removing in onDestroy; this first one looks only at the photo child.
            @Override
            public void onDataChange( DataSnapshot snapshot) {

                if(snapshot.hasChild("Photo Url"))
                {
                    homeworkSubmissionViewerDownloadImageButton.setEnabled(true);
                    // The stored value is converted with toString and kept for the image click
                    // handler.
                    imageDownloadUrl=snapshot.child("Photo Url").getValue().toString();
                }

            }

            @Override
            public void onCancelled( DatabaseError error) {
                // On failure the image button stays disabled and imageDownloadUrl stays empty.
                Toast.makeText(Homework_Submission_Viewer.this,"Something Went Wrong,Please Check Your Internet Connection.",Toast.LENGTH_SHORT).show();
            }
        });

        //Enabling audio download button if audio url exists
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot snapshot) {

                // The same node is read a second time, and this callback looks only at the audio
                // child, so the two buttons are enabled independently.
                if(snapshot.hasChild("Audio Url"))
                {
                    homeworkSubmissionViewerDownloadAudioButton.setEnabled(true);
                    audioDownloadUrl=snapshot.child("Audio Url").getValue().toString();
                }
            }

            @Override
            public void onCancelled( DatabaseError error) {
                // On failure the audio button stays disabled and audioDownloadUrl stays empty.
                Toast.makeText(Homework_Submission_Viewer.this,"Something Went Wrong,Please Check Your Internet Connection.",Toast.LENGTH_SHORT).show();

            }
        });
    }
}
