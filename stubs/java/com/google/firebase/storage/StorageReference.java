// Stand-in for Cloud Storage for Firebase's com.google.firebase.storage.StorageReference (needs a Google
// project): the root of the bucket; the app calls nothing on it.
package com.google.firebase.storage;

public class StorageReference {

    StorageReference() {
    }
}
