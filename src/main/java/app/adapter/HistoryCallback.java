/*
 * Declares one callback that receives a changed MediaFile.
 */
package app.adapter;

import app.media.MediaFile;

public interface HistoryCallback {
    void onChanged(MediaFile mediaFile);
}
