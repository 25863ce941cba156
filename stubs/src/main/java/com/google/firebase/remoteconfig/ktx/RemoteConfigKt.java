/*
 * Stand-in for com.google.firebase.remoteconfig.ktx.RemoteConfigKt (firebase-config-ktx, not
 * served): the Kotlin helpers as their JVM statics.
 */
package com.google.firebase.remoteconfig.ktx;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigKt {
    private RemoteConfigKt() {
    }

    /** Builds settings by running init on a fresh Builder. */
    public static FirebaseRemoteConfigSettings remoteConfigSettings(
            Function1<? super FirebaseRemoteConfigSettings.Builder, Unit> init) {
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        init.invoke(builder);
        return builder.build();
    }

    public static FirebaseRemoteConfig getRemoteConfig(Firebase firebase) {
        return FirebaseRemoteConfig.getInstance();
    }

    public static FirebaseRemoteConfigValue get(FirebaseRemoteConfig config, String key) {
        return config.getValue(key);
    }
}
