/*
 * Builds a Submission node path from five extras and attaches a child listener that keeps
 * submissionList in step with that node's keys. A tap passes the same extras on, together with the
 * tapped key. The listener is kept in a field so onDestroy can detach it. The list holds only
 * keys, never the submitted URLs.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * Lists the students who submitted the assignment picked in Homework_DateTime_List, by the
 * "name - admission no" key of their submission; a tap opens it in Homework_Submission_Viewer.
 */
public class Student_Submission_List extends AppCompatActivity {
    TextView submissionListTextView;
    ListView submissionListView;
    /**
     * Backs the adapter, which sees changes to it only through notifyDataSetChanged.
     */
    ArrayList<String> submissionList;
    ArrayAdapter<String> submissionListAdapter;
    DatabaseReference submissionsReference;
    ChildEventListener submissionsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__submission__list);
        setTitle("Submissions");

        submissionListTextView = findViewById(R.id.submissionListTextView);
        submissionListView = findViewById(R.id.submissionListView);
        submissionList = new ArrayList<>();
        // Each row uses the custom item layout and shows the key in its customListTextView.
        submissionListAdapter = new ArrayAdapter<String>(this, R.layout.listview_item_custom, R.id.customListTextView, submissionList);
        submissionListView.setAdapter(submissionListAdapter);

        final Intent intent = getIntent();
        submissionListTextView.setText(intent.getStringExtra("Date_Time") + "\nSubmissions Listed Below");

        // The path is Homework/class/stream/subject/chapter/date time/Submission, the same layout
        // Student_Homework_Submit writes its uploads under.
        submissionsReference = FirebaseDatabase.getInstance().getReference().child("Homework").child(intent.getStringExtra("Class")).child(intent.getStringExtra("Semester"))
                .child(intent.getStringExtra("Subject")).child(intent.getStringExtra("Chapter_Name")).child(intent.getStringExtra("Date_Time")).child("Submission");
        // onChildAdded fires for each child already present when the listener attaches, and then
        // for new ones, so the list fills without a separate read.
        submissionsListener = submissionsReference.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                        // Keys are unique under one node, so a submission never appears twice.
                        submissionList.add(snapshot.getKey());
                        submissionListAdapter.notifyDataSetChanged();
                    }

                    // A changed submission keeps its key, so its row text needs no update.
                    @Override
                    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {

                    }

                    @Override
                    public void onChildRemoved(DataSnapshot snapshot) {
                        // ArrayList.remove(Object) drops the first equal string. Because keys are
                        // unique, that is the right row.
                        submissionList.remove(snapshot.getKey());
                        submissionListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

                    }

                    // If the listen fails or is denied, the list stays as it is.
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });

        submissionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras Homework_DateTime_List handed on, and the tapped submission.
                Intent viewerIntent = new Intent(Student_Submission_List.this, Homework_Submission_Viewer.class);
                viewerIntent.putExtras(intent);
                // position indexes submissionList directly. This matches the row because the
                // adapter wraps that same list.
                viewerIntent.putExtra("Name_Roll_No", submissionList.get(position));
                startActivity(viewerIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the listener would keep adding keys to the adapter of a destroyed
        // activity.
        submissionsReference.removeEventListener(submissionsListener);
    }
}
