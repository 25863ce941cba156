/*
 * Receives each FtpStatus from the server stream and stamps it with the fixed web port. It
 * publishes the status to the shared FtpViewModel, then rewrites the foreground notification to
 * show the browser address.
 */
package app.server;

import android.app.Notification;

import app.ftp.FtpStatus;
import app.ftp.FtpViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import vault.gallery.lock.R;
import vault.gallery.lock.ftp.handler.FtpService;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public final class ServerStatusConsumer implements Consumer {

    public final FtpService service;
    public final NotificationCompat.Builder notificationBuilder;
    public final NotificationManagerCompat notificationManager;

    public ServerStatusConsumer(FtpService service, NotificationCompat.Builder notificationBuilder, NotificationManagerCompat notificationManager) {
        this.service = service;
        this.notificationBuilder = notificationBuilder;
        this.notificationManager = notificationManager;
    }

    @Override
    public final void accept(Object o) {
        FtpStatus status = (FtpStatus) o;
        // the web server always listens on this port
        status.port = 6556;
        String address = String.format("http://%1$s:%2$s", status.hostAddress, Integer.valueOf(6556));
        FtpViewModel.INSTANCE.postValue(status);
        String text = service.getString(R.string.open_s_in_your_browser, address);
        notificationBuilder.setContentText(text);
        Notification notification = notificationBuilder.build();
        // Reusing the service's notification id updates the existing notification instead of
        // posting a new one.
        notificationManager.notify(service.notificationId, notification);
    }
}
