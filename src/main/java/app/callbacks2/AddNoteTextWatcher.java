/*
 * Marks the add-note screen as edited after each change to a watched text field, by setting its
 * hasUnsavedChanges flag from afterTextChanged; the other two callbacks do nothing.
 */
package app.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;

import vault.gallery.lock.activity.AddNoteActivity;

public final class AddNoteTextWatcher implements TextWatcher {
    public final int kind;
    public final AddNoteActivity activity;

    public AddNoteTextWatcher(AddNoteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        // Both branches set the same flag, so any kind value, 0 or otherwise, gives identical
        // behavior.
        switch (this.kind) {
            case 0:
                this.activity.hasUnsavedChanges = true;
                return;
            default:
                this.activity.hasUnsavedChanges = true;
                return;
        }
    }
}
