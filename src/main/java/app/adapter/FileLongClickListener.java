package app.adapter;

import android.view.View;

import vault.gallery.lock.database.file.Files;

/**
 * Long press on a document (type 0) or music (type 2) row of a FileAdapter: the first long press
 * selects the pressed file and turns selection mode on; later ones change nothing.
 */
public final class FileLongClickListener implements View.OnLongClickListener {
    public final FileAdapter adapter;
    public final Files file;
    public final int position;
    public final int type;

    public FileLongClickListener(FileAdapter adapter, Files file, int position, int type) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileAdapter adapter = this.adapter;
        if (!adapter.selectionMode) {
            adapter.selectedFiles.add(this.file);
            // Sets the mode, redraws the rows and tells the screen's callback for this adapter mode.
            adapter.startSelectionMode();
        }
        // Consumed in every case, so no click follows the long press.
        return true;
    }
}
