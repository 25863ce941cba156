package app.server;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.t0;

import vault.gallery.lock.R;
import vault.gallery.lock.ftp.handler.FtpService;

public final class FtpStartupHandler implements x6.c_2, x6.b_2 {
    public final FtpService service;

    public FtpStartupHandler(FtpService service) {
        this.service = service;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        ra.d_2.a.d(throwable, "Ftp service error : ");
        Toast.makeText(service, R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Object apply(Object initial) {
        boolean enabled = (Boolean) initial;
        Context context = this.service;
        com.google.firebase.remoteconfig.a seed = new com.google.firebase.remoteconfig.a(6);
        b7.b_2 source = new b7.b_2(seed);
        m7.e_2 fallback = new m7.e_2("192.168.43.1", context.getString(R.string.wi_fi_not_connected));
        b7.e_2 withFallback = new b7.e_2(source, fallback);
        t0 state = new t0(enabled);
        return new b7.d_2(withFallback, state);
    }
}
