/*
 * Starts an instant Zoom lecture and publishes its meeting number and password in Firebase under
 * Live Lecture/<class>/<stream>/<subject>/Lecture Info, so each subject has its own entry.
 * Creation hides the controls, shows a non-cancellable spinner and initializes the shared ZoomSDK,
 * reporting back to this activity. Once initialization succeeds, the screen offers either a login
 * or the start button, depending on whether a Zoom session already exists. Both login paths finish
 * in onZoomSDKLoginResult, which reveals the start button. joinMeeting then registers a listener
 * that keeps the Firebase entry in step with the meeting: written on entry, removed on disconnect.
 */
package com.mimenia.lucentinstituteapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import us.zoom.sdk.InstantMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class Share_Live_Lecture extends AppCompatActivity implements Constants, ZoomSDKInitializeListener,
        MeetingServiceListener, ZoomSDKAuthenticationListener {

    // zoom Video call Variable Instance Create...
    ZoomSDK zoomSDK;
    /**
     * Covers SDK initialization; it cannot be closed by touching outside, and both branches of
     * onZoomSDKInitializeResult close it.
     */
    ProgressDialog dialog;
    /**
     * Spinner for each login attempt, closed by onZoomSDKLoginResult whatever the outcome; an
     * outside touch may also close it.
     */
    ProgressDialog loginDialog;
    /**
     * Reassigned from the SDK every time joinMeeting runs.
     */
    MeetingService meetingService;
    /**
     * Remembers the most recent listener from joinMeeting so that it can be removed on the next
     * call.
     */
    MeetingServiceListener meetingListener;

    // Firebase Instance Create....
    FirebaseDatabase database;
    /**
     * Built from static fields of MainActivity, which must hold the teacher's class, stream and
     * subject before this activity starts.
     */
    DatabaseReference reference;

    // Variable Instance Create....
    ImageView principalShareLiveLectureImageView;
    Button principalShareLiveLectureButton, principalJoinMeetingButton;
    EditText shareMeetingIDEditText, shareMeetingPasswordEditText;
    TextView principalDeleteMeetingTextView, principalAutoLoginTextView;
    String meetingId = "", meetingPass = "";

    public Share_Live_Lecture() {
        // Required empty public constructor
    }

    /**
     * Registers the status listener before requesting the instant meeting, so it is in place when
     * the SDK reports statuses for that meeting.
     */
    public void joinMeeting(View view){

        meetingService = zoomSDK.getMeetingService();
        // A listener left from an earlier join that never disconnected is replaced, not doubled.
        meetingService.removeListener(meetingListener);
        meetingService.addListener(meetingListener = new MeetingServiceListener() {
            @Override
            public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {

                Log.i("Info_Zoom_Meeting", "onMeetingStatusChanged, meetingStatus=" + meetingStatus + ", errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);

                // Error code 4 on a FAILED status is the only failure turned into a toast, one
                // about the SDK version; all other statuses are just logged.
                if((meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) && (errorCode == 4)){
                    Toast.makeText(Share_Live_Lecture.this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
                }

                if(meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING)
                {
                    // The meeting number goes in as text, e.g. 85012345678 becomes "85012345678",
                    // followed by the password, while the lecture is live.
                    reference.child("Lecture Info").child("Meeting ID").setValue(Long.toString(zoomSDK.getInMeetingService().getCurrentMeetingNumber()));
                    reference.child("Lecture Info").child("Meeting Pass").setValue(zoomSDK.getInMeetingService().getMeetingPassword());
                }

                else if(meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING)
                {
                    // On disconnect both values are removed so the entry shows no finished
                    // lecture, and the listener unregisters itself so later meetings get only
                    // their own listener.
                    reference.child("Lecture Info").child("Meeting ID").removeValue();
                    reference.child("Lecture Info").child("Meeting Pass").removeValue();
                    Toast.makeText(Share_Live_Lecture.this, "Meeting Details Deleted..!", Toast.LENGTH_SHORT).show();
                    meetingService.removeListener(this);
                }
            }
        });

        if(meetingService == null){
            Toast.makeText(this,"Meeting Service Failed.",Toast.LENGTH_SHORT).show();
        }

        else
        {
            InstantMeetingOptions instantMeetingOptions = new InstantMeetingOptions();
            meetingService.startInstantMeeting(this, instantMeetingOptions);
        }
    }

    /**
     * Guards the Zoom login on the two fields, account email and password, whose result comes back
     * to onZoomSDKLoginResult. The else-if flags at most one field at a time: if both are empty,
     * only the email field gets an error.
     */
    public void shareLectureDetails(View view) {

        if (shareMeetingIDEditText.getText().toString().isEmpty()) {
            shareMeetingIDEditText.setError("Please Enter Email ID");
        }

        else if (shareMeetingPasswordEditText.getText().toString().isEmpty()) {
            shareMeetingPasswordEditText.setError("Please Enter Password");
        }

        // Checked on its own, so the login runs only when both fields hold text, whichever error
        // was set above.
        if (!shareMeetingIDEditText.getText().toString().isEmpty() && !shareMeetingPasswordEditText.getText().toString().isEmpty()) {
            loginDialog.show();
            zoomSDK.loginWithZoom(shareMeetingIDEditText.getText().toString(), shareMeetingPasswordEditText.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share__live__lecture);
        setTitle("Live Lecture");

        // Firebase Set...
        database = FirebaseDatabase.getInstance();
        reference = database.getReference().child("Live Lecture").child(MainActivity.teacherClass).child(MainActivity.teacherStream).child(MainActivity.teacherSubject);

        // Zoom SDK Instance Creation...
        zoomSDK = ZoomSDK.getInstance();
        // Added here so login results from either path reach onZoomSDKLoginResult; it is removed
        // again in onDestroy.
        zoomSDK.addAuthenticationListener(this);

        // Zoom Dialogs Set...
        loginDialog = new ProgressDialog(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setTitle("Logging In");
        loginDialog.setMessage("Signing in. Please wait...");
        loginDialog.setIndeterminate(true);
        loginDialog.setCanceledOnTouchOutside(true);

        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("Loading");
        dialog.setMessage("Initializing Video Service. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        principalShareLiveLectureImageView = findViewById(R.id.principalShareLiveLectureImageView);
        principalShareLiveLectureButton = findViewById(R.id.principalShareLiveLectureButton);
        principalJoinMeetingButton = findViewById(R.id.principalJoinMeetingButton);
        shareMeetingIDEditText = findViewById(R.id.shareMeetingIDEditText);
        shareMeetingPasswordEditText = findViewById(R.id.shareMeetingPasswordEditText);
        principalDeleteMeetingTextView = findViewById(R.id.principalDeleteMeetingTextView);
        principalAutoLoginTextView = findViewById(R.id.principalAutoLoginTextView);

        principalShareLiveLectureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLectureDetails(view);
            }
        });

        principalAutoLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDialog.show();
                // Reuses a saved Zoom session if there is one; success or failure is reported in
                // onZoomSDKLoginResult.
                zoomSDK.tryAutoLoginZoom();
            }
        });

        principalJoinMeetingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinMeeting(view);
            }
        });

        // Until initialization finishes, no action control is visible; onZoomSDKInitializeResult
        // picks which to show.
        principalShareLiveLectureButton.setVisibility(View.INVISIBLE);
        principalJoinMeetingButton.setVisibility(View.INVISIBLE);
        principalAutoLoginTextView.setVisibility(View.INVISIBLE);

        // Initialization runs on every creation, a restore from saved state too, so the initialize
        // callback always arrives to show the controls.
        // Zoom Initialization ...
        dialog.show();
        // Passing this activity as the listener routes the outcome to onZoomSDKInitializeResult;
        // WEB_DOMAIN is taken from Constants.
        zoomSDK.initialize(this, "YOUR_ZOOM_SDK_KEY", "YOUR_ZOOM_SDK_SECRET", WEB_DOMAIN, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the shared SDK so login callbacks no longer target this activity once it
        // is gone.
        zoomSDK.removeAuthenticationListener(this);
    }

    /**
     * No handling for identity expiry; the screen stays as it is.
     */
    @Override
    public void onZoomAuthIdentityExpired() {

    }

    /**
     * Zero means success. On failure only the spinner closes and the controls stay hidden, leaving
     * no action on screen until the activity is created again. On success, an existing session
     * disables the credential fields and shows only the start button; without one, the login
     * button and auto-login link appear.
     */
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {

        if (errorCode != 0) {
            Toast.makeText(this, "Failed to initialize Video Calling Service. Error: " + errorCode +
                            ", internalErrorCode=" + internalErrorCode,
                    Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }

        else
        {
            Toast.makeText(this, "Initialize Video Calling Service Successful.", Toast.LENGTH_LONG).show();

            if(zoomSDK.isLoggedIn())
            {
                principalShareLiveLectureButton.setVisibility(View.INVISIBLE);
                principalAutoLoginTextView.setVisibility(View.INVISIBLE);
                principalJoinMeetingButton.setVisibility(View.VISIBLE);
                shareMeetingIDEditText.setEnabled(false);
                shareMeetingPasswordEditText.setEnabled(false);
            }

            else
            {
                principalShareLiveLectureButton.setVisibility(View.VISIBLE);
                principalAutoLoginTextView.setVisibility(View.VISIBLE);
                principalJoinMeetingButton.setVisibility(View.INVISIBLE);
                shareMeetingIDEditText.setEnabled(true);
                shareMeetingPasswordEditText.setEnabled(true);
            }
            dialog.dismiss();
        }
    }

    /**
     * Success, signalled by 0, produces the same layout as the logged-in initialize branch. Any
     * other value is shown in a toast, and the login controls remain so the user can retry.
     */
    @Override
    public void onZoomSDKLoginResult(long result) {

        if (result == 0L) {

            loginDialog.dismiss();
            Toast.makeText(this, "Login Successful.", Toast.LENGTH_SHORT).show();
            principalShareLiveLectureButton.setVisibility(View.INVISIBLE);
            principalAutoLoginTextView.setVisibility(View.INVISIBLE);
            principalJoinMeetingButton.setVisibility(View.VISIBLE);
            shareMeetingIDEditText.setEnabled(false);
            shareMeetingPasswordEditText.setEnabled(false);
        }

        else {
            loginDialog.dismiss();
            Toast.makeText(this, "Login Failed Error Code : " + result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onZoomSDKLogoutResult(long result) {

    }

    @Override
    public void onZoomIdentityExpired() {

    }

    /**
     * Handles statuses the same way as the listener created in joinMeeting: it logs them,
     * publishes the details in the meeting and deletes them on disconnect, then removes this
     * activity, not that listener, from meetingService.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {

        Log.i("Info_Zoom_Meeting", "onMeetingStatusChanged, meetingStatus=" + meetingStatus + ", errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);

        if((meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) && (errorCode == 4)){
            Toast.makeText(this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
        }

        if(meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING)
        {
            reference.child("Lecture Info").child("Meeting ID").setValue(Long.toString(zoomSDK.getInMeetingService().getCurrentMeetingNumber()));
            reference.child("Lecture Info").child("Meeting Pass").setValue(zoomSDK.getInMeetingService().getMeetingPassword());
        }

        else if(meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING)
        {
            reference.child("Lecture Info").child("Meeting ID").removeValue();
            reference.child("Lecture Info").child("Meeting Pass").removeValue();
            Toast.makeText(this, "Meeting Details Deleted..!", Toast.LENGTH_SHORT).show();
            meetingService.removeListener(this);
        }
    }
}
