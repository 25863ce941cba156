package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.BookmarkViewHolder;
import app.databinding.HomeScreenBinding;
import app.filetransfer.FolderViewModel;
import app.browser.BrowserDialogHelper;
import app.dialog.listener.PromptDialog;

import kotlin.jvm.internal.Ref;
import listener.ProgressDialogListener;
import vault.gallery.lock.activity.MainActivity;
import vault.gallery.lock.model.BookmarkItem;
import vault.gallery.lock.view.dialog.LoadingProgressDialog;

/**
 * Click listeners of several screens and dialogs told apart by kind; owner is the screen, dialog
 * or value the listener was built with.
 */
public final class e_2 implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public e_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Toolbar navigation of FolderStyleActivity (4) and ScannerActivity (16).
            case 4:
            case 16:
                ((ComponentActivity) this.owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            // Taps on the lock screen's app icon are counted.
            case 6:
                ((Ref.IntRef) this.owner).element++;
                return;
            // Done button of the migration screen.
            case 7:
                ((vault.gallery.lock.activity.MigrateOldDBDataActivity) this.owner).openNextScreen();
                return;
            // A bookmark tile; the position falls back to the row's tag while layout is pending.
            case 10: {
                BookmarkViewHolder holder = (BookmarkViewHolder) this.owner;
                int position = holder.getAdapterPosition() < 0 ? (Integer) view.getTag() : holder.getAdapterPosition();
                BookmarkItem item = (BookmarkItem) ((ArrayList<?>) holder.adapter.source).get(position);
                ((BrowserDialogHelper) holder.adapter.dataList).onBookmarkClick(item);
                return;
            }
            // Exit card's Yes (20) and the overlay prompt's OK (25): closes the dialog and runs the
            // confirm callback its caller gave (FreeTrialDialogs.showConfirmDialog, home's closes
            // the app; AppLockListActivity.openServiceSettings, which opens the overlay settings).
            case 20:
            case 25: {
                PromptDialog dialog = (PromptDialog) this.owner;
                dialog.dismiss();
                if (dialog.confirmListener != null) {
                    dialog.confirmListener.common.invoke();
                }
                return;
            }
            // Cancel of the loading dialog: the running job is told first.
            case 22: {
                LoadingProgressDialog dialog = (LoadingProgressDialog) this.owner;
                ProgressDialogListener controller = dialog.getProgressController();
                if (controller != null) {
                    controller.onCancel();
                }
                dialog.dismiss();
                return;
            }
            // Cancel / OK / close buttons that only close their dialog (19 create folder, 21 image
            // info, 23 overlay permission, 24 move dialog).
            case 19:
            case 21:
            case 23:
            case 24:
                ((Dialog) this.owner).dismiss();
                return;
            // A type button of the home screen (FolderViewModel's buttons): binding_2, _5, _8, _11
            // and _14 are tabs 1 to 5 (photos, videos, music, files, notes). Its mark is set and
            // the view model's listener, the home screen, shows its tab.
            case 26: {
                FolderViewModel model = (FolderViewModel) this.owner;
                MainActivity home = (MainActivity) model.listener;
                HomeScreenBinding binding = home.binding;
                int tab = Arrays.asList(binding.layoutFive, binding.layoutSix, binding.layoutTwo,
                        binding.layoutThree, binding.layoutFour).indexOf(view) + 1;
                model.progressVisible.set(tab == 1);
                model.emptyVisible.set(tab == 2);
                model.contentVisible.set(tab == 3);
                model.errorVisible.set(tab == 4);
                model.retryVisible.set(tab == 5);
                home.showFragment(tab);
                return;
            }
            default:
                return;
        }
    }
}
