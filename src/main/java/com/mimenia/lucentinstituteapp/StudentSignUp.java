/*
 * Finishes a student's registration. The email, password, name, admission number and parent name
 * arrive as Intent extras. The student picks a class in one of two radio groups and a stream from
 * a list, and the button checks a sign-up code against Choose_AccessType.code. The two radio
 * groups behave as one: a check in either one clears the other, and it also rebuilds the stream
 * list shown through the adapter. After a valid submission, signUpFunction creates the Firebase
 * Auth account and then writes the profile to the database, SharedPreferences and MainActivity's
 * static fields. It then sets the display name to "Student" and opens StudentSubject.
 */
package com.mimenia.lucentinstituteapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class StudentSignUp extends AppCompatActivity
{
    TextView studentSelectClassTextView, studentSelectSemesterTextView;
    ListView studentSemesterListView;
    Button studentSignUpButton;
    EditText studentSignUpCodeEditText;
    RadioGroup rg1, rg2;
    /**
     * An empty string means "not chosen yet", and the sign-up button tests for it. Changing the
     * class does not reset stream, so an earlier stream can remain and is caught by the
     * class/stream check on submit.
     */
    String classes = "", stream = "";
    /**
     * These are filled from Intent extras in onCreate and are only passed on, never validated
     * here.
     */
    String studentEmail, studentPassword, studentName, studentAdmissionNo, parentsName;
    ArrayAdapter<String> studentSemesterListAdapter;
    ArrayList<String> studentSemesterList;
    FirebaseAuth mAuth;
    FirebaseDatabase database;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_sign_up);
        mAuth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        dialog = new ProgressDialog(StudentSignUp.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("Loading");
        dialog.setMessage("Loading. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        studentSelectClassTextView = findViewById(R.id.studentSelectStreamTextView);
        studentSelectSemesterTextView = findViewById(R.id.studentSelectSemesterTextView);
        studentSemesterListView = findViewById(R.id.studentSemesterSpinner);
        studentSignUpButton = findViewById(R.id.studentSignUpButton);
        studentSignUpCodeEditText = findViewById(R.id.studentSignUpCodeEditText);
        rg1 = findViewById(R.id.radioGroup1);
        rg2 = findViewById(R.id.radioGroup2);

        Intent intent = getIntent();
        studentEmail = intent.getStringExtra("Student_Email");
        studentPassword = intent.getStringExtra("Student_Password");
        studentName = intent.getStringExtra("Student_Name");
        studentAdmissionNo = intent.getStringExtra("Student_Admission_No");
        parentsName = intent.getStringExtra("Parents_Name");

        // Both groups start with nothing checked. The listeners are attached after this, so this
        // clear fires neither of them.
        rg1.clearCheck();
        rg2.clearCheck();

        rg1.setOnCheckedChangeListener(listener1);
        rg2.setOnCheckedChangeListener(listener2);

        studentSemesterList = new ArrayList<>();
        // The adapter is backed by studentSemesterList. The radio listeners change that
        // list in place and then call notifyDataSetChanged.
        studentSemesterListAdapter = new ArrayAdapter<String>(StudentSignUp.this,
                R.layout.listview_item_custom, R.id.customListTextView, studentSemesterList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // The text is set again from studentSemesterList at the same position, which is
                // the list the adapter shows.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(R.id.customListTextView);
                tv.setText(studentSemesterList.get(position));
                return view;
            }
        };

        studentSemesterListView.setAdapter(studentSemesterListAdapter);

        // Tapping a row is the only way stream gets set. The row's text is stored and echoed into
        // the semester text view.
        studentSemesterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stream = studentSemesterList.get(position);
                studentSelectSemesterTextView.setText(stream);
            }
        });

        studentSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The checks run in order: both choices made, then the code, then the class/stream
                // combination.
                if(classes.equals("") || stream.equals(""))
                {
                    Toast.makeText(StudentSignUp.this, "Please Select Stream and Class", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // This is an exact, case-sensitive match with no trimming. A wrong code puts
                    // an error on the field, and nothing is submitted.
                    if (studentSignUpCodeEditText.getText().toString().equals(Choose_AccessType.code))
                    {
                        // Class 11th and Class 12th need a stream other than "General Studies",
                        // and every other class needs exactly "General Studies". For example,
                        // Class 11th then Science, followed by a switch to another class without
                        // picking a new row, leaves stream "Science" and falls through to the
                        // invalid-selection toast.
                        if(classes.equals("Class 12th") || classes.equals("Class 11th"))
                        {
                            if(stream.equals("General Studies"))
                            {
                                Toast.makeText(StudentSignUp.this, "Invalid Stream Selection", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // The dialog is shown before the asynchronous call. Each
                                // completion path in signUpFunction dismisses it.
                                dialog.show();
                                signUpFunction();
                            }

                        }
                        else if(stream.equals("General Studies"))
                        {
                            dialog.show();
                            signUpFunction();
                        }
                        else
                        {
                            Toast.makeText(StudentSignUp.this, "Invalid Stream Selection", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                        studentSignUpCodeEditText.setError("Invalid Student-Code");
                }
            }
        });
    }

    private void signUpFunction()
    {
        // The steps chain through callbacks: create the account, then store the profile, then
        // update the display name, then move on. The database writes are not awaited, and moving
        // on depends only on the profile update succeeding.
        mAuth.createUserWithEmailAndPassword(studentEmail, studentPassword)
                .addOnCompleteListener(StudentSignUp.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task)
                    {
                        if (task.isSuccessful())
                        {
                            // Records are keyed by the uid of the account just created, which the
                            // successful create makes the current user.
                            DatabaseReference reference = database.getReference().child("Users").child("Students").child(mAuth.getCurrentUser().getUid());
                            reference.child("Class").setValue(classes);
                            reference.child("Stream").setValue(stream);
                            reference.child("Student Name").setValue(studentName);
                            reference.child("Admission No").setValue(studentAdmissionNo);
                            reference.child("Father Name").setValue(parentsName);

                            // The same values are kept locally under fixed keys; note that the
                            // stream is stored under "Student_Semester".
                            SharedPreferences prefs = getSharedPreferences(MainActivity.STUDENT_PREFS_NAME, MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("Student_Class", classes);
                            editor.putString("Student_Semester", stream);
                            editor.putString("Student_Name", studentName);
                            editor.putString("Student_AdmissionNo", studentAdmissionNo);
                            editor.putString("ParentName", parentsName);
                            editor.apply();

                            // The static fields let other screens read the profile straight away;
                            // StudentPrincipalLectureFragment reads MainActivity.studentName.
                            MainActivity.studentClass = classes;
                            MainActivity.studentStream = stream;
                            MainActivity.studentName = studentName;
                            MainActivity.studentAdmissionNo = studentAdmissionNo;
                            MainActivity.studentParentName = parentsName;

                            // "Student" is the display name that StudentPrincipalLectureFragment
                            // checks for when it substitutes the stored student name in a meeting.
                            mAuth.getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Student").build())
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task)
                                        {
                                            if(task.isSuccessful())
                                            {
                                                Toast.makeText(StudentSignUp.this, "Sign-Up Successful", Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();
                                                // finish() removes the sign-up screen, so Back from
                                                // StudentSubject does not return here.
                                                Intent intent = new Intent(StudentSignUp.this, StudentSubject.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                            else
                                            {
                                                // By this point the account, database record,
                                                // preferences and static fields are already written.
                                                // Only the navigation is skipped, and the user stays
                                                // on this screen.
                                                dialog.dismiss();
                                                Toast.makeText(StudentSignUp.this, "Sign Up Failed.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                        else
                        {
                            // If sign up fails, display a message to the user.
                            dialog.dismiss();
                            // Two toasts follow each other: a generic one, then the exception
                            // message from the failed task.
                            Toast.makeText(StudentSignUp.this, "Sign Up Failed.",
                                    Toast.LENGTH_SHORT).show();
                            Toast.makeText(StudentSignUp.this, task.getException().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Handles checks in rg1.
     */
    public RadioGroup.OnCheckedChangeListener listener1 = new RadioGroup.OnCheckedChangeListener()
    {
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            if (checkedId != -1)
            {
                // rg2's listener is removed before rg2 is cleared, so clearing it does not call
                // listener2 back, and then it is attached again. The guard skips this when the
                // callback reports -1, meaning the group was cleared.
                rg2.setOnCheckedChangeListener(null);
                rg2.clearCheck();
                rg2.setOnCheckedChangeListener(listener2);
                Log.e("XXX2", "do the work");
            }
            RadioButton checkedButton = findViewById(checkedId);
            // The checked button's label becomes the class, so the class values compared elsewhere
            // are the label texts.
            classes = checkedButton.getText().toString();
            studentSelectClassTextView.setText(classes);
            // The list is rebuilt: "Humanities", "Science" and "Commerce" for Class 11th or 12th,
            // otherwise only "General Studies".
            studentSemesterList.clear();
            if(classes.equals("Class 12th") || classes.equals("Class 11th"))
            {
                studentSemesterList.add("Humanities");
                studentSemesterList.add("Science");
                studentSemesterList.add("Commerce");
                studentSemesterListAdapter.notifyDataSetChanged();
            }
            else
            {
                studentSemesterList.add("General Studies");
                studentSemesterListAdapter.notifyDataSetChanged();
            }
            Toast.makeText(getApplicationContext(),
                    classes,
                    Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Mirrors listener1 for rg2, clearing rg1 instead. It rebuilds the same list and updates the
     * class text after the rebuild instead of before, with the same visible result.
     */
    public RadioGroup.OnCheckedChangeListener listener2 = new RadioGroup.OnCheckedChangeListener()
    {
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            if (checkedId != -1)
            {
                // This uses the same detach, clear and reattach order as listener1, so each
                // group's clear does not loop back into the other.
                rg1.setOnCheckedChangeListener(null);
                rg1.clearCheck();
                rg1.setOnCheckedChangeListener(listener1);
                Log.e("XXX2", "do the work");
            }
            RadioButton checkedButton = findViewById(checkedId);
            // The class comes from the checked button's label here too.
            classes = checkedButton.getText().toString();
            studentSemesterList.clear();

            if(classes.equals("Class 12th") || classes.equals("Class 11th"))
            {
                studentSemesterList.add("Humanities");
                studentSemesterList.add("Science");
                studentSemesterList.add("Commerce");
                studentSemesterListAdapter.notifyDataSetChanged();
            }
            else
            {
                studentSemesterList.add("General Studies");
                studentSemesterListAdapter.notifyDataSetChanged();
            }
            studentSelectClassTextView.setText(classes);

            Toast.makeText(getApplicationContext(),
                    classes,
                    Toast.LENGTH_SHORT).show();
        }
    };
}
