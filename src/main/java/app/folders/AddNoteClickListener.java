/*
 * Opens AddNoteActivity in create mode for a NotesFragment, passing from_edit as false and the
 * fragment's isFake flag. Both action codes lead to the same intent.
 */
package app.folders;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.AddNoteActivity;

public final class AddNoteClickListener implements View.OnClickListener {
    public final NotesFragment fragment;
    /**
     * NotesFragment builds this with 0 for its CardView and 1 for its ImageView. Each value starts
     * the same screen.
     */
    public final int action;

    public AddNoteClickListener(NotesFragment notesFragment, int i) {
        this.action = i;
        this.fragment = notesFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NotesFragment notesFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = NotesFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(notesFragment, "this$0");
                // Uses requireContext(), which throws IllegalStateException if the fragment is not
                // attached when the click arrives.
                notesFragment.requireContext().startActivity(new Intent(notesFragment.getContext(), AddNoteActivity.class).putExtra(notesFragment.getResources().getString(R.string.from_edit), false).putExtra(notesFragment.getResources().getString(R.string.fromFake), notesFragment.isFake));
                return;
            default:
                int i3 = NotesFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(notesFragment, "this$0");
                notesFragment.requireContext().startActivity(new Intent(notesFragment.getContext(), AddNoteActivity.class).putExtra(notesFragment.getResources().getString(R.string.from_edit), false).putExtra(notesFragment.getResources().getString(R.string.fromFake), notesFragment.isFake));
                return;
        }
    }
}
