// Stand-in for Google Analytics for Firebase's com.google.firebase.analytics.FirebaseAnalytics (needs a Google
// project and its servers): events are neither sent nor recorded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String METHOD = "method";
    }

    public static class Event {
        public static final String SIGN_UP = "sign_up";
    }
}
