/*
 * Collects subject feedback for one class, semester and subject, stored in Firebase Realtime
 * Database under "Feedback"/class/semester/subject, using the same structure as the chat screen. A
 * child listener attached in onCreate fills the list with existing entries and then new ones.
 * sendMessageClick pushes the typed text, prefixed with the sender name, to the same path, so sent
 * entries appear on screen through the listener. The reference and listener are fields so
 * onDestroy can detach the listener.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Feedback_Box extends AppCompatActivity {

    ListView feedbackListView;
    ImageButton sendButton;
    EditText messageEditText;
    String className, semesterName, subjectName;
    FirebaseDatabase database;
    ArrayList<String> messageList;
    ArrayAdapter<String> messageAdapter;
    String msg;
    String senderName;
    String formattedDate, localTime;
    /**
     * Held so onDestroy removes the listener from the very reference it was added to.
     */
    DatabaseReference messagesReference;
    ChildEventListener messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback__box);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle("Subject Feedback");

        feedbackListView = findViewById(R.id.feedbackListView);
        sendButton = findViewById(R.id.sendImageButton);
        messageEditText = findViewById(R.id.feedbackMessageEditText);
        database = FirebaseDatabase.getInstance();

        messageList = new ArrayList<>();
        messageAdapter = new ArrayAdapter<String>(this, R.layout.custom_chat_listview, R.id.customChatListTextView, messageList){
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.customChatListTextView);
                textView.setText(messageList.get(position));
                return view;

            }
        };

        feedbackListView.setAdapter(messageAdapter);

        Intent intent = getIntent();

        // The first three extras form the database path used for both reading and writing;
        // senderName prefixes each entry and appears in the welcome toast.
        className = intent.getStringExtra("Class_Name");
        semesterName = intent.getStringExtra("Semester_Name");
        subjectName = intent.getStringExtra("Subject_Name");
        senderName = intent.getStringExtra("User_Name");

        Toast.makeText(Feedback_Box.this,"Welcome "+senderName +" Subject-Feedback will be visible to Principal Only.",Toast.LENGTH_SHORT).show();


        // onChildAdded first replays existing children and then reports new ones. They come in key
        // order, which for push keys is the order they were sent in. The listener is removed when
        // the screen is destroyed.
        messagesReference = database.getReference().child("Feedback").child(className).child(semesterName).child(subjectName);
        messageListener = messagesReference
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                        // Each entry is read for its "message" value; msg is scratch, overwritten
                        // on every call.
                        msg = snapshot.child("message").getValue().toString();

                        messageList.add(msg);

                        // Needed because messageList was changed directly rather than through the
                        // adapter.
                        messageAdapter.notifyDataSetChanged();                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot snapshot) {

                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops callbacks into the list and adapter of a destroyed screen.
        messagesReference.removeEventListener(messageListener);
    }

    /**
     * Writes the feedback under a new push key. The input is cleared whether or not anything was
     * written.
     */
    public void sendMessageClick(View view){

        //Getting device current date
        final Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => "+currentTime);

        final SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate = df.format(currentTime);

        // getTime() returns the same instant whatever the Calendar's zone, so this equals
        // currentTime; the output zone comes from df2.
        final Date currentTime2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00")).getTime();

        // HH is the 24-hour clock plus an AM/PM marker.
        final SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss a");
        df2.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));

        // Example: at 08:00:00 UTC, localTime reads "13:30:00 PM".
        localTime = df2.format(currentTime2);


        // Spaces-only input fails the trimmed check, yet the untrimmed text is what gets written.
        if(messageEditText.getText().toString().trim().equals(""))
        {
            Toast.makeText(Feedback_Box.this,"Please Type Something..!",Toast.LENGTH_SHORT).show();
        }

        else
        {
            // Example: senderName "Student" and text "good pace" give "Student : good pace".
            String message = senderName +" : "+ messageEditText.getText().toString();

            // push() gives every entry its own key, sorted in the order the entries are sent.
            database.getReference().child("Feedback").child(className).child(semesterName).child(subjectName)
                    .push().child("message").setValue(message);
        }

        //clear our messageEditText
        messageEditText.setText("");
    }
}
