/*
 * Stand-in (stubs/) for Firebase Storage, which no registry serves: files are kept as copies in
 * the app's files folder, under storage/ and the reference's path.
 */
package com.google.firebase.storage;

import com.google.firebase.Seed;

import java.io.File;

public class FirebaseStorage {
    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(new File(Seed.app().getFilesDir(), "storage"));
    }
}
