package androidx.lifecycle;

import app.ftp.FtpStatus;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

/**
 * Turns the Wi-Fi address and network name into the transfer status, with whether the network is
 * connected.
 */
public final class t0 implements Function<Pair<String, String>, FtpStatus> {
    public final boolean connected;

    public t0(boolean connected) {
        this.connected = connected;
    }

    @Override
    public final FtpStatus apply(Pair<String, String> addressAndName) {
        FtpStatus status = new FtpStatus();
        status.hostAddress = addressAndName.getFirst();
        status.statusText = addressAndName.getSecond();
        status.wifiConnected = connected;
        return status;
    }
}
