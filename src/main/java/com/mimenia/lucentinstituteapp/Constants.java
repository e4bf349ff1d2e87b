package com.mimenia.lucentinstituteapp;

/**
 * Interface fields are implicitly public static final, so implementing classes can read them
 * unqualified.
 */
public interface Constants {
    /**
     * API KEY And Secret required in order to generate TOKEN.
     */
    String APP_KEY = "YOUR_APP_KEY";
    String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Token provided by Zoom to start meetings or webinar
     */
    String ZOOM_ACCESS_TOKEN = "Your zoom access token(ZAK) from REST API";
    String ZOOM_TOKEN = "Your zoom token from REST API";

    String WEB_DOMAIN = "zoom.us";

    String USER_ID = "";


}
