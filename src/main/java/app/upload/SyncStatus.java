/*
 * One shared LiveData for the current sync file info. It is seeded with type 1 and an empty name,
 * so it holds a value before anything is posted.
 */
package app.upload;

import androidx.lifecycle.MutableLiveData;

public final class SyncStatus extends MutableLiveData {

    public static final SyncStatus INSTANCE = new SyncStatus();

    public SyncStatus() {
        super(new SyncFileInfo(1, ""));
    }

    /** Publishes a status from any thread. */
    public static void postStatus(SyncFileInfo status) {
        INSTANCE.postValue(status);
    }
}
