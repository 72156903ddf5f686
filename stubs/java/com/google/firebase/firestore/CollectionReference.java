// Stand-in for Cloud Firestore's com.google.firebase.firestore.CollectionReference (needs a Google project and
// its servers): the documents of one in-memory collection, in the order they were added.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    private final List<QueryDocumentSnapshot> documents = new ArrayList<>();

    CollectionReference() {
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(documents)));
    }

    // The app only reads; FirebaseFirestore seeds the store through this call.
    public Task<DocumentReference> add(Map<String, Object> data) {
        documents.add(new QueryDocumentSnapshot(new HashMap<>(data)));
        return Tasks.forResult(new DocumentReference());
    }
}
