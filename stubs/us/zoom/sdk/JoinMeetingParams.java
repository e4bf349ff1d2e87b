/*
 * Stand-in (stubs/) for the Zoom SDK's join parameters: who joins which meeting, with what password.
 */
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
