/*
 * Lets a user request a Firebase Authentication password-reset email for a typed address. The
 * click handler rejects blank input with a field error; otherwise it calls sendPasswordResetEmail
 * and waits for the task to finish. On success it clears the field and switches text and image to
 * a confirmation state; on failure it shows one generic toast. Each tap with a non-blank field
 * sends a fresh request.
 */
package com.mimenia.lucentinstituteapp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public class Forgot_Password extends AppCompatActivity {

    EditText forgotPasswordEmailEditText;
    Button sendPasswordResetEmailButton;
    TextView forgotPasswordResetTextView, forgotPasswordEmailTextView;
    ImageView forgotPasswordImageView;
    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot__password);
        setTitle("Forgot Password");

        // getInstance returns the shared default auth object; fetched once and reused by every
        // tap.
        mAuth = FirebaseAuth.getInstance();

        forgotPasswordResetTextView = findViewById(R.id.forgotPasswordResetTextView);
        forgotPasswordEmailTextView = findViewById(R.id.forgotPasswordEmailTextView);
        forgotPasswordImageView = findViewById(R.id.forgotPasswordImageView);
        forgotPasswordEmailEditText = findViewById(R.id.forgotPasswordEmailEditText);
        sendPasswordResetEmailButton = findViewById(R.id.sendPasswordResetEmailButton);

        sendPasswordResetEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input is refused here, and the trimmed text is what gets passed
                // to sendPasswordResetEmail.
                if(forgotPasswordEmailEditText.getText().toString().trim().isEmpty())
                {
                    forgotPasswordEmailEditText.setError("Please Provide Linked Email.");
                }
                else
                {
                    mAuth.sendPasswordResetEmail(forgotPasswordEmailEditText.getText().toString().trim()).
                            addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // Any failure, whatever its cause, takes the else branch with the same
                            // message; the task's exception is not shown.
                            if (task.isSuccessful()) {
                                Log.d("INFO", "Email sent.");
                                Toast.makeText(Forgot_Password.this,"Reset Password Email Sent.",Toast.LENGTH_SHORT).show();
                                // Clearing the field means an immediate second tap hits the blank
                                // check instead of sending another email.
                                forgotPasswordEmailEditText.setText("");
                                forgotPasswordEmailTextView.setText("We Have Sent You\nReset Password Email");
                                // The confirmation text and image stay for the rest of this
                                // screen's life; a later failure does not change them back.
                                forgotPasswordImageView.setImageResource(R.drawable.password_unlock);
                            }
                            else
                            {
                                Toast.makeText(Forgot_Password.this,"Something Went Wrong.",Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                }




            }
        });

    }
}
