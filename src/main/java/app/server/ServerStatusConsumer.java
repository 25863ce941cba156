package app.server;

import android.app.Notification;

import app.ftp.FtpStatus;
import app.ftp.FtpStatusHolder;

import vault.gallery.lock.R;
import vault.gallery.lock.ftp.handler.FtpService;

import z.a0_2;
import z.w0_2;

public final class ServerStatusConsumer implements x6.b_2 {

    public final FtpService service;
    public final a0_2 notificationBuilder;
    public final w0_2 notificationManager;

    public ServerStatusConsumer(FtpService service, a0_2 notificationBuilder, w0_2 notificationManager) {
        this.service = service;
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
    }

    @Override
    public final void accept(Object o) {
        FtpStatus status = (FtpStatus) o;
        // the web server always listens on this port
        status.port = 6556;
        String address = String.format("http://%1$s:%2$s", status.host, Integer.valueOf(6556));
        FtpStatusHolder.liveStatus.k(status);
        String text = service.getString(R.string.open_s_in_your_browser, address);
        notificationBuilder.c(text);
        Notification notification = notificationBuilder.a();
        notificationManager.b(service.notificationId, notification);
    }
}
