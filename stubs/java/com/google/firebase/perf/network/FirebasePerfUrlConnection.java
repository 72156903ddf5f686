// Stand-in for Firebase Performance's com.google.firebase.perf.network.FirebasePerfUrlConnection (not served
// here): opens the stream without timing it.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
