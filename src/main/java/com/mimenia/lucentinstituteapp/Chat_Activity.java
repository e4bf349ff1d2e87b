/*
 * Runs a chat room for one class, semester and subject, all taken from intent extras, with
 * messages stored in Firebase Realtime Database under "Chat Messages"/class/semester/subject.
 * onCreate attaches a child listener to that path which appends each message's text to the list
 * behind the ListView. sendMessageClick pushes new entries to the same path, so a sent message
 * reaches the screen through the listener rather than being added locally. The reference and
 * listener are kept in fields so onDestroy can detach them. The static dateTimeKey helper formats
 * the current moment and touches no activity state.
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

public class Chat_Activity extends AppCompatActivity {

    ListView chatListView;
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
     * Held so onDestroy can detach the listener from the same reference it was attached to.
     */
    DatabaseReference messagesReference;
    ChildEventListener messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle("Chat Room");

        chatListView = findViewById(R.id.chatListView);
        sendButton = findViewById(R.id.sendImageButton);
        messageEditText = findViewById(R.id.messageEditText);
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

        chatListView.setAdapter(messageAdapter);

        Intent intent = getIntent();

        // The three path extras name the database node both read and written below; senderName
        // becomes the prefix of every sent message and appears in the welcome toast.
        className = intent.getStringExtra("Class_Name");
        semesterName = intent.getStringExtra("Semester_Name");
        subjectName = intent.getStringExtra("Subject_Name");
        senderName = intent.getStringExtra("User_Name");

        Toast.makeText(Chat_Activity.this,"Welcome "+senderName,Toast.LENGTH_SHORT).show();


        // onChildAdded fires first for each existing child, then for each one added later.
        // Children come in key order, which for push keys is the order they were sent in. The
        // listener is removed when the screen is destroyed.
        messagesReference = database.getReference().child("Chat Messages").child(className).child(semesterName).child(subjectName);
        messageListener = messagesReference
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                        // Each child is read for its "message" value. msg is only a scratch field,
                        // overwritten on every call.
                        msg = snapshot.child("message").getValue().toString();

                        messageList.add(msg);

                        // The list was changed directly, so the adapter must be told before the
                        // ListView shows the new row.
                        messageAdapter.notifyDataSetChanged();
                    }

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
        // Detaching here stops further callbacks from adding to the list and adapter of a
        // destroyed screen.
        messagesReference.removeEventListener(messageListener);
    }

    /**
     * The date-and-time key, dd-MMM-yyyy @ HH:mm:ss a, that the uploads are stored under.
     */
    static String dateTimeKey() {
        // The date part uses the device's default time zone while the time part is fixed at
        // GMT+5:30, so near midnight they can fall on different days. Example: at 19:00 UTC on a
        // device set to UTC the result shows that day's date with the time "00:30:00 AM". New
        // formatters are built on each call, so calls share no formatter state.
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss a");
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        return new SimpleDateFormat("dd-MMM-yyyy").format(now) + " @ " + timeFormat.format(now);
    }

    /**
     * Sends the typed text under a new push key. The field is cleared even when nothing is sent.
     */
    public void sendMessageClick(View view) {

        //Getting device current date
        final Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => "+currentTime);

        final SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate = df.format(currentTime);

        // getTime() gives the same instant whatever zone the Calendar uses, so this is the same
        // moment as currentTime; only the zone set on df2 affects the text.
        final Date currentTime2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00")).getTime();

        // HH is the 24-hour clock and a adds the AM/PM marker.
        final SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss a");
        df2.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));

        // Example: at 08:00:00 UTC, localTime reads "13:30:00 PM".
        localTime = df2.format(currentTime2);

        // Blank or spaces-only input is refused by the trimmed check, but the untrimmed text is
        // what gets sent.
        if(messageEditText.getText().toString().trim().equals(""))
        {
            Toast.makeText(Chat_Activity.this,"Please Type Something..!",Toast.LENGTH_SHORT).show();
        }

        else
        {
            // Example: with senderName "Teacher" and typed text "hi", the stored value is "Teacher
            // : hi".
            String message = senderName +" : "+ messageEditText.getText().toString();

            // push() gives every message its own key, sorted in the order the messages are sent.
            database.getReference().child("Chat Messages").child(className).child(semesterName).child(subjectName)
                    .push().child("message").setValue(message);
        }

        //clear our messageEditText
        messageEditText.setText("");


    }
}
