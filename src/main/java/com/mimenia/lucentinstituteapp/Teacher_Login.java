/*
 * Validates two fields, signs in through Firebase Auth, writes a role into the account's display
 * name and only then runs a Runnable supplied by the caller. The static roleLogin holds no state
 * of its own, so PrincipalTab reuses it with its own fields and role. The Runnable here saves the
 * teacher's pick and routes on by class. It relies on MainActivity's static teacher fields already
 * being set.
 */
package com.mimenia.lucentinstituteapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * Teacher login, reached from TeacherTab once class, stream and subject are picked. On success the
 * pick is saved to TeacherPrefsFile, which MainActivity reads on later starts.
 */
public class Teacher_Login extends AppCompatActivity {
    EditText teacherEmailEditText, teacherPasswordEditText;
    Button teacherLoginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher__login);
        setTitle("Teacher Login");

        teacherEmailEditText = findViewById(R.id.teacherEmailEditText);
        teacherPasswordEditText = findViewById(R.id.teacherPasswordEditText);
        teacherLoginButton = findViewById(R.id.teacherLoginButton);

        teacherLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roleLogin(Teacher_Login.this, teacherEmailEditText, teacherPasswordEditText, "Teacher", new Runnable() {
                    @Override
                    public void run() {
                        // The same keys MainActivity reads back.
                        SharedPreferences.Editor editor = getSharedPreferences(MainActivity.TEACHER_PREFS_NAME, MODE_PRIVATE).edit();
                        editor.putString("Teacher_Class", MainActivity.teacherClass);
                        editor.putString("Teacher_Semester", MainActivity.teacherStream);
                        editor.putString("Teacher_Subject", MainActivity.teacherSubject);
                        // apply writes to disk asynchronously, but the in-memory preferences
                        // change at once, so later reads in this process see the new values.
                        editor.apply();

                        // Pre-primary teachers pick their subject first, as MainActivity routes them.
                        if (MainActivity.teacherClass.equals("LKG") || MainActivity.teacherClass.equals("UKG") || MainActivity.teacherClass.equals("Play Group")) {
                            startActivity(new Intent(Teacher_Login.this, Teacher_Subject.class));
                        } else {
                            startActivity(new Intent(Teacher_Login.this, Teacher_Dashboard.class));
                        }
                        // Finishing removes the login screen, so back from the next screen does
                        // not return to it.
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Marks the first blank field with an error; when both are filled, signs in, sets the
     * account's display name to role and runs whenSignedIn. Shared with PrincipalTab.
     */
    static void roleLogin(final Activity activity, EditText emailEditText, EditText passwordEditText, final String role, final Runnable whenSignedIn) {
        // Spaces alone count as blank because of trim. Email is checked before password.
        if (emailEditText.getText().toString().trim().isEmpty()) {
            emailEditText.setError("Please Provide Email Address");
        } else if (passwordEditText.getText().toString().trim().isEmpty()) {
            passwordEditText.setError("Please Provide Password");
        } else {
            // Each of the two completion callbacks below dismisses this dialog before showing its
            // toast.
            final ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("Loading. Please wait...");
            dialog.show();
            final FirebaseAuth mAuth = FirebaseAuth.getInstance();
            mAuth.signInWithEmailAndPassword(emailEditText.getText().toString(), passwordEditText.getText().toString()).addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        // The display name is written on every successful sign-in and overwrites
                        // the previous one, so the account carries whichever role last signed in
                        // with it.
                        mAuth.getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(role).build())
                                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        dialog.dismiss();
                                        Toast.makeText(activity, "Login Successful", Toast.LENGTH_SHORT).show();
                                        whenSignedIn.run();
                                    }
                                });
                    } else {
                        // Wrong credentials and other sign-in failures all end here with the same
                        // message.
                        dialog.dismiss();
                        Toast.makeText(activity, "Login Failed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
