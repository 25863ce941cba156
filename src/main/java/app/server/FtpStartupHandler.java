/*
 * Serves as two steps of an Rx chain for the FTP service. As a Function it turns the enabled flag
 * into a Single of a host and status-text pair, which is then passed to map with a t0 built from
 * that flag. As a Consumer it logs an error and shows a short toast.
 */
package app.server;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.t0;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

import timber.log.Timber;

import vault.gallery.lock.R;
import vault.gallery.lock.ftp.handler.FtpService;

public final class FtpStartupHandler implements Function, Consumer {
    public final FtpService service;

    public FtpStartupHandler(FtpService service) {
        this.service = service;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        Timber.d(throwable, "Ftp service error : ");
        Toast.makeText(service, R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Object apply(Object initial) {
        boolean enabled = (Boolean) initial;
        Context context = this.service;
        com.google.firebase.remoteconfig.a seed = new com.google.firebase.remoteconfig.a(6);
        Single source = Single.fromCallable(seed);
        Pair fallback = new Pair("192.168.43.1", context.getString(R.string.wi_fi_not_connected));
        // If the callable fails, the chain continues with a fixed host address and the
        // Wi-Fi-not-connected text instead of an error.
        Single withFallback = source.onErrorReturnItem(fallback);
        t0 state = new t0(enabled);
        return withFallback.map(state);
    }
}
