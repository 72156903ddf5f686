// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService (served, but it needs
// a Firebase project and Google's servers to deliver messages, and 20.x brings firebase-iid, which the Instance ID
// stand-in replaces): a Service whose onMessageReceived the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
