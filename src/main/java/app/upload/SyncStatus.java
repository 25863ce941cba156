package app.upload;

import androidx.lifecycle.g0_2;

public final class SyncStatus extends g0_2 {

    public static final SyncStatus INSTANCE = new SyncStatus();

    public SyncStatus() {
        // Initial value: type 1, empty name, progress 0.
        super(new SyncFileInfo(1, ""));
    }
}
