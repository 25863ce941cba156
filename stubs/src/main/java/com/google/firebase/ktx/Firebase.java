/*
 * Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx, not served): the Kotlin
 * object that the ktx extension helpers hang off.
 */
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
