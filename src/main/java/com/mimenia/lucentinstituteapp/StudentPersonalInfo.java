/*
 * On each Next tap, checks the form's five fields in a fixed order and starts StudentSignUp with
 * them as string extras only when every check passes. Nothing is stored here. This activity is not
 * finished, so it stays on the back stack beneath StudentSignUp.
 */
package com.mimenia.lucentinstituteapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First step of student sign-up: email, password, name, admission number and parent's name, each
 * required, handed to StudentSignUp as the extras it reads.
 */
public class StudentPersonalInfo extends AppCompatActivity {
    /**
     * Bound in onCreate and read again on every tap, so the values checked are always the ones
     * sent.
     */
    EditText personalEmailEditText, personalPasswordEditText, personalNameEditText, personalAdmissionNoEditText, personalParentNameEditText;
    Button personalInfoNextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_personal_info);
        setTitle("Student Sign-Up");

        personalEmailEditText = findViewById(R.id.personalEmailEditText);
        personalPasswordEditText = findViewById(R.id.personalPasswordEditText);
        personalNameEditText = findViewById(R.id.personalNameEditText);
        personalAdmissionNoEditText = findViewById(R.id.personalAdmissionNoEditText);
        personalParentNameEditText = findViewById(R.id.personalParentNameEditText);
        personalInfoNextButton = findViewById(R.id.personalInfoNextButton);

        // Each tap runs the whole check again from the first field, so fixing one field can reveal
        // the error on the next blank one.
        personalInfoNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first blank field gets the error; the form goes on only when all are filled.
                if (personalEmailEditText.getText().toString().trim().isEmpty()) {
                    // Only one error is set per tap. If both the email and the name are blank,
                    // only the email is marked.
                    personalEmailEditText.setError("Please Provide Email Address");
                } else if (personalPasswordEditText.getText().toString().trim().isEmpty()) {
                    personalPasswordEditText.setError("Please Provide Password");
                } else if (personalNameEditText.getText().toString().trim().isEmpty()) {
                    personalNameEditText.setError("Please Provide Your Name");
                } else if (personalAdmissionNoEditText.getText().toString().trim().isEmpty()) {
                    personalAdmissionNoEditText.setError("Please Provide Admission Number");
                } else if (personalParentNameEditText.getText().toString().trim().isEmpty()) {
                    personalParentNameEditText.setError("Please Provide Parent's Name");
                } else {
                    // Every field is non-blank after trimming at this point. Each trimmed field is
                    // sent as trimmed, so "  a " arrives as "a".
                    Intent intent = new Intent(StudentPersonalInfo.this, StudentSignUp.class);
                    intent.putExtra("Student_Email", personalEmailEditText.getText().toString().trim());
                    // The password goes untrimmed, even though its blank check trimmed it. "   "
                    // alone is rejected, but " x " is sent with its spaces.
                    intent.putExtra("Student_Password", personalPasswordEditText.getText().toString());
                    intent.putExtra("Student_Name", personalNameEditText.getText().toString().trim());
                    intent.putExtra("Student_Admission_No", personalAdmissionNoEditText.getText().toString().trim());
                    intent.putExtra("Parents_Name", personalParentNameEditText.getText().toString().trim());
                    startActivity(intent);
                }
            }
        });
    }
}
