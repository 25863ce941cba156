/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not served): every logged event
 * and property is written to android.util.Log instead of being uploaded.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static volatile FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    /** Logs the event name and its parameters. */
    public void logEvent(String name, Bundle params) {
        // Names are not checked here; the SDK rejects event names that break its rules, such as a
        // reserved prefix.
        if (!collectionEnabled) {
            return;
        }
        Log.i(TAG, "logEvent: " + name + (params != null ? " " + params : ""));
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty: " + name + "=" + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "setUserId: " + id);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // Held in memory only; the SDK keeps this setting across app restarts.
        collectionEnabled = enabled;
    }

    /** Standard event names. */
    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String LOGIN = "login";
        public static final String PURCHASE = "purchase";
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SELECT_CONTENT = "select_content";
        public static final String SHARE = "share";
        public static final String SIGN_UP = "sign_up";

        protected Event() {
        }
    }

    /** Standard parameter names. */
    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String CURRENCY = "currency";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String METHOD = "method";
        public static final String SCREEN_NAME = "screen_name";
        public static final String VALUE = "value";

        protected Param() {
        }
    }
}
