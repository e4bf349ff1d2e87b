/*
 * Stand-in (stubs/) for Firebase Authentication, which no registry serves: accounts are kept in
 * memory, starting with those in seed.properties. Sign-in checks email and password, creating a
 * taken email fails, and a reset email goes only to a known address.
 */
package com.google.firebase.auth;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Seed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private static Application owner;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
        for (Map.Entry<String, String> account : Seed.entries("account.").entrySet()) {
            addAccount(account.getKey(), account.getValue());
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null || owner != Seed.app()) {
            instance = new FirebaseAuth();
            owner = Seed.app();
        }
        return instance;
    }

    private FirebaseUser addAccount(String email, String password) {
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        passwords.put(email, password);
        users.put(email, user);
        return user;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        return signedIn(addAccount(email, password));
    }

    /**
     * The returned task is already complete and a failure is a plain Exception, unlike Firebase,
     * whose task finishes later and fails with a FirebaseAuthException subclass.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) {
            return Tasks.forException(new Exception("The email address or the password is wrong."));
        }
        return signedIn(users.get(email));
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult((AuthResult) () -> user);
    }

    /**
     * No email is sent here; a known address just gives a succeeded task.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) {
            return Tasks.forException(new Exception("There is no user record corresponding to this email."));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
    }
}
