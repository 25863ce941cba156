/*
 * Captures the generic type DriveStorageInfo so Gson can deserialize into it.
 */
package app.callbacks2;

import com.google.gson.reflect.TypeToken;

import vault.gallery.lock.model.DriveStorageInfo;

public final class DriveStorageInfoToken extends TypeToken<DriveStorageInfo> {
}
