/*
 * Pairs a ConnectivityManager with a NetworkCallback in one immutable object; it has no behavior
 * of its own.
 */
package app.server;

import android.net.ConnectivityManager;


public final class NetworkHolder {

    public final ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback stateHolder;

    public NetworkHolder(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback stateHolder) {
        this.connectivityManager = connectivityManager;
        this.stateHolder = stateHolder;
    }
}
