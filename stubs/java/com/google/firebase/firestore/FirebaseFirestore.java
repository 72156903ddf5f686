// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore (needs a Google project and its
// servers): an in-memory document store, one per process, holding collections by name, seeded on start from
// seed.json next to this class (collection name -> its documents' fields).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, CollectionReference> collections = new HashMap<>();

    private FirebaseFirestore() {
        Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(new InputStreamReader(
                FirebaseFirestore.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        for (Map.Entry<String, List<Map<String, Object>>> c : seed.entrySet()) {
            for (Map<String, Object> document : c.getValue()) collection(c.getKey()).add(document);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        CollectionReference collection = collections.get(collectionPath);
        if (collection == null) {
            collection = new CollectionReference();
            collections.put(collectionPath, collection);
        }
        return collection;
    }
}
