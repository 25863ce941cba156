/*
 * Handles clicks on the recycle bin screen; actionId chooses restore, permanent delete, a
 * select-all toggle, entering selection mode, or going back. Restore and delete both stop with a
 * toast when the adapter's selectedItems is empty. Otherwise they pass the real work to dialog
 * handlers built with the activity: DeleteDialogListener for restore, ConfirmActionHandler for
 * delete. Restore also needs premium or an active recycle-bin trial; without either the premium
 * screen opens. Select-all and selection mode change adapter state, then call notifyDataSetChanged
 * so the list redraws.
 */
package app.callbacks2;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.adapter.RecycleBinAdapter;
import app.billing.PremiumFeature;
import app.dialog.listener.ChoiceDialog;
import app.dialog.listener.PromptDialog;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.RecycleBinActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.view.PremiumContentView;

public final class RecycleBinClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick; it is fixed at construction.
     */
    public final int actionId;
    public final RecycleBinActivity activity;

    public RecycleBinClickListener(RecycleBinActivity recycleBinActivity, int i) {
        this.actionId = i;
        this.activity = recycleBinActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                RecycleBinActivity activity = this.activity;
                int constant = RecycleBinActivity.RECYCLE_BIN_DEFAULT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.getRecycleBinAdapter().selectedItems.isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), R.string.nothing_selected, 0).show();
                    return;
                } else if (activity.getSharePreferenceUtils().isPremium() || PremiumFeature.RECYCLE_BIN.isTrialActive()) {
                    // A PromptDialog is turned into a restore prompt: its delete layout gets
                    // restore title, button, message and icon.
                    PromptDialog promptDialog = new PromptDialog(activity.getContext(), 2);
                    promptDialog.hideLayout();
                    ((TextView) promptDialog.getDeleteBinding().tvTitle).setText(activity.getResources().getString(R.string.restore));
                    ((TextView) promptDialog.getDeleteBinding().btnPositive).setText(activity.getResources().getString(R.string.restore));
                    ((TextView) promptDialog.getDeleteBinding().tvMessage).setText(activity.getResources().getString(R.string.restore_message));
                    ((ImageView) promptDialog.getDeleteBinding().ivIcon).setImageResource(R.drawable.ic_data_restore);
                    // The icon tint comes from the theme attribute th_tintColor. resolveAttribute
                    // with resolveRefs true follows references, so typedValue.data holds the
                    // resolved value.
                    TypedValue typedValue = new TypedValue();
                    activity.getTheme().resolveAttribute(R.attr.th_tintColor, typedValue, true);
                    int color = typedValue.data;
                    ((ImageView) promptDialog.getDeleteBinding().ivIcon).setColorFilter(color);
                    // The restore handler is attached to the dialog before show().
                    promptDialog.path = new DeleteDialogListener(promptDialog, activity, 0);
                    promptDialog.show();
                    return;
                } else {
                    ((PremiumContentView) activity.getBinding().premiumContentView).launchPremiumActivity();
                    return;
                }
            }
            case 1: {
                RecycleBinActivity activity = this.activity;
                int constant = RecycleBinActivity.RECYCLE_BIN_DEFAULT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.getRecycleBinAdapter().selectedItems.isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), R.string.nothing_selected, 0).show();
                    return;
                }
                // Permanent delete has no premium check, unlike restore; ConfirmActionHandler is
                // built with 1, the dialog and the activity.
                ChoiceDialog choiceDialog = new ChoiceDialog(activity.getContext(), 0);
                ((TextView) choiceDialog.getMainBinding().tvTitle).setText(activity.getResources().getString(R.string.delete_permanent));
                ((TextView) choiceDialog.getMainBinding().tvMessage).setText(activity.getResources().getString(R.string.delete_per_message));
                choiceDialog.preferenceUtils = new ConfirmActionHandler(1, choiceDialog, activity);
                choiceDialog.show();
                return;
            }
            case 2: {
                RecycleBinActivity activity = this.activity;
                int constant = RecycleBinActivity.RECYCLE_BIN_DEFAULT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The select-all icon's selected state decides the action. Selected clears every
                // selection; otherwise each listed file not yet chosen is added. The icon state
                // then flips either way.
                if (((ImageView) activity.getBinding().ivSelectAll).isSelected()) {
                    activity.getRecycleBinAdapter().selectedItems.clear();
                } else {
                    for (Files files : (List<Files>) activity.getRecycleBinAdapter().files) {
                        // The contains check keeps selectedItems free of duplicates when some
                        // files were already chosen.
                        if (!activity.getRecycleBinAdapter().selectedItems.contains(files)) {
                            activity.getRecycleBinAdapter().selectedItems.add(files);
                        }
                    }
                }
                ((ImageView) activity.getBinding().ivSelectAll).setSelected(!((ImageView) activity.getBinding().ivSelectAll).isSelected());
                activity.getRecycleBinAdapter().notifyDataSetChanged();
                return;
            }
            case 3: {
                RecycleBinActivity activity = this.activity;
                int constant = RecycleBinActivity.RECYCLE_BIN_DEFAULT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RecycleBinAdapter recycleBinAdapter = activity.getRecycleBinAdapter();
                // selectionVisible is set before the redraw so rows draw in selection mode. The
                // selection listener must be set: checkNotNull throws NullPointerException if it
                // is null, after the adapter has already been notified.
                recycleBinAdapter.selectionVisible = true;
                recycleBinAdapter.notifyDataSetChanged();
                RecycleBinViewUpdater selectionModeListener = recycleBinAdapter.selectionListener;
                Intrinsics.checkNotNull(selectionModeListener);
                selectionModeListener.updateModeViews(recycleBinAdapter.selectionVisible);
                return;
            }
            default: {
                RecycleBinActivity activity = this.activity;
                int constant = RecycleBinActivity.RECYCLE_BIN_DEFAULT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any actionId other than 0 to 3 behaves like the back key.
                activity.onBackPressed();
                return;
            }
        }
    }
}
