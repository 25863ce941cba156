/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (FCM, not served): a message read from
 * the delivered intent's extras (data pairs plus the "gcm.notification.*" / "gcm.n.*" payload).
 */
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage implements Parcelable {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public long getSentTime() {
        Object sent = bundle.get("google.sent_time");
        if (sent instanceof Long) {
            return (Long) sent;
        }
        if (sent instanceof String) {
            try {
                return Long.parseLong((String) sent);
            } catch (NumberFormatException ignored) {
                // invalid value: 0 as the SDK answers
            }
        }
        return 0L;
    }

    /** The data payload: every string extra that is not a reserved key. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        if (notification == null && Notification.isNotification(bundle)) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel source) {
            return new RemoteMessage(source.readBundle(RemoteMessage.class.getClassLoader()));
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    /** The display part of a message. */
    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Unlike the SDK, which counts a message as a notification only when the gcm.n.e (or
         * gcm.notification.e) flag is "1", this stub also counts any extra whose key has either
         * prefix, with or without that flag.
         */
        static boolean isNotification(Bundle bundle) {
            if ("1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"))) {
                return true;
            }
            for (String key : bundle.keySet()) {
                if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                    return true;
                }
            }
            return false;
        }

        private String get(String name) {
            String value = bundle.getString("gcm.n." + name);
            return value != null ? value : bundle.getString("gcm.notification." + name);
        }

        public String getTitle() {
            return get("title");
        }

        public String getBody() {
            return get("body");
        }

        public String getIcon() {
            return get("icon");
        }

        public String getSound() {
            String sound = get("sound2");
            return sound != null ? sound : get("sound");
        }

        public String getTag() {
            return get("tag");
        }

        public String getColor() {
            return get("color");
        }

        public String getClickAction() {
            return get("click_action");
        }

        public String getChannelId() {
            return get("android_channel_id");
        }

        public Uri getLink() {
            String link = get("link_android");
            if (link == null) {
                link = get("link");
            }
            return link != null ? Uri.parse(link) : null;
        }

        public Uri getImageUrl() {
            String image = get("image");
            return image != null ? Uri.parse(image) : null;
        }
    }
}
