package app.server;

import android.net.ConnectivityManager;

import app.constraint.ConstraintState;

public final class NetworkHolder {

    public final ConnectivityManager connectivityManager;
    public final ConstraintState stateHolder;

    public NetworkHolder(ConnectivityManager connectivityManager, ConstraintState stateHolder) {
        this.connectivityManager = connectivityManager;
        this.stateHolder = stateHolder;
    }
}
