/*
 * Stand-in for com.google.firebase.inappmessaging.ktx.InAppMessagingKt
 * (firebase-inappmessaging-ktx, not served): `Firebase.inAppMessaging` as its JVM static.
 */
package com.google.firebase.inappmessaging.ktx;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.ktx.Firebase;

public final class InAppMessagingKt {
    private InAppMessagingKt() {
    }

    public static FirebaseInAppMessaging getInAppMessaging(Firebase firebase) {
        return FirebaseInAppMessaging.getInstance();
    }
}
