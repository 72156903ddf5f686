// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentReference (needs a Google project): the
// handle of a document added to the in-memory store.
package com.google.firebase.firestore;

public class DocumentReference {

    DocumentReference() {
    }
}
