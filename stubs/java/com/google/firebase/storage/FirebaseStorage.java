// Stand-in for Cloud Storage for Firebase's com.google.firebase.storage.FirebaseStorage (needs a Google project
// and its servers): hands out the root reference; the app reads and writes nothing through it.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final StorageReference root = new StorageReference();

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return root;
    }
}
