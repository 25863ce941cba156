/*
 * Holds the NotesFragment that the notes adapter gets back as its callbacks object.
 */
package app.folders;

public final class NoteListener {
    public final NotesFragment fragment;

    public NoteListener(NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }
}
