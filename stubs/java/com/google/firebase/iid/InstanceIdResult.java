// Stand-in for Firebase Instance ID's com.google.firebase.iid.InstanceIdResult (needs a Google project): the id
// and token of this install.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
