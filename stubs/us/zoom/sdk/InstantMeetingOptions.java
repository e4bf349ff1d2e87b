/*
 * Stand-in (stubs/) for the Zoom SDK's instant meeting options; the app starts with the defaults,
 * so it sets none.
 */
package us.zoom.sdk;

public class InstantMeetingOptions {
}
