/*
 * Keeps one AddNoteActivity reference, fixed when the holder is constructed, for code that needs
 * the activity later.
 */
package app.callbacks2;

import vault.gallery.lock.activity.AddNoteActivity;

public final class AddNoteHolder {

   public final AddNoteActivity activity;

   public AddNoteHolder(AddNoteActivity activity){
       super();
       this.activity = activity;
    }
}
