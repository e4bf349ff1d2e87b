/*
 * Stand-in (stubs/) for the Zoom Video SDK, which no registry serves; a video-meeting service is
 * not rebuilt here. It lets the app's code run: initialize succeeds, login succeeds for non-empty
 * credentials (auto-login only after an earlier login), and MeetingService runs meetings that
 * exist only in this process. Results reach their listeners on the main looper.
 */
package us.zoom.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Seed;

import java.util.ArrayList;
import java.util.List;

public class ZoomSDK {
    /** The result code of a login that failed, as onZoomSDKLoginResult hears it. */
    private static final int LOGIN_FAILED = 1;

    private static ZoomSDK instance;
    private static Application owner;

    final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<ZoomSDKAuthenticationListener> authenticationListeners = new ArrayList<>();
    private final MeetingService meetingService = new MeetingService(this);
    private boolean initialized, loggedIn, loggedInBefore;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null || owner != Seed.app()) {
            instance = new ZoomSDK();
            owner = Seed.app();
        }
        return instance;
    }

    public void initialize(Context context, String appKey, String appSecret, String domain, final ZoomSDKInitializeListener listener) {
        initialized = true;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onZoomSDKInitializeResult(0, 0);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authenticationListeners.add(listener);
    }

    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authenticationListeners.remove(listener);
    }

    public int loginWithZoom(String userName, String password) {
        return loginResult(!userName.isEmpty() && !password.isEmpty());
    }

    public int tryAutoLoginZoom() {
        return loginResult(loggedInBefore);
    }

    private int loginResult(boolean success) {
        loggedIn = success;
        loggedInBefore |= success;
        final long result = success ? 0 : LOGIN_FAILED;
        for (final ZoomSDKAuthenticationListener listener : new ArrayList<>(authenticationListeners)) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onZoomSDKLoginResult(result);
                }
            });
        }
        return (int) result;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public InMeetingService getInMeetingService() {
        return meetingService.inMeetingService;
    }
}
