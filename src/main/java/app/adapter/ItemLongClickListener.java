/*
 * Handles a long press on a file row for one of several adapters, with type choosing the adapter
 * class, its selection collection and the callback told about the change. If the adapter is not
 * already in selection mode, the press turns the mode on, adds the pressed file to the selection,
 * rebinds every row and reports the new mode to the callback. A press while the mode is already on
 * changes nothing.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.RecycleBinViewUpdater;
import app.callbacks2.SelectionCallback;
import app.callbacks2.SelectionCallback2;
import app.callbacks2.SelectionCallback3;
import app.adapter.SelectionListener;

import vault.gallery.lock.database.file.Files;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * 0 and 2 expect a FilesAdapter (0 reports through getImageListener, 2 through
     * getVideoListener), 1 and any other value expect a FileAdapter, and 3 expects a
     * RecycleBinAdapter.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Files file;

    /**
     * The adapter must be of the class that type expects, or the cast inside onLongClick throws
     * ClassCastException on the first long press.
     */
    public ItemLongClickListener(RecyclerView.Adapter adapter, Files file, int i, int type) {
        this.type = type;
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                FilesAdapter this$0 = (FilesAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Files imageModel = this.file;
                Intrinsics.checkNotNullParameter(imageModel, "$imageModel");
                // This guard keeps repeated long presses from adding the file again while
                // selection mode is already on.
                if (!this$0.selectionMode) {
                    this$0.selectionMode = true;
                    this$0.selectedItems.add(imageModel);
                    // Rebinds every row so all of them reflect the new mode, not only the pressed
                    // one.
                    this$0.notifyDataSetChanged();
                    ((SelectionCallback2) this$0.getImageListener()).updateSelection(this$0.selectionMode);
                }
                // Returning true consumes the long press, so Android does not also perform a click
                // on the view.
                return true;
            case 1:
                FileAdapter this$03 = (FileAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Files imageModel2 = this.file;
                Intrinsics.checkNotNullParameter(imageModel2, "$imageModel");
                if (!this$03.selectionMode) {
                    this$03.selectionMode = true;
                    this$03.selectedFiles.add(imageModel2);
                    this$03.notifyDataSetChanged();
                    ((SelectionCallback) this$03.getActionListener()).updateSelection(this$03.selectionMode);
                }
                return true;
            case 2:
                FilesAdapter this$04 = (FilesAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Files imageModel3 = this.file;
                Intrinsics.checkNotNullParameter(imageModel3, "$imageModel");
                if (!this$04.selectionMode) {
                    this$04.selectionMode = true;
                    this$04.selectedItems.add(imageModel3);
                    this$04.notifyDataSetChanged();
                    ((SelectionListener) this$04.getVideoListener()).onSelectionChanged(this$04.selectionMode);
                }
                return true;
            case 3:
                RecycleBinAdapter this$02 = (RecycleBinAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Files file = this.file;
                Intrinsics.checkNotNullParameter(file, "$file");
                if (!this$02.selectionVisible) {
                    this$02.selectionVisible = true;
                    this$02.selectedItems.add(file);
                    this$02.notifyDataSetChanged();
                    RecycleBinViewUpdater recycleBinViewUpdater = this$02.selectionListener;
                    // Unlike the other branches, this one tolerates a missing listener by skipping
                    // the notification.
                    if (recycleBinViewUpdater != null) {
                        recycleBinViewUpdater.updateModeViews(this$02.selectionVisible);
                    }
                }
                return true;
            default:
                FileAdapter this$05 = (FileAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Files imageModel4 = this.file;
                Intrinsics.checkNotNullParameter(imageModel4, "$imageModel");
                if (!this$05.selectionMode) {
                    this$05.selectionMode = true;
                    this$05.selectedFiles.add(imageModel4);
                    this$05.notifyDataSetChanged();
                    ((SelectionCallback3) this$05.getSelectionCallback()).updateSelection(this$05.selectionMode);
                }
                return true;
        }
    }
}
