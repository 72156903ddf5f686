// Stand-in for Cloud Firestore's com.google.firebase.firestore.QueryDocumentSnapshot (needs a Google project): a
// document of the in-memory store as a query returns it.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(Map<String, Object> data) {
        super(data);
    }
}
