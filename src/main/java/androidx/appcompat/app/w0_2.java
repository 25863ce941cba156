/*
 * Packs a kind and two untyped arguments into one Runnable so a single class can serve several
 * posted tasks. The run method casts a and b according to kind and ignores any other kind.
 */
package androidx.appcompat.app;

import android.widget.TextView;

import androidx.work.impl.constraints.ConstraintListener;

import java.util.List;

import app.constraint.ConstraintTracker;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.view.dialog.LoadingProgressDialog;

/**
 * Posted bodies: 9 tells a constraint tracker's listeners its new state; 28 and 29 show a count text
 * in the open loading dialog of the all-files and folder lists.
 */
public final class w0_2 implements Runnable {
    /**
     * For kind 9, a is the listener list and b the tracker. For 28 and 29, a is the list screen
     * and b the count text.
     */
    public final int kind;
    public final Object a;
    public final Object b;

    public w0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    /**
     * Does nothing when no loading dialog is open or the dialog has no tvCompleteCount view. The
     * text must be a String, or the cast throws.
     */
    private static void showCount(LoadingProgressDialog dialog, Object text) {
        if (dialog == null) {
            return;
        }
        TextView count = dialog.findViewById(R.id.tvCompleteCount);
        if (count != null) {
            count.setText((String) text);
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 9: {
                ConstraintTracker tracker = (ConstraintTracker) this.b;
                // The tracker's state is read when the task runs, so each listener gets the state
                // at run time rather than at posting time.
                for (Object listener : (List) this.a) {
                    ((ConstraintListener) listener).onConstraintChanged(tracker.state);
                }
                return;
            }
            case 28:
                showCount(((AllPrivateListActivity) this.a).getLoadingDialog(), this.b);
                return;
            case 29:
                showCount(((FolderPrivateListActivity) this.a).getLoadingDialog(), this.b);
                return;
            default:
                return;
        }
    }
}
