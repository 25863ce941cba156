/*
 * Static helpers that build a notification channel at default importance from an id and a name,
 * and that turn on a given channel's lights, set its light colour to blue and turn on its
 * vibration.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The notification-channel calls of API 26 and above.
 */
public final class NotificationChannelHelper {
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
