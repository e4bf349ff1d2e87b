/*
 * Lets a teacher start an instant Zoom meeting and publishes its number and password under the
 * Firebase node Principal Meeting/Lecture Info while the meeting runs. onCreate hides the action
 * controls, shows a blocking spinner and initializes the shared ZoomSDK with this activity as the
 * init listener. onZoomSDKInitializeResult then shows either the login controls or the start
 * button, depending on whether the SDK already holds a session. A typed login or an auto-login
 * ends in onZoomSDKLoginResult, which swaps in the start button. joinMeeting attaches a status
 * listener that writes the details on entering the meeting and deletes them on disconnect.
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

public class Principal_Meeting extends AppCompatActivity implements Constants,
        ZoomSDKInitializeListener, MeetingServiceListener, ZoomSDKAuthenticationListener {

    // zoom Video call Variable Instance Create...
    ZoomSDK zoomSDK;
    /**
     * Blocks the screen while the SDK initializes; an outside touch cannot close it, and
     * onZoomSDKInitializeResult dismisses it on both outcomes.
     */
    ProgressDialog dialog;
    /**
     * Shown for each login attempt and dismissed in onZoomSDKLoginResult; unlike the init spinner,
     * an outside touch can also close it.
     */
    ProgressDialog loginDialog;
    /**
     * Fetched again from the SDK on every joinMeeting call.
     */
    MeetingService meetingService;
    /**
     * Keeps the listener last added in joinMeeting so the next call can remove it before adding a
     * new one.
     */
    MeetingServiceListener meetingListener;

    // Firebase Instance Create....
    FirebaseDatabase database;
    /**
     * Root for every read and write in this activity; the meeting details sit in its Lecture Info
     * child.
     */
    DatabaseReference reference;

    // Variable Instance Create....
    ImageView principalShareLiveLectureImageView;
    Button principalShareLiveLectureButton, principalJoinMeetingButton;
    EditText shareMeetingIDEditText, shareMeetingPasswordEditText;
    TextView principalDeleteMeetingTextView, principalAutoLoginTextView;
    String meetingId = "", meetingPass = "";

    public Principal_Meeting() {
        // Required empty public constructor
    }

    /**
     * Attaches the status listener first and then asks the SDK for an instant meeting with default
     * options, so the listener is already registered when that meeting's statuses are reported.
     */
    public void joinMeeting(View view){

        meetingService = zoomSDK.getMeetingService();
        // A listener left from an earlier join that never disconnected is replaced, not doubled.
        meetingService.removeListener(meetingListener);
        meetingService.addListener(meetingListener = new MeetingServiceListener() {
            @Override
            public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {

                Log.i("Info_Zoom_Meeting", "onMeetingStatusChanged, meetingStatus=" + meetingStatus + ", errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);

                // A FAILED status with error code 4 gets a toast about the SDK version; any other
                // failure is only logged.
                if((meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) && (errorCode == 4)){
                    Toast.makeText(Principal_Meeting.this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
                }

                if(meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING)
                {
                    // On entering the meeting the current number is stored as its decimal string,
                    // e.g. 85012345678 becomes "85012345678", next to the meeting password.
                    reference.child("Lecture Info").child("Meeting ID").setValue(Long.toString(zoomSDK.getInMeetingService().getCurrentMeetingNumber()));
                    reference.child("Lecture Info").child("Meeting Pass").setValue(zoomSDK.getInMeetingService().getMeetingPassword());
                }

                else if(meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING)
                {
                    // Disconnecting deletes both values so the published details never outlive the
                    // meeting, then the listener detaches itself so a later meeting is handled
                    // only by the listener its own joinMeeting call adds.
                    reference.child("Lecture Info").child("Meeting ID").removeValue();
                    reference.child("Lecture Info").child("Meeting Pass").removeValue();
                    Toast.makeText(Principal_Meeting.this, "Meeting Details Deleted..!", Toast.LENGTH_SHORT).show();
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
     * Checks that both fields have text and starts a Zoom login whose result arrives in
     * onZoomSDKLoginResult. The else-if marks at most one field: with both empty, only the email
     * field shows an error.
     */
    public void shareLectureDetails(View view) {

        if (shareMeetingIDEditText.getText().toString().isEmpty()) {
            shareMeetingIDEditText.setError("Please Enter Email ID");
        }

        else if (shareMeetingPasswordEditText.getText().toString().isEmpty()) {
            shareMeetingPasswordEditText.setError("Please Enter Password");
        }

        // Separate from the error branches above, so the login starts only when both fields are
        // filled.
        if (!shareMeetingIDEditText.getText().toString().isEmpty() && !shareMeetingPasswordEditText.getText().toString().isEmpty()) {
            loginDialog.show();
            zoomSDK.loginWithZoom(shareMeetingIDEditText.getText().toString(), shareMeetingPasswordEditText.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal__meeting);
        setTitle("Principal Meeting");

        // Firebase Instance Creation...
        database = FirebaseDatabase.getInstance();
        reference = database.getReference().child("Principal Meeting");

        // Zoom SDK Instance Creation...
        zoomSDK = ZoomSDK.getInstance();
        // Registered before either login path can run, so onZoomSDKLoginResult receives results
        // from typed and auto logins alike; onDestroy removes it.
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

        // Tries to reuse a stored Zoom session without typed credentials; the outcome also comes
        // back through onZoomSDKLoginResult.
        principalAutoLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDialog.show();
                zoomSDK.tryAutoLoginZoom();
            }
        });

        principalJoinMeetingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinMeeting(view);
            }
        });

        // All three action controls start hidden so nothing can be pressed before the SDK is
        // ready; onZoomSDKInitializeResult decides which ones appear.
        principalShareLiveLectureButton.setVisibility(View.INVISIBLE);
        principalJoinMeetingButton.setVisibility(View.INVISIBLE);
        principalAutoLoginTextView.setVisibility(View.INVISIBLE);

        // Initialization runs on every creation, recreation too, so an initialize result always
        // reaches this instance and reveals the controls.
        // Zoom Initialization ...
        dialog.show();
        // This activity is passed as the init listener, so the result arrives in
        // onZoomSDKInitializeResult; WEB_DOMAIN comes from the Constants interface.
        zoomSDK.initialize(this, "YOUR_ZOOM_SDK_KEY", "YOUR_ZOOM_SDK_SECRET", WEB_DOMAIN, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK instance is shared, so the listener is removed to stop login results from
        // reaching this destroyed activity.
        zoomSDK.removeAuthenticationListener(this);
    }

    /**
     * Identity expiry is not acted on; the controls keep their current state.
     */
    @Override
    public void onZoomAuthIdentityExpired() {

    }

    /**
     * An errorCode of 0 means success. On failure the spinner closes but every action control
     * stays hidden, so the screen offers no action until it is created again. On success, an
     * existing session goes straight to the start button with the credential fields disabled;
     * otherwise the login controls appear.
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
     * A result of 0 gives the same layout as the logged-in initialize case. Any other value is
     * shown as a numeric code, and the login controls stay visible so the user can try again.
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
     * Same status handling as the listener built in joinMeeting: it logs each change, writes the
     * details on entering the meeting and removes them on disconnect, but it detaches this
     * activity rather than that anonymous listener.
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
