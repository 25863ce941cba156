/*
 * Stand-in for com.google.firebase.installations.InstallationTokenResult (Firebase
 * Installations, not served): an auth token with its lifetime.
 */
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();

    public abstract long getTokenCreationTimestamp();

    public static InstallationTokenResult create(final String token, final long expiration, final long creation) {
        return new InstallationTokenResult() {
            @Override
            public String getToken() {
                return token;
            }

            @Override
            public long getTokenExpirationTimestamp() {
                return expiration;
            }

            @Override
            public long getTokenCreationTimestamp() {
                return creation;
            }
        };
    }
}
