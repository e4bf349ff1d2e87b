/*
 * Shows the assignment keys stored under one chapter in the Firebase Realtime Database and sends a
 * tapped key on to the next screen. onCreate builds the path
 * Homework/class/semester/subject/chapter from intent extras. It attaches a child listener that
 * adds each key to a list when it appears and drops it when it is removed; that list backs the
 * adapter and is indexed by the tap handler and the four navigation methods. A tap opens a dialog
 * whose buttons depend on the Key_Value extra, and each button forwards the tapped key as
 * "Date_Time" plus the four path extras. onDestroy detaches the listener registered in onCreate.
 */
package com.mimenia.lucentinstituteapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class Homework_DateTime_List extends AppCompatActivity {
    TextView viewHomeworkDateTimeTextView;
     /**
      * Read from the "Key_Value" extra with default 0; 1 gives a two-action dialog, 2 gives a
      * three-action dialog, and any other value, including a missing extra, makes row taps do
      * nothing.
      */
     int keyValue;
    ListView viewHomeworkDateTimeListView;
    /**
     * Child keys in the order onChildAdded delivered them; the adapter wraps this same list, so a
     * row position is also an index into it for the click handler and the navigation methods.
     */
    ArrayList<String> viewHomeworkDateTimeList;
    ArrayAdapter<String> viewHomeworkDateTimeListAdapter;
    FirebaseDatabase database;
    String chapterName;
    String className;
    String subject;
    String semester;
    DatabaseReference homeworkReference;
    /**
     * Kept so onDestroy can detach exactly the listener attached in onCreate.
     */
    ChildEventListener homeworkListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homework__date_time__list);
        setTitle("Homework List");

        database = FirebaseDatabase.getInstance();
        viewHomeworkDateTimeListView = findViewById(R.id.viewHomeworkDateTimeListView);
        viewHomeworkDateTimeTextView = findViewById(R.id.viewHomeworkDateTimeTextView);
        viewHomeworkDateTimeList = new ArrayList<>();

        // The adapter is given the list object itself, so adding or removing keys and then calling
        // notifyDataSetChanged is enough to redraw the rows.
        viewHomeworkDateTimeListAdapter = new ArrayAdapter<String>(this, R.layout.listview_item_custom, R.id.customListTextView, viewHomeworkDateTimeList) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                // super.getView inflates listview_item_custom or reuses convertView, so only the
                // row text needs handling here.
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.customListTextView);
                textView.setText(viewHomeworkDateTimeList.get(position));
                return view;
            }
        };
        viewHomeworkDateTimeListView.setAdapter(viewHomeworkDateTimeListAdapter);


        // These extras name the database path built below, so the launching screen must supply
        // Class, Semester, Subject and Chapter_Name for the listener to point at the right node.
        Intent viewHomeworkDateTimeListIntent=getIntent();
        chapterName=viewHomeworkDateTimeListIntent.getStringExtra("Chapter_Name");
        className=viewHomeworkDateTimeListIntent.getStringExtra("Class");
        subject=viewHomeworkDateTimeListIntent.getStringExtra("Subject");
        semester=viewHomeworkDateTimeListIntent.getStringExtra("Semester");
        keyValue=viewHomeworkDateTimeListIntent.getIntExtra("Key_Value",0);

        viewHomeworkDateTimeTextView.setText(chapterName+"\nAssignment Listed Below Date-Wise");

        // With Class "10", Semester "2", Subject "Maths" and Chapter_Name "Algebra" this points at
        // Homework/10/2/Maths/Algebra, whose direct children are the individual assignments keyed
        // by their date-time strings.
        homeworkReference = database.getReference().child("Homework").child(className).child(semester).child(subject).child(chapterName);
        // The database calls onChildAdded once for every child already present and then for each
        // later addition, so the list fills without a separate initial read; the returned listener
        // is stored for removal.
        homeworkListener = homeworkReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded( DataSnapshot snapshot,  String previousChildKey) {
                // Keys under one parent are unique, so each assignment appears once while this
                // listener is attached.
                viewHomeworkDateTimeList.add(snapshot.getKey());
                viewHomeworkDateTimeListAdapter.notifyDataSetChanged();
            }

            // Only keys are shown, so edits inside an existing assignment change nothing on
            // screen.
            @Override
            public void onChildChanged( DataSnapshot snapshot,  String previousChildKey) {

            }

            @Override
            public void onChildRemoved( DataSnapshot snapshot) {
                // remove(Object) deletes the first equal string; with unique keys that is the one
                // row belonging to this child.
                viewHomeworkDateTimeList.remove(snapshot.getKey());

                viewHomeworkDateTimeListAdapter.notifyDataSetChanged();
            }

            // Row order stays the arrival order of keys and is not rearranged when a child moves.
            @Override
            public void onChildMoved( DataSnapshot snapshot,  String previousChildKey) {

            }

            // A cancelled listener leaves the list as it was and shows no message.
            @Override
            public void onCancelled( DatabaseError error) {

            }
        });

        // position comes from the ListView and indexes viewHomeworkDateTimeList, which matches the
        // adapter's rows one to one.
        viewHomeworkDateTimeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog.Builder checkOptionAlert=new AlertDialog.Builder(Homework_DateTime_List.this);
                checkOptionAlert.setIcon(R.drawable.homework);
               // Key value 1 offers two actions: viewing the assignment or opening the submission
               // list for it.
               if(keyValue==1)
               {
                   checkOptionAlert.setTitle("Choose Action");
                   checkOptionAlert.setMessage(viewHomeworkDateTimeList.get(position)+"\n\nCheck Submissions for this Assignment or Check the Assignment!");

                   checkOptionAlert.setPositiveButton("View Assignment", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                          // position is the final parameter of onItemClick, so the button callback
                          // still sees the row that was tapped.
                          viewHomework(position);
                       }
                   });
                   checkOptionAlert.setNegativeButton("Check Submissions", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                           checkTeacherSubmission(position);
                       }
                   });


                   // create() returns the dialog before it is shown, which lets an OnShowListener
                   // be attached; AlertDialog.getButton returns null until the dialog is shown, so
                   // the button colours are set inside onShow.
                   final AlertDialog alertDialog=checkOptionAlert.create();

                   alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                       @Override
                       public void onShow(DialogInterface dialog) {
                           Button negativeButton=alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                           negativeButton.setTextColor(Color.parseColor("#544599"));

                           Button positiveButton=alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                           positiveButton.setTextColor(Color.parseColor("#544599"));


                       }
                   });
                   alertDialog.show();

               }
               else if(keyValue==2)
               {

                   // Key value 2 offers three actions: viewing the assignment, checking the user's
                   // own submission, and submitting a solution through the neutral button.
                   checkOptionAlert.setTitle("Choose Action");
                   checkOptionAlert.setMessage(viewHomeworkDateTimeList.get(position)+"\n\nYou can see Assignment, Submit Assignment Solution or\nCheck Your Assignment Submission");

                   checkOptionAlert.setPositiveButton("View Assignment", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                           viewHomework(position);
                       }
                   });
                   checkOptionAlert.setNegativeButton("Check Submission", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                           checkStudentSubmission(position);
                       }
                   });
                   checkOptionAlert.setNeutralButton("Submit Assignment", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                           submitHomework(position);
                       }
                   });

                   final AlertDialog alertDialog=checkOptionAlert.create();

                   alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                       @Override
                       public void onShow(DialogInterface dialog) {
                           Button negativeButton=alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                           negativeButton.setTextColor(Color.parseColor("#544599"));

                           Button positiveButton=alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                           positiveButton.setTextColor(Color.parseColor("#544599"));

                           // The neutral button exists only in this branch, so only here is
                           // BUTTON_NEUTRAL coloured along with the other two.
                           Button neutralButton=alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                           neutralButton.setTextColor(Color.parseColor("#544599"));

                       }
                   });
                   alertDialog.show();
               }
            }
        });
    }
    /**
     * Homework_Viewer reads these same five extras and splits Date_Time at its first "@", so the
     * key must contain one.
     */
    public void viewHomework(int position)
    {
        Intent viewHomworkIntent=new Intent(Homework_DateTime_List.this,Homework_Viewer.class);
        viewHomworkIntent.putExtra("Date_Time",viewHomeworkDateTimeList.get(position));
        viewHomworkIntent.putExtra("Chapter_Name",chapterName);
        viewHomworkIntent.putExtra("Class",className);
        viewHomworkIntent.putExtra("Semester",semester);
        viewHomworkIntent.putExtra("Subject",subject);
        startActivity(viewHomworkIntent);
    }
    /**
     * Unlike checkStudentSubmission, no Name_Roll_No is added, so the next screen gets only the
     * path extras and the tapped key.
     */
    public void checkTeacherSubmission(int position)
    {
        Intent checkSubmissionIntent=new Intent(Homework_DateTime_List.this,Student_Submission_List.class);
        checkSubmissionIntent.putExtra("Class",className);
        checkSubmissionIntent.putExtra("Semester",semester);
        checkSubmissionIntent.putExtra("Subject",subject);
        checkSubmissionIntent.putExtra("Chapter_Name",chapterName);
        checkSubmissionIntent.putExtra("Date_Time",viewHomeworkDateTimeList.get(position));
        startActivity(checkSubmissionIntent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops onChildAdded and onChildRemoved from touching the list and adapter after
        // the activity is gone; both homeworkReference and homeworkListener are set in onCreate
        // before this can run.
        homeworkReference.removeEventListener(homeworkListener);
    }
    /**
     * Uses the same extra names as viewHomework, so the receiving screen gets the tapped key plus
     * the four path extras.
     */
    public void submitHomework(int position)
    {
        Intent submitHomeworkIntent=new Intent(Homework_DateTime_List.this,Student_Homework_Submit.class);
        submitHomeworkIntent.putExtra("Date_Time",viewHomeworkDateTimeList.get(position));
        submitHomeworkIntent.putExtra("Chapter_Name",chapterName);
        submitHomeworkIntent.putExtra("Class",className);
        submitHomeworkIntent.putExtra("Semester",semester);
        submitHomeworkIntent.putExtra("Subject",subject);

        startActivity(submitHomeworkIntent);
    }
    /**
     * Homework_Submission_Viewer uses Name_Roll_No as the last path segment under Submission; with
     * studentName "X" and studentAdmissionNo "42" the value sent is "X - 42".
     */
    public void checkStudentSubmission(int position)
    {
        Intent studentSubmissionCheckIntent=new Intent(Homework_DateTime_List.this,Homework_Submission_Viewer.class);
        studentSubmissionCheckIntent.putExtra("Class",className);
        studentSubmissionCheckIntent.putExtra("Semester",semester);
        studentSubmissionCheckIntent.putExtra("Subject",subject);
        studentSubmissionCheckIntent.putExtra("Chapter_Name",chapterName);
        studentSubmissionCheckIntent.putExtra("Date_Time",viewHomeworkDateTimeList.get(position));
        studentSubmissionCheckIntent.putExtra("Name_Roll_No",MainActivity.studentName+" - "+MainActivity.studentAdmissionNo);
        startActivity(studentSubmissionCheckIntent);
    }
}
