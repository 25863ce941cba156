/*
 * Handles several clicks on the app-lock list screen through one listener class. The actionId
 * given at construction chooses the branch: switch between the toolbar and the search bar, flip
 * the lock-all switch, open the sort popup, or go back. Every branch works on the activity passed
 * in, reading and changing its view binding, adapter and sort flag. The lock-all branch acts only
 * after the activity reports its permission granted, its service enabled and no load running;
 * otherwise it leads the user to the missing step. Any actionId other than 0, 1 or 2 falls to the
 * back action.
 */
package app.callbacks2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.coroutines.ActivityUtils;
import vault.gallery.lock.database.applock.AppLockDataBase;
import app.dialog.listener.PromptDialog;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockListActivity;
import vault.gallery.lock.database.applock.AppLockDatabaseClient;

public final class AppLockListClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick; it is fixed at construction, so one instance always runs the
     * same branch.
     */
    public final int actionId;
    public final AppLockListActivity activity;

    public AppLockListClickListener(AppLockListActivity appLockListActivity, int i) {
        this.actionId = i;
        this.activity = appLockListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Visibility values here are the View constants: 0 is VISIBLE and 8 is GONE.
        switch (this.actionId) {
            case 0: {
                AppLockListActivity activity = this.activity;
                int constant = AppLockListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A visible toolbar means search is closed. Search opens and AppLockLoadTask
                // starts in the lifecycle scope, so it is cancelled with the activity.
                if (((RelativeLayout) activity.getBinding().toolbarLayout).getVisibility() == 0) {
                    ((RelativeLayout) activity.getBinding().toolbarLayout).setVisibility(8);
                    ((LinearLayout) activity.getBinding().actionsLayout).setVisibility(8);
                    ((RelativeLayout) activity.getBinding().searchLayout).setVisibility(0);
                    BuildersKt.launch(ActivityUtils.lifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppLockLoadTask(activity, null));
                } else {
                    ((RelativeLayout) activity.getBinding().toolbarLayout).setVisibility(0);
                    ((LinearLayout) activity.getBinding().actionsLayout).setVisibility(0);
                    ((RelativeLayout) activity.getBinding().searchLayout).setVisibility(8);
                }
                return;
            }
            case 1: {
                AppLockListActivity activity = this.activity;
                int constant = AppLockListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The checks run in order: permission, then service, then an idle loader. A click
                // while loading does nothing, not even a toggle.
                if (activity.hasPermission()) {
                    if (activity.isServiceEnabled(activity.getContext())) {
                        if (!activity.isLoading()) {
                            ((Switch) activity.getBinding().lockAllSwitch).toggle();
                            // The switch is toggled first and its new state read back, so checked
                            // is the state the user is moving to; for example, an unchecked switch
                            // gives true.
                            boolean checked = ((Switch) activity.getBinding().lockAllSwitch).isChecked();
                            AppLockDataBase database = AppLockDatabaseClient.getInstance(activity.getContext()).database;
                            com.google.android.exoplayer2.audio.d_2 updateTask = new com.google.android.exoplayer2.audio.d_2(3,
                                    activity, checked);
                            // run() sits between beginTransaction and setTransactionSuccessful. If
                            // it throws, the success mark is skipped and endTransaction in finally
                            // rolls the transaction back before the exception propagates.
                            database.beginTransaction();
                            try {
                                updateTask.run();
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                            // After the write, a broadcast with the refresh action tells receivers
                            // of that action to reload, and the adapter redraws this screen's
                            // list.
                            Intent intent = new Intent();
                            intent.setAction("applock.list.refreshList");
                            activity.sendBroadcast(intent);
                            activity.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        // With the service disabled, the user is sent to its settings and the
                        // switch keeps its old state.
                        activity.openServiceSettings();
                    }
                } else {
                    // Without permission, a prompt dialog opens; its path holder receives both the
                    // activity and the dialog.
                    PromptDialog promptDialog = new PromptDialog(activity.getContext(), 10);
                    promptDialog.path = new AppLockListHolder(activity, promptDialog);
                    promptDialog.show();
                }
                return;
            }
            case 2: {
                AppLockListActivity activity = this.activity;
                int constant = AppLockListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PopupWindow window = new PopupWindow(activity);
                View popupView = activity.getLayoutInflater().inflate(R.layout.sort_popup, null);
                Intrinsics.checkNotNullExpressionValue(popupView, "layoutInflater.inflate(R.layout.sort_popup, null)");
                // The shared sort layout has four choices. Both name buttons are hidden, and the
                // two date buttons are relabelled with the name_accessding and name_dccessding
                // strings.
                AppCompatRadioButton newDateButton = (AppCompatRadioButton) popupView.findViewById(R.id.radioNewDate);
                View newNameButton = (AppCompatRadioButton) popupView.findViewById(R.id.radioNewName);
                AppCompatRadioButton oldDateButton = (AppCompatRadioButton) popupView.findViewById(R.id.radioOldDate);
                View oldNameButton = (AppCompatRadioButton) popupView.findViewById(R.id.radioOldName);
                newNameButton.setVisibility(8);
                oldNameButton.setVisibility(8);
                newDateButton.setText(activity.getResources().getString(R.string.name_accessding));
                oldDateButton.setText(activity.getResources().getString(R.string.name_dccessding));
                // sortAscending picks which button starts checked: true checks newDateButton,
                // false checks oldDateButton.
                if (!activity.sortAscending) {
                    oldDateButton.setChecked(true);
                } else {
                    newDateButton.setChecked(true);
                }
                ((RadioGroup) popupView.findViewById(R.id.radioGroup1)).setOnCheckedChangeListener(new SortCheckedChangeListener(activity, window));
                // The popup is fully configured before showAsDropDown. The y offset there is
                // −(densityDpi / 160 × 50) px, e.g. 480 dpi gives −150 px, and x is a fixed 10 px.
                window.setContentView(popupView);
                // -2 is LayoutParams.WRAP_CONTENT, so the popup is as tall as its content.
                window.setHeight(-2);
                // A background drawable together with outside-touchable and focusable lets a tap
                // outside the popup or the back key dismiss it.
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setFocusable(true);
                // shift the popup up by 50dp
                window.showAsDropDown(activity.findViewById(R.id.ivSort), 10,
                        -(int) (activity.getResources().getDisplayMetrics().densityDpi / 160.0F * 50.0F));
                return;
            }
            default: {
                AppLockListActivity activity = this.activity;
                int constant = AppLockListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any actionId other than 0, 1 or 2 ends here and behaves like the back key.
                activity.onBackPressed();
                return;
            }
        }
    }
}
