/*
 * Handles student sign-in inside a tab fragment. onCreateView subscribes to the student security
 * code in the Realtime Database and copies each value into Choose_AccessType.code. studentLogin
 * checks the email, password and login code against that value, then signs in with FirebaseAuth.
 * After a successful sign-in it reads the student's record once and copies its fields into
 * MainActivity's static fields and a SharedPreferences file. Finally it starts StudentSubject and
 * finishes the host activity. onDestroyView removes the code listener.
 */
package com.mimenia.lucentinstituteapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class StudentTab extends Fragment {
    Button studentLoginButton;
    EditText studentEmailEditText, studentPasswordEditText, studentLoginCodeEditText;
    TextView studentSignupTextView, studentForgetPasswordTextView, dontHaveAccountTextView;
    /**
     * One dialog is shared by studentLogin and its callbacks. It is shown before the checks, and
     * each outcome branch dismisses it.
     */
    ProgressDialog dialog;

    FirebaseDatabase database;
    FirebaseAuth mAuth;
    /**
     * The reference and listener are kept as fields so that onDestroyView can remove exactly this
     * listener.
     */
    DatabaseReference codeReference;
    ValueEventListener codeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.student_tab, container, false);
        database = FirebaseDatabase.getInstance();
        mAuth = FirebaseAuth.getInstance();

        // dialog for loading purpose
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("Loading");
        dialog.setMessage("Loading. Please wait...");
        dialog.setIndeterminate(true);
        // Touching outside hides the spinner, but a sign-in already in progress still continues.
        dialog.setCanceledOnTouchOutside(true);

        studentLoginButton = view.findViewById(R.id.studentLoginButton);
        studentEmailEditText = view.findViewById(R.id.studentEmailEditText);
        studentPasswordEditText = view.findViewById(R.id.studentPasswordEditText);
        studentLoginCodeEditText = view.findViewById(R.id.studentLoginCodeEditText);
        studentSignupTextView = view.findViewById(R.id.studentSignupTextView);
        studentForgetPasswordTextView = view.findViewById(R.id.studentForgetPasswordTextView);
        dontHaveAccountTextView = view.findViewById(R.id.dontHaveAccountTextView);
        // addValueEventListener keeps listening while the view exists, so Choose_AccessType.code
        // follows later changes to the stored code, not just the first read.
        codeReference = database.getReference().child("Security Codes").child("student");
        codeListener = codeReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each update replaces the shared code with the node's value as a string.
                // studentLogin compares the trimmed login code against this value.
                Choose_AccessType.code = snapshot.getValue().toString();
                Log.i("INFO Firebase", "Worked till herer");

                // These listeners replace the ones set in onViewCreated. Firebase delivers data
                // later on the main thread, so after the first value arrives, the signup text
                // opens StudentPersonalInfo instead of only warning.
                studentLoginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        studentLogin();

                    }
                });
                studentSignupTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StudentPersonalInfo.class);
                        startActivity(intent);

                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On cancellation the code keeps its previous value, and the click listeners from
                // onViewCreated stay in place.
                Log.i("INFO Firebase", "Working cancelled...!");
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops later code changes from reaching this fragment once its
        // views are gone.
        codeReference.removeEventListener(codeListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("INFO Firebase", "After Function Called");

        studentLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentLogin();

            }
        });
        studentSignupTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the code arrives, a tap only shows this message. A non-empty code does
                // nothing here until onDataChange installs the listener that opens signup.
                // Choose_AccessType.code must be non-null when tapped.
                if(Choose_AccessType.code.equals("")){
                    Toast.makeText(getContext(), "Fetching Details, Try Again.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        studentForgetPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Forgot_Password.class);
                startActivity(intent);
            }
        });
    }

    public void studentLogin(){
        // Only the first blank field gets an error. If both email and password are blank, only the
        // email field is marked.
        if(studentEmailEditText.getText().toString().trim().isEmpty()){
            studentEmailEditText.setError("Please Provide Email Address");
        } else if(studentPasswordEditText.getText().toString().trim().isEmpty()){
            studentPasswordEditText.setError("Please Provide Password");
        } else if(studentLoginCodeEditText.getText().toString().trim().isEmpty()){
            studentLoginCodeEditText.setError("Enter Login Code");
        }
        // The checks are repeated here because the branches above only set errors. Blank means
        // empty after trimming; the code is compared trimmed, but the untrimmed email and password
        // are sent to sign-in.
        if(!studentEmailEditText.getText().toString().trim().isEmpty() && !studentPasswordEditText.getText().toString().trim().isEmpty() && !studentLoginCodeEditText.getText().toString().trim().isEmpty()){
            // The dialog is shown before the checks, so every branch below must dismiss it.
            dialog.show();
            // An empty code means no value has been received from the database yet.
            if(Choose_AccessType.code.equals("")){
                Toast.makeText(getContext(), "Fetching Details, Try Again.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else if(!Choose_AccessType.code.equals(studentLoginCodeEditText.getText().toString().trim())) {
                Toast.makeText(getContext(), "Invalid Login Code", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else{
                // The completion listener is tied to the host activity, so it is removed when that
                // activity stops.
                mAuth.signInWithEmailAndPassword(studentEmailEditText.getText().toString(), studentPasswordEditText.getText().toString()).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if(task.isSuccessful()){
                            // Loads the student's record from Users/Students/<uid> once; the host
                            // activity is finished below, so later changes are not listened for.
                            database.getReference().child("Users").child("Students").child(mAuth.getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // Each child key of the record is matched by exact name, and
                                    // unknown keys are ignored. A missing key leaves the earlier
                                    // MainActivity value in place; for example, a record without
                                    // "Stream" keeps the stream from a previous login.
                                    for (DataSnapshot ds : snapshot.getChildren()) {
                                        String keyValue = ds.getKey();
                                        String valueValue = ds.getValue().toString();
                                        if(keyValue.equals("Class")) {
                                            MainActivity.studentClass = valueValue;
                                        } else if(keyValue.equals("Stream")){
                                            MainActivity.studentStream = valueValue;
                                        } else if(keyValue.equals("Student Name")){
                                            MainActivity.studentName = valueValue;
                                        } else if(keyValue.equals("Admission No")){
                                            MainActivity.studentAdmissionNo = valueValue;
                                        }
                                        else if(keyValue.equals("Father Name")){
                                            MainActivity.studentParentName = valueValue;
                                        }
                                    }

                                    // saving in shared preference file
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MainActivity.STUDENT_PREFS_NAME, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    // These keys must match whatever reads the preferences later.
                                    // The stream is stored under "Student_Semester". apply writes
                                    // in the background without blocking this callback.
                                    editor.putString("Student_Class", MainActivity.studentClass);
                                    editor.putString("Student_Semester",MainActivity.studentStream);
                                    editor.putString("Student_Name", MainActivity.studentName);
                                    editor.putString("Student_AdmissionNo", MainActivity.studentAdmissionNo);
                                    editor.putString("ParentName", MainActivity.studentParentName);
                                    editor.apply();

                                    Toast.makeText(StudentTab.this.getContext(), "Login Successful", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    Toast.makeText(StudentTab.this.getContext(), MainActivity.studentClass + " and " + MainActivity.studentStream, Toast.LENGTH_SHORT).show();
                                    Toast.makeText(StudentTab.this.getContext(), "Welcome " + MainActivity.studentName, Toast.LENGTH_SHORT).show();
                                    // StudentSubject reads the static class, stream and name
                                    // fields in its onCreate, so it must start only after the loop
                                    // above has filled them.
                                    Intent intent = new Intent(StudentTab.this.getContext(), StudentSubject.class);
                                    startActivity(intent);
                                    // Finishing the host activity removes the login screen from
                                    // the back stack, so Back from StudentSubject does not return
                                    // here.
                                    getActivity().finish();
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    // A failed record read leaves the user signed in with
                                    // FirebaseAuth but keeps them on this screen.
                                    Toast.makeText(StudentTab.this.getContext(), "Login Failed.", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });

                        } else{
                            // Wrong credentials or any other sign-in failure end here with the
                            // dialog dismissed and no fields changed.
                            Toast.makeText(StudentTab.this.getContext(), "Login Failed.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
    }
}
