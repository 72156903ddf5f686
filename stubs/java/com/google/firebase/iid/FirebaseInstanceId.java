// Stand-in for Firebase Instance ID's com.google.firebase.iid.FirebaseInstanceId (needs a Google project and its
// servers): the id and token are generated on the device at first use and kept in SharedPreferences.
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    /**
     * Unlike the library, this works without an initialized default FirebaseApp.
     */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = application().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        if (!preferences.contains("id")) {
            preferences.edit()
                    .putString("id", UUID.randomUUID().toString())
                    .putString("token", UUID.randomUUID().toString())
                    .apply();
        }
        final String id = preferences.getString("id", null);
        final String token = preferences.getString("token", null);
        // The task is returned already complete, unlike the library's task, which finishes once
        // the token is fetched.
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
