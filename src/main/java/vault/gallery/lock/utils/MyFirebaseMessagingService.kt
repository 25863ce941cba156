/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification that opens MainLockActivity when tapped. onMessageReceived skips messages with no
 * notification part and hands the rest to showNotification on the main dispatcher. On API 26 and
 * above, showNotification creates a high-importance channel and then posts each message under an
 * id taken from the clock.
 */
package vault.gallery.lock.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import vault.gallery.lock.R
import vault.gallery.lock.activity.MainLockActivity

import androidx.core.app.NotificationCompat

/**
 * Service to handle receiver firebase notification
 */

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // launch returns at once, so onMessageReceived finishes before the notification is posted
        // on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val notification = remoteMessage.notification
            if (notification != null) {
                showNotification(notification)
            }
        }
    }

    fun showNotification(remoteMessage: RemoteMessage.Notification) {
        val NOTIFICATION_CHANNEL_ID = "34598"
        val notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // calling this for every message does not reset user settings.
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(this, MainLockActivity::class.java)

        // Request code 0 together with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent, which is updated in place; FLAG_IMMUTABLE is added from API 23.
        val pendingIntent = PendingIntent.getActivity(
            this,  /* Request code */
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationCompatBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

        val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        notificationCompatBuilder.setSmallIcon(R.drawable.ic_in_app_notification)

        notificationCompatBuilder.setContentTitle(remoteMessage.title)
        notificationCompatBuilder.setContentText(remoteMessage.body)
        notificationCompatBuilder.setAutoCancel(true)

        // Default stream, sonification content type (4) with notification usage (5)
        notificationCompatBuilder.setSound(notificationSoundUri)


        notificationCompatBuilder.setContentIntent(pendingIntent)

        // toInt keeps only the low 32 bits of the millisecond clock, so ids can be negative and
        // repeat about every 49.7 days (2^32 ms).
        val notificationId = System.currentTimeMillis().toInt() // get unique id every time

        notificationManager.notify(notificationId, notificationCompatBuilder.build())
    }
}
