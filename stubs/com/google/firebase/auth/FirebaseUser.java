/*
 * Stand-in (stubs/) for Firebase Authentication's signed-in user: uid, email and display name.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private String displayName;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // The name changes at once and the task is already complete.
        displayName = request.getDisplayName();
        return Tasks.forResult(null);
    }
}
