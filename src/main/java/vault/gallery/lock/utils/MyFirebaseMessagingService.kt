package vault.gallery.lock.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.appcompat.app.f0_2

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import helpers.NotificationChannelHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import vault.gallery.lock.R
import vault.gallery.lock.activity.MainLockActivity

import z.a0_2
import z.z_2

/**
 * Service to handle receiver firebase notification
 */

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Only messages with a notification payload are shown; data-only messages produce nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        GlobalScope.launch(Dispatchers.Main) {
            val notification = remoteMessage.notification
            if (notification != null) {
                showNotification(notification)
            }
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage.Notification) {
        val NOTIFICATION_CHANNEL_ID = "34598"
        val notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            f0_2.D()
            // Creating a channel whose id already exists does not replace it, so repeating this
            // for every message is harmless.
            val channel = NotificationChannelHelper.createChannel()
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(this, MainLockActivity::class.java)

        // Request code 0 with the same intent gives back the same PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras; FLAG_IMMUTABLE exists only from API 23.
        val pendingIntent = PendingIntent.getActivity(
            this,  /* Request code */
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationCompatBuilder = a0_2(this, NOTIFICATION_CHANNEL_ID)

        val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        notificationCompatBuilder.C.icon = R.drawable.ic_in_app_notification

        notificationCompatBuilder.d(remoteMessage.title)
        notificationCompatBuilder.c(remoteMessage.body)
        notificationCompatBuilder.e(16, true)

        notificationCompatBuilder.C.sound = notificationSoundUri

        notificationCompatBuilder.C.audioStreamType = -1
        // Sonification content type (4) with notification usage (5)
        notificationCompatBuilder.C.audioAttributes =
            z_2
                .a(
                    z_2
                        .e(z_2.c(z_2.b(), 4), 5)
                )


        notificationCompatBuilder.g = pendingIntent

        // Millis truncated to Int wrap around; two messages in the same millisecond get the same
        // id, and the second replaces the first.
        val notificationId = System.currentTimeMillis().toInt() // get unique id every time

        notificationManager.notify(notificationId, notificationCompatBuilder.a())
    }
}
