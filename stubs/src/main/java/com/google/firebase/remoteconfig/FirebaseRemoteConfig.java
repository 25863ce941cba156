/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served). There is no
 * server: fetch and activate complete at once without new values, so the in-app defaults the
 * code sets (or the static defaults) are what the getters return.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0d;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final byte[] DEFAULT_VALUE_FOR_BYTE_ARRAY = new byte[0];
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static volatile FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    protected FirebaseRemoteConfig() {
    }

    /**
     * Needs no FirebaseApp here; the SDK's getInstance goes through the default FirebaseApp and
     * throws IllegalStateException when it isn't initialized.
     */
    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    /** Keeps the settings; returns a completed task. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        synchronized (this) {
            return settings;
        }
    }

    /** Keeps the in-app defaults (values are stored as strings, as the real SDK does). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof byte[]) {
                    defaults.put(entry.getKey(), new String((byte[]) value, StandardCharsets.UTF_8));
                } else {
                    defaults.put(entry.getKey(), String.valueOf(value));
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** No server: completes at once; nothing new is fetched. */
    public Task<Void> fetch() {
        Log.i(TAG, "fetch: offline stand-in, defaults stay in force");
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetch();
    }

    /** Nothing fetched, so nothing is activated: false, as the SDK answers without new values. */
    public Task<Boolean> activate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public String getString(String key) {
        String value = lookup(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String value = lookup(key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value).matches()) {
                return true;
            }
            if (FALSE_REGEX.matcher(value).matches()) {
                return false;
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String value = lookup(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // falls back to the static default, as the SDK does
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        String value = lookup(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException ignored) {
                // falls back to the static default, as the SDK does
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        final String value = lookup(key);
        final int source = value != null ? VALUE_SOURCE_DEFAULT : VALUE_SOURCE_STATIC;
        final String text = value != null ? value : DEFAULT_VALUE_FOR_STRING;
        // The SDK's value keeps its own string and throws IllegalArgumentException when asLong,
        // asDouble or asBoolean cannot convert it. This one instead returns 0, 0.0 or false on bad
        // text, and rereads the current defaults through the getters. So after a later
        // setDefaultsAsync, asLong can change while asString keeps the old text.
        return new FirebaseRemoteConfigValue() {
            @Override
            public long asLong() {
                return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_LONG : getLong(key);
            }

            @Override
            public double asDouble() {
                return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_DOUBLE : getDouble(key);
            }

            @Override
            public String asString() {
                return text;
            }

            @Override
            public byte[] asByteArray() {
                return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_BYTE_ARRAY : text.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public boolean asBoolean() {
                return source != VALUE_SOURCE_STATIC && getBoolean(key);
            }

            @Override
            public int getSource() {
                return source;
            }
        };
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        synchronized (this) {
            for (String key : defaults.keySet()) {
                if (prefix == null || key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : getKeysByPrefix("")) {
            all.put(key, getValue(key));
        }
        return all;
    }

    private String lookup(String key) {
        synchronized (this) {
            return defaults.get(key);
        }
    }

}
