/*
 * Shows a student whether a principal lecture is running and lets them join it through the Zoom
 * SDK. onCreateView builds the views, hides the join button and reads the "Principal Meeting" node
 * once. If that node has a "Lecture Info" child, the meeting ID and password go into a button
 * listener that calls joinVideoLecture. onViewCreated shows a progress dialog and starts SDK
 * initialization with this fragment as the listener, and onZoomSDKInitializeResult closes the
 * dialog. joinVideoLecture will not join until the SDK reports itself initialized, so a tap made
 * before that shows a toast instead.
 */
package com.mimenia.lucentinstituteapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class StudentPrincipalLectureFragment extends Fragment implements Constants, ZoomSDKInitializeListener, MeetingServiceListener
{
    FirebaseDatabase database;
    FirebaseAuth mAuth;
    DatabaseReference reference;
    ProgressDialog dialog;
    TextView studentNoLiveLectureTextView;
    ImageView studentLiveLectureImageView;
    Button studentLiveLectureButton;
    ZoomSDK zoomSDK;

    /**
     * Two checks run before the meeting service is touched: an empty meeting ID, then an
     * uninitialized SDK. Either one shows a long toast and returns. The view argument is not used.
     */
    public void joinVideoLecture(View view, String meetingID, String meetingPass)
    {
        if(meetingID.length() == 0)
        {
            Toast.makeText(getContext(), "Sorry, Lecture Details are Invalid.", Toast.LENGTH_LONG).show();
            return;
        }
        else if(!zoomSDK.isInitialized())
        {
            Toast.makeText(getContext(), "Video-Calling service not initialized successfully", Toast.LENGTH_LONG).show();
            return;
        }

        MeetingService meetingService = zoomSDK.getMeetingService();
        JoinMeetingOptions joinMeetingOptions = new JoinMeetingOptions();

        JoinMeetingParams meetingParams = new JoinMeetingParams();

        // StudentSignUp gives its accounts the display name "Student", so for those users the
        // meeting name comes from MainActivity.studentName. Any other signed-in account joins
        // under its own display name. This needs a signed-in user.
        if(mAuth.getCurrentUser().getDisplayName().equals("Student"))
            meetingParams.displayName = MainActivity.studentName;
        else
            meetingParams.displayName = mAuth.getCurrentUser().getDisplayName();
        meetingParams.meetingNo = meetingID;
        meetingParams.password = meetingPass;
        // The join uses a default JoinMeetingOptions with nothing set on it.
        meetingService.joinMeetingWithParams(getContext(), meetingParams, joinMeetingOptions);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.student_principal_lecture_fragment, container, false);
        database = FirebaseDatabase.getInstance();
        mAuth = FirebaseAuth.getInstance();
        zoomSDK = ZoomSDK.getInstance();

        studentNoLiveLectureTextView = view.findViewById(R.id.studentPrincipalNoLiveLectureTextView);
        studentLiveLectureImageView = view.findViewById(R.id.studentPrincipalLiveLectureImageView);
        studentLiveLectureButton = view.findViewById(R.id.studentPrincipalLiveLectureButton);

        // The button stays hidden until the database read finds a lecture, so there is nothing to
        // tap when none is running.
        studentLiveLectureButton.setVisibility(View.INVISIBLE);

        // The dialog is built here but shown in onViewCreated. That works because onViewCreated
        // runs after onCreateView returns. Only the SDK initialization callback dismisses it.
        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("Loading");
        dialog.setMessage("Initializing Video Service. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        reference = database.getReference().child("Principal Meeting");
        // This is a single read, so the screen shows the lecture state at creation time. A lecture
        // that starts or ends later is not reflected until the view is created again.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Without "Lecture Info" the layout's default text and image stay in place. Both
                // values are read with getValue().toString(), so "Meeting ID" and "Meeting Pass"
                // must both exist under it.
                if(dataSnapshot.hasChild("Lecture Info")) {
                    String meetingID = dataSnapshot.child("Lecture Info").child("Meeting ID").getValue().toString();
                    String meetingPass = dataSnapshot.child("Lecture Info").child("Meeting Pass").getValue().toString();

                    studentLiveLectureButton.setVisibility(View.VISIBLE);
                    studentNoLiveLectureTextView.setText("You Have Principal-Lecture\nGoing On Please Join");
                    studentLiveLectureImageView.setImageResource(R.drawable.online_course);

                    // The listener captures meetingID and meetingPass from this read, so each tap
                    // joins the meeting found when the view was built.
                    studentLiveLectureButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            joinVideoLecture(view, meetingID, meetingPass);
                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled or denied read only shows a short toast, and the join button stays
                // hidden.
                Toast.makeText(getContext(), "Something Went Wrong.", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        dialog.show();
        // Initialization is requested on every view creation, a restore from saved state too, so
        // that result always arrives.
        zoomSDK.initialize(getContext(), "YOUR_ZOOM_SDK_KEY", "YOUR_ZOOM_SDK_SECRET", WEB_DOMAIN, this);
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode)
    {
        // 0 means the SDK initialized successfully
        if (errorCode != 0)
        {
            Toast.makeText(getContext(), "Failed to initialize Video Calling Service. Error: " + errorCode +
                    ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
        else
        {
            Toast.makeText(getContext(), "Initialize Video Calling Service Successful.", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }

    /**
     * Left empty, so a change in meeting status triggers no action in this fragment.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode)
    {
    }

    /**
     * Left empty as well; expiry of the auth identity is not handled here.
     */
    @Override
    public void onZoomAuthIdentityExpired()
    {
    }
}
