/*
 * Reports whether the device has an active network that is currently connected, using the system
 * ConnectivityManager.
 */
package co.ralvafen.stark.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context mContext;

    public ConnectionDetector(Context context){
        this.mContext = context;
    }

    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network gives null, and a network that is not yet connected returns false.
        if (info != null)
            if (info.isConnected())
                return true;
        return false;
    }

}
