/*
 * Stand-in (stubs/) for Firebase Storage's upload: what a finished putFile hands on.
 */
package com.google.firebase.storage;

public class UploadTask {
    private UploadTask() {
    }

    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        /** Where the file was put. */
        public StorageReference getStorage() {
            return storage;
        }
    }
}
