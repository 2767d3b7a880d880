/*
 * Listens for system connectivity-change broadcasts and passes the attached network info to a
 * single listener. register stores the context and listener and subscribes this receiver to the
 * connectivity action. onReceive hands each broadcast's NetworkInfo to the listener, and
 * unregister detaches the receiver through the stored context.
 */
package com.bytedance.im.imcloud.net.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkReceiver extends BroadcastReceiver {
    private static final String TAG = "NetWorkReceiver";

    private Context mContext;
    private NetworkListener mListener;

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Broadcasts without the network-info extra are dropped instead of being passed on as
            // null.
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                if (mListener != null) {
                    mListener.onNetWorkChanged(networkInfo);
                }
            }
        }
    }

    public void register(Context context, NetworkListener listener) {
        if (context == null) {
            return;
        }
        // The context is kept so unregister detaches from the same context used here; clearing it
        // afterwards makes a second unregister do nothing.
        mContext = context;
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        // Skipped when no registration is currently active.
        if (mContext != null) {
            mContext.unregisterReceiver(this);
            mContext = null;
        }
    }

    public interface NetworkListener {
        void onNetWorkChanged(NetworkInfo networkInfo);
    }
}
