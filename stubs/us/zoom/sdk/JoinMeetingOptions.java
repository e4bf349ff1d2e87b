/*
 * Stand-in (stubs/) for the Zoom SDK's join options; the app joins with the defaults, so it sets none.
 */
package us.zoom.sdk;

public class JoinMeetingOptions {
}
