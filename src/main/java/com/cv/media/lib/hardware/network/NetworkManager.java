/*
 * A single shared instance that answers whether the active network is a connected Wi-Fi one,
 * looked up on each call through ContextProvider's context.
 */
package com.cv.media.lib.hardware.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cv.media.lib.common_utils.provider.ContextProvider;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager)
                ContextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the answer is false, as it is for a connected network of any
        // other type, such as mobile.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
