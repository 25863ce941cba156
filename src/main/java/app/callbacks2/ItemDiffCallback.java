/*
 * Tells RecyclerView's DiffUtil how to match list items, with the mode chosen at construction
 * picking the item class. Mode 0 compares LanguageItem objects by their code. Every other mode
 * compares FolderModel objects, matching identity by hash code and contents by equals.
 */
package app.callbacks2;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.model.LanguageItem;

public final class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {

    public final int mode;

    public ItemDiffCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean areItemsTheSame(T oldItem, T newItem) {
        // An item of the wrong class for the mode throws ClassCastException at the cast.
        switch (mode) {
            case 0: { // LanguageItem comparison
                LanguageItem oldLang = (LanguageItem) oldItem;
                LanguageItem newLang = (LanguageItem) newItem;
                // Identity and contents use the same test here, so two items with the same code
                // never produce a change update.
                return Intrinsics.areEqual(oldLang.getCode(), newLang.getCode());
            }
            default: { // FolderModel comparison
                FolderModel oldFolder = (FolderModel) oldItem;
                FolderModel newFolder = (FolderModel) newItem;
                return oldFolder.hashCode() == newFolder.hashCode();
            }
        }
    }

    @Override
    public final boolean areContentsTheSame(T oldItem, T newItem) {
        switch (mode) {
            case 0: { // LanguageItem comparison
                LanguageItem oldLang = (LanguageItem) oldItem;
                LanguageItem newLang = (LanguageItem) newItem;
                return Intrinsics.areEqual(oldLang.getCode(), newLang.getCode());
            }
            default: // FolderModel comparison
                // areEqual is null-safe: two nulls match, and a null never matches a non-null.
                // Otherwise FolderModel.equals decides.
                return Intrinsics.areEqual((FolderModel) oldItem, (FolderModel) newItem);
        }
    }
}
