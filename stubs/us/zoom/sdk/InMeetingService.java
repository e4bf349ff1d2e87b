/*
 * Stand-in (stubs/) for the Zoom SDK's in-meeting service: the number and password of the meeting
 * this app is in.
 */
package us.zoom.sdk;

public class InMeetingService {
    long meetingNumber;
    String password;

    InMeetingService() {
    }

    public long getCurrentMeetingNumber() {
        return meetingNumber;
    }

    public String getMeetingPassword() {
        return password;
    }
}
