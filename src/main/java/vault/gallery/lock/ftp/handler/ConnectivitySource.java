/*
 * Bridges ConnectivityManager's callback API into an RxJava Flowable. Each subscription gets its
 * own callback, which is registered on subscribe and removed on cancel.
 */
package vault.gallery.lock.ftp.handler;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

/**
 * Emits whether Wi-Fi is connected: once at subscription, then on every change, until cancelled.
 */
public final class ConnectivitySource implements FlowableOnSubscribe<Boolean> {
    public final ConnectivityManager connectivityManager;

    public ConnectivitySource(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final void subscribe(FlowableEmitter<Boolean> emitter) {
        ConnectivityManager manager = this.connectivityManager;
        Network active = manager.getActiveNetwork();
        // With no active network, or no capabilities for it, the first value is false. A device on
        // mobile data alone also emits false, since its transport is cellular.
        NetworkCapabilities capabilities = active == null ? null : manager.getNetworkCapabilities(active);
        emitter.onNext(capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                emitter.onNext(true);
            }

            @Override
            public void onLost(Network network) {
                emitter.onNext(false);
            }
        };
        // The request names only the Wi-Fi transport, so onAvailable and onLost fire for Wi-Fi
        // networks; cellular changes emit nothing.
        NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        manager.registerNetworkCallback(request, callback);
        // Removing the callback on cancel stops it from calling onNext on a finished emitter.
        emitter.setCancellable(() -> manager.unregisterNetworkCallback(callback));
    }
}
