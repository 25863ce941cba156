/*
 * Turns a long press on a folder or note row into a moveFileToFolder request. The adapter and item
 * are captured when the listener is built, and kind picks how both are cast. Kind 0 expects a
 * FolderAdapter and a FolderModel, kind 1 a MoveFolderAdapter and a FolderModel, and any other
 * value a NotesAdapter and a Files note. A mismatched pair throws ClassCastException when pressed.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FolderActionListener;
import app.folders.NoteListener;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * The row's model, passed as a FolderModel or a Files depending on kind.
     */
    public final Object item;

    public ItemLongClickListener2(RecyclerView.Adapter adapter, Object obj, int i) {
        kind = i;
        this.adapter = adapter;
        this.item = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View onLongClick) {
        int kind = this.kind;
        Object obj = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                FolderAdapter folderAdapter = (FolderAdapter) adapter;
                FolderModel folderModel = (FolderModel) obj;
                Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(folderModel, "$folderModel");
                FolderActionListener f = folderAdapter.listener;
                if (f != null) {
                    // Folders are passed as the first argument with a null file.
                    f.moveFileToFolder(folderModel, null);
                }
                // Returning true consumes the press, so no ordinary click follows the long press.
                return true;
            case 1:
                MoveFolderAdapter moveFolderAdapter = (MoveFolderAdapter) adapter;
                FolderModel lisfolder = (FolderModel) obj;
                Intrinsics.checkNotNullParameter(moveFolderAdapter, "this$0");
                FolderActionListener loader = moveFolderAdapter.loader;
                if (loader != null) {
                    loader.moveFileToFolder(lisfolder, null);
                }
                return true;
            default:
                NotesAdapter notesAdapter = (NotesAdapter) adapter;
                Files note = (Files) obj;
                Intrinsics.checkNotNullParameter(notesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(note, "$note");
                NoteListener noteListener = notesAdapter.callbacks;
                // Unlike the folder branches, the note branch needs callbacks and its fragment's
                // folder listener to be present. Either being null throws.
                Intrinsics.checkNotNull(noteListener);
                FolderActionListener listener = noteListener.fragment.folder;
                Intrinsics.checkNotNull(listener);
                // Notes are passed as the second argument with a null folder.
                listener.moveFileToFolder(null, note);
                return true;
        }
    }
}
