package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;
import java.util.concurrent.Callable;

import app.server.AppContextProvider;

import kotlin.Pair;

/**
 * The app's merged callables. Kind 6 reads the device's Wi-Fi address and network name for the
 * transfer screen, and fails when no Wi-Fi address is assigned.
 */
public final class a implements Callable<Object> {
    public final int kind;

    public a(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        if (kind != 6) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) AppContextProvider.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        int ip = info.getIpAddress();
        if (ip == 0) {
            throw new IllegalStateException("Wi-Fi not connected");
        }
        String address = String.format(Locale.US, "%d.%d.%d.%d", ip & 255, (ip >> 8) & 255, (ip >> 16) & 255, (ip >> 24) & 255);
        return new Pair(address, info.getSSID());
    }
}
