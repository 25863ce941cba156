/*
 * Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (not served): there are
 * no campaigns, so a triggered event is only logged and no message is displayed.
 */
package com.google.firebase.inappmessaging;

import android.util.Log;

public class FirebaseInAppMessaging {
    private static final String TAG = "FIAM";
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private boolean messagesSuppressed;
    private boolean dataCollectionEnabled = true;

    private FirebaseInAppMessaging() {
    }

    /**
     * Needs no FirebaseApp here; the SDK gets this instance through the default FirebaseApp and
     * throws IllegalStateException when that app isn't initialized.
     */
    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
        Log.i(TAG, "triggerEvent: " + eventName + (messagesSuppressed ? " (suppressed)" : "") + ", no campaign");
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        messagesSuppressed = Boolean.TRUE.equals(suppressed);
    }

    public boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }

    public void setAutomaticDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public boolean isAutomaticDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
