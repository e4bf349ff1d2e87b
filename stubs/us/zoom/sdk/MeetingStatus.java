/*
 * Stand-in (stubs/) for the Zoom SDK's meeting status, the ones this app's listeners tell apart.
 */
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_DISCONNECTING,
    MEETING_STATUS_FAILED
}
