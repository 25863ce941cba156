/*
 * Handles long presses for several unrelated screens. The mode fixed at construction says what the
 * stored target is and what the press does. Modes 0 to 2 reset the PIN being typed on three lock
 * screens. Mode 3 offers to delete a browser bookmark through a confirmation dialog, and every
 * other mode shows a hint on a history row. The PIN resets return false and leave the event
 * unconsumed, while the bookmark and history branches return true when they act.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.adapter.BookmarkViewHolder;
import app.adapter.HistoryAdapter;
import app.adapter.HistoryViewHolder;
import app.adapter.ThemeBookmarkAdapter;
import app.browser.BrowserDialogHelper;
import app.browser.DialogDismissListener;
import app.browser.HistoryRowHolder;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockActivity;
import vault.gallery.lock.activity.MainLockActivity;
import vault.gallery.lock.activity.SetMainLockPinActivity;
import vault.gallery.lock.model.BookmarkItem;
import vault.gallery.lock.model.HistoryItem;

public final class MultiTargetLongClickListener implements View.OnLongClickListener {

    public final int mode;
    /**
     * Cast to the class each mode expects; a target of another class throws ClassCastException.
     */
    public final Object target;

    public MultiTargetLongClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0: { // AppLockActivity
                AppLockActivity activity = (AppLockActivity) target;
                // Empties the typed PIN and removes its dots, so the display matches the empty
                // entry.
                activity.enteredPin = "";
                activity.dotsLayout.removeAllViews();
                return false;
            }

            case 1: { // MainLockActivity
                MainLockActivity activity = (MainLockActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.enteredPin = "";
                ((MainLockActivity) target).getBinding().dotsLayout.removeAllViews();
                return false;
            }

            case 2: { // SetMainLockPinActivity
                SetMainLockPinActivity activity = (SetMainLockPinActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.pinBuffer = "";
                activity.getBinding().dotsLayout.removeAllViews();
                return false;
            }

            case 3: { // BookmarkViewHolder
                BookmarkViewHolder holder = (BookmarkViewHolder) target;
                int adapterPosition = holder.getAdapterPosition();
                // A negative adapter position, meaning the holder has no current position, falls
                // back to the Integer stored in the view's tag.
                int pos = adapterPosition < 0 ? ((Integer) v.getTag()).intValue() : adapterPosition;
                ThemeBookmarkAdapter adapter = holder.adapter;
                BookmarkItem item = (BookmarkItem) ((ArrayList) adapter.source).get(pos);
                // The add entry is skipped: no dialog is shown, and false leaves the press
                // unconsumed.
                if (!item.isAdd) {
                    // The adapter's listener supplies the activity that hosts the dialog, so it
                    // has to be a BrowserDialogHelper.
                    BrowserDialogHelper helper = (BrowserDialogHelper) adapter.listener;
                    Activity host = helper.activity;
                    Dialog dialog = new Dialog(host, R.style.CustomDialogTheme);
                    View dialogView = host.getLayoutInflater().inflate(R.layout.exit_dialog, null);
                    dialog.setContentView(dialogView);
                    TextView tvDialogText = (TextView) dialogView.findViewById(R.id.tv_dialogText);
                    TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
                    tvOk.setText(R.string.delete);
                    tvDialogText.setText(R.string.delete_bookmark);
                    // Cancel only dismisses the dialog. Delete passes the dialog and the item to
                    // MultiActionClickListener mode 2.
                    dialogView.findViewById(R.id.tvCancel).setOnClickListener(new DialogDismissListener(dialog, 0));
                    tvOk.setOnClickListener(new MultiActionClickListener(host, 2, dialog, item));
                    dialog.show();
                    return true;
                }
                return false;
            }

            default: { // HistoryViewHolder
                HistoryViewHolder holder = (HistoryViewHolder) target;
                HistoryAdapter adapter = holder.adapter;
                HistoryRowHolder h = adapter.dataSource;
                // With no data source the press is not consumed. Otherwise a long snackbar tells
                // the user to swipe the item to delete it.
                if (h != null) {
                    HistoryItem item = (HistoryItem) adapter.items.get(holder.getAbsoluteAdapterPosition());
                    Snackbar.make(h.binding.root, R.string.swipe_on_item_delete, Snackbar.LENGTH_LONG).show();
                    return true;
                }
                return false;
            }
        }
    }
}
