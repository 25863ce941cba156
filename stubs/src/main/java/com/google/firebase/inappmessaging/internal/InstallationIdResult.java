/*
 * Stand-in for com.google.firebase.inappmessaging.internal.InstallationIdResult (Firebase
 * In-App Messaging internals, not served): an installation id paired with its token.
 */
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.installations.InstallationTokenResult;

public abstract class InstallationIdResult {
    public abstract String installationId();

    public abstract InstallationTokenResult installationTokenResult();

    public static InstallationIdResult create(final String installationId, final InstallationTokenResult token) {
        return new InstallationIdResult() {
            @Override
            public String installationId() {
                return installationId;
            }

            @Override
            public InstallationTokenResult installationTokenResult() {
                return token;
            }
        };
    }
}
