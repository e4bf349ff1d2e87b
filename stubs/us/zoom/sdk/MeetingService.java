/*
 * Stand-in (stubs/) for the Zoom SDK's meeting service: an instant meeting gets a generated number
 * and password, a join needs a started meeting's number and password, and leaving the meeting
 * (the meeting window's leave button) ends the stay in it. Listeners hear each status on the main
 * looper.
 */
package us.zoom.sdk;

import android.content.Context;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingService {
    /** The error code a failed join reports with MEETING_STATUS_FAILED. */
    private static final int MEETING_ERROR_INVALID_ARGUMENTS = 99;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final ZoomSDK sdk;
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    /** Started meetings: number to password. */
    private final Map<Long, String> meetings = new HashMap<>();
    final InMeetingService inMeetingService = new InMeetingService();

    MeetingService(ZoomSDK sdk) {
        this.sdk = sdk;
    }

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public int startInstantMeeting(Context context, InstantMeetingOptions options) {
        if (!sdk.isLoggedIn()) {
            tell(MeetingStatus.MEETING_STATUS_FAILED, MEETING_ERROR_INVALID_ARGUMENTS);
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        long number = 1_000_000_000L + (long) (RANDOM.nextDouble() * 9_000_000_000L);
        String password = Integer.toString(100_000 + RANDOM.nextInt(900_000));
        meetings.put(number, password);
        return enter(number, password);
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        try {
            long number = Long.parseLong(params.meetingNo);
            if (params.password != null && params.password.equals(meetings.get(number))) {
                return enter(number, params.password);
            }
        } catch (NumberFormatException e) {
            // not a meeting number: refused below
        }
        tell(MeetingStatus.MEETING_STATUS_FAILED, MEETING_ERROR_INVALID_ARGUMENTS);
        return MEETING_ERROR_INVALID_ARGUMENTS;
    }

    /** What the meeting window's leave button does; endMeeting also ends the meeting for all. */
    public void leaveCurrentMeeting(boolean endMeeting) {
        if (inMeetingService.meetingNumber == 0) {
            return;
        }
        if (endMeeting) {
            meetings.remove(inMeetingService.meetingNumber);
        }
        inMeetingService.meetingNumber = 0;
        inMeetingService.password = null;
        tell(MeetingStatus.MEETING_STATUS_DISCONNECTING, 0);
    }

    private int enter(long number, String password) {
        inMeetingService.meetingNumber = number;
        inMeetingService.password = password;
        tell(MeetingStatus.MEETING_STATUS_INMEETING, 0);
        return 0;
    }

    private void tell(final MeetingStatus status, final int errorCode) {
        for (final MeetingServiceListener listener : new ArrayList<>(listeners)) {
            sdk.mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMeetingStatusChanged(status, errorCode, 0);
                }
            });
        }
    }
}
