/*
 * Handles the taps on the private-file list screen. Each control gets its own listener instance,
 * and the integer passed at construction chooses which action runs. Each action reads or changes
 * state owned by the AllPrivateListActivity it holds: its shared preferences, its view binding,
 * its slide-show launcher, and the image, video, music or file adapter chosen by the activity's
 * type field (1 to 4). Clear, share, delete and select-all all work on that adapter's
 * selectedItems list, so they act only on the adapter for the type current at tap time. Ids with
 * no case fall through to a back press.
 */
package app.callbacks2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.List;

import app.databinding.AllPrivateListBindingBase;
import app.tls2.IntentFactory;
import kotlin.jvm.internal.Intrinsics;
import shared.SelectedFiles;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.utils.PermissionUtils;
import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Holds only the action id and the screen. Every piece of state an action changes lives in the
 * activity, not here.
 */
public final class AllPrivateListClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and used only to pick the switch branch. Values 0 to 10 map to the
     * cases below, and any other value, negative ones included, runs the back press.
     */
    public final int actionId;
    /**
     * The screen whose binding, preferences, adapters and launcher every action reads. It is kept
     * for the listener's lifetime.
     */
    public final AllPrivateListActivity activity;

    public AllPrivateListClickListener(AllPrivateListActivity allPrivateListActivity, int i) {
        this.actionId = i;
        this.activity = allPrivateListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                SharePreferenceUtils preferences = activity.getSharePreferenceUtils();
                // Reads the current value through the getter and writes its negation under the
                // labelVisibility key, so each tap flips it. apply saves in the background without
                // blocking the tap.
                boolean visible = !activity.getSharePreferenceUtils().getLabelVisibility();
                preferences.sharedPreferences.edit().putBoolean("labelVisibility", visible).apply();
                return;
            }
            case 1:
                // Runs the tutorial button's own click handler first. It then records that the
                // showcase is done and hides the tutorial card; 8 is View.GONE, which also frees
                // the card's layout space.
                activity.getBinding().btnTutorialAction.performClick();
                activity.getSharePreferenceUtils().disableShowCaseAllFiles();
                activity.getBinding().cvTutorials.setVisibility(8);
                return;
            case 2: {
                // Same as case 1 but without triggering the tutorial action: the showcase is
                // turned off and the card is removed from layout.
                activity.getSharePreferenceUtils().disableShowCaseAllFiles();
                View tutorials = activity.getBinding().cvTutorials;
                tutorials.setVisibility(8);
                return;
            }
            case 3:
                // Asks for storage permission and sends the result to a PrivateListResultHandler
                // with mode 7. Case 8 makes the same request with mode 8, so the two buttons
                // differ only in that handler mode.
                PermissionUtils.INSTANCE.requestPermissions(activity, new PrivateListResultHandler(activity, 7), null,
                        PermissionUtils.storagePermission);
                return;
            case 4: {
                // Types 1 to 4 map to the image, video, music and file adapters. Any other type
                // leaves every selection as it is.
                int type = activity.type;
                if (type == 1) {
                    activity.getImagePrivateListAdapter().clearSelection();
                } else if (type == 2) {
                    activity.getVideoPrivateListAdapter().clearSelection();
                } else if (type == 3) {
                    activity.getMusicPrivateListAdapter().clearSelection();
                } else if (type == 4) {
                    activity.getFilePrivateListAdapter().clearSelection();
                }
                return;
            }
            case 5: {
                // Uses only the image adapter, whatever the current type. Its whole item list, not
                // the selection, is put in the static SelectedFiles.items before the intent is
                // built; the intent extras below do not carry it.
                List list = activity.getImagePrivateListAdapter().getItems();
                SelectedFiles.items = list;
                Intent intent = IntentFactory.newSlideShowIntent(activity.getContext());
                // Extras are keyed by string resources. The show starts at index 0, is marked as
                // started from play, and passes on the activity's fromFake flag.
                intent.putExtra(activity.getResources().getString(R.string.current_index), 0);
                intent.putExtra(activity.getResources().getString(R.string.from_play), true);
                intent.putExtra(activity.getResources().getString(R.string.fromFake), activity.fromFake);
                ActivityResultLauncher launcher = activity.slideShowLauncher;
                // A launcher that was never assigned makes this throw
                // UninitializedPropertyAccessException. The throw null after it only ends the
                // branch for the compiler.
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("slideShowLauncher");
                    throw null;
                }
                launcher.launch(intent);
                return;
            }
            case 6: {
                // Shares the selection of the adapter for the current type. An unknown type shares
                // nothing.
                int type = activity.type;
                if (type == 1) {
                    // The adapter's own selectedItems list is passed to shareFiles, not a new
                    // list.
                    activity.shareFiles(activity.getImagePrivateListAdapter().selectedItems);
                } else if (type == 2) {
                    activity.shareFiles(activity.getVideoPrivateListAdapter().selectedItems);
                } else if (type == 3) {
                    activity.shareFiles(activity.getMusicPrivateListAdapter().selectedItems);
                } else if (type == 4) {
                    activity.shareFiles(activity.getFilePrivateListAdapter().selectedItems);
                }
                return;
            }
            case 7: {
                int type = activity.type;
                if (type == 1) {
                    // Same type-to-adapter mapping as share. An unknown type deletes nothing.
                    activity.deleteSelected(activity.getImagePrivateListAdapter().selectedItems);
                } else if (type == 2) {
                    activity.deleteSelected(activity.getVideoPrivateListAdapter().selectedItems);
                } else if (type == 3) {
                    activity.deleteSelected(activity.getMusicPrivateListAdapter().selectedItems);
                } else if (type == 4) {
                    activity.deleteSelected(activity.getFilePrivateListAdapter().selectedItems);
                }
                return;
            }
            case 8:
                PermissionUtils.INSTANCE.requestPermissions(activity, new PrivateListResultHandler(activity, 8), null,
                        PermissionUtils.storagePermission);
                return;
            case 9: {
                // A new popup is built on every tap, so its radio buttons always reflect the sort
                // type current at that moment.
                PopupWindow window = new PopupWindow(activity);
                View popupView = activity.getLayoutInflater().inflate(R.layout.sort_popup, null);
                AppCompatRadioButton button = (AppCompatRadioButton) popupView.findViewById(R.id.radioNewDate);
                AppCompatRadioButton button1 = (AppCompatRadioButton) popupView.findViewById(R.id.radioOldDate);
                AppCompatRadioButton button2 = (AppCompatRadioButton) popupView.findViewById(R.id.radioNewName);
                AppCompatRadioButton button3 = (AppCompatRadioButton) popupView.findViewById(R.id.radioOldName);
                int sortType = activity.sortType;
                // sortType 1 checks radioNewDate, 2 radioOldDate, 3 radioNewName and 4
                // radioOldName. Any other value opens the popup with nothing checked.
                if (sortType != 1) {
                    if (sortType != 2) {
                        if (sortType != 3) {
                            if (sortType == 4) {
                                button3.setChecked(true);
                            }
                        } else {
                            button2.setChecked(true);
                        }
                    } else {
                        button1.setChecked(true);
                    }
                } else {
                    button.setChecked(true);
                }
                RadioGroup group = (RadioGroup) popupView.findViewById(R.id.radioGroup1);
                AppCompatActivity compatActivity = activity;
                // The check listener gets all four buttons, the activity and the popup window;
                // mode 0 selects its behavior.
                group.setOnCheckedChangeListener(
                        new SortModeCheckListener(button, activity, button1, button2, button3, window, 0));
                window.setContentView(popupView);
                // -2 is WRAP_CONTENT, so the popup is as tall as its inflated content.
                window.setHeight(-2);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                // Focusable and outside-touchable together let the back key or a touch outside
                // close the popup. The anchor offset below is 10 px across, not scaled, and
                // -(densityDpi / 160 × 50) vertically: for example, 480 dpi gives 3 × 50, so -150
                // px.
                window.setFocusable(true);
                // Shows the popup under the sort icon, shifted up by 50dp
                window.showAsDropDown(compatActivity.findViewById(R.id.ivSort), 10,
                        -(int) (compatActivity.getResources().getDisplayMetrics().densityDpi / 160.0F * 50.0F));
                return;
            }
            case 10: {
                // The selected state of ivSelectAll decides the direction. When it is set, the
                // selection is emptied; when it is not, every item is added.
                int type = activity.type;
                if (type == 1) {
                    // Selection mode goes on first, as a long press turns it on: its callback marks
                    // ivSelectAll for the selection as it stands, and the flip at the end turns the
                    // icon to the new state.
                    activity.getImagePrivateListAdapter().startSelectionMode();
                    if (activity.getBinding().ivSelectAll.isSelected()) {
                        activity.getImagePrivateListAdapter().selectedItems.clear();
                    } else {
                        // Adds only items not already present, so selectedItems gets no duplicates
                        // and ends with the same size as the item list. contains relies on Files
                        // equality.
                        for (Files files : (List<Files>) activity.getImagePrivateListAdapter().getItems()) {
                            if (!activity.getImagePrivateListAdapter().selectedItems.contains(files)) {
                                activity.getImagePrivateListAdapter().selectedItems.add(files);
                            }
                        }
                    }
                    activity.getImagePrivateListAdapter().notifyDataSetChanged();
                    AllPrivateListBindingBase binding = activity.getBinding();
                    // Builds the count label: for example, 12 selected items give "(12) " followed
                    // by the selected string.
                    String text = "(" + activity.getImagePrivateListAdapter().selectedItems.size() + ") "
                            + activity.getString(R.string.selected);
                    binding.tvSelectedCount.setText(text);
                } else if (type == 2) {
                    activity.getVideoPrivateListAdapter().startSelectionMode();
                    if (activity.getBinding().ivSelectAll.isSelected()) {
                        activity.getVideoPrivateListAdapter().selectedItems.clear();
                    } else {
                        for (Files files : (List<Files>) activity.getVideoPrivateListAdapter().getItems()) {
                            if (!activity.getVideoPrivateListAdapter().selectedItems.contains(files)) {
                                activity.getVideoPrivateListAdapter().selectedItems.add(files);
                            }
                        }
                    }
                    activity.getVideoPrivateListAdapter().notifyDataSetChanged();
                    AllPrivateListBindingBase binding = activity.getBinding();
                    String text = "(" + activity.getVideoPrivateListAdapter().selectedItems.size() + ") "
                            + activity.getString(R.string.selected);
                    binding.tvSelectedCount.setText(text);
                } else if (type == 3) {
                    activity.getMusicPrivateListAdapter().startSelectionMode();
                    if (activity.getBinding().ivSelectAll.isSelected()) {
                        activity.getMusicPrivateListAdapter().selectedItems.clear();
                    } else {
                        for (Files files : (List<Files>) activity.getMusicPrivateListAdapter().getItems()) {
                            if (!activity.getMusicPrivateListAdapter().selectedItems.contains(files)) {
                                activity.getMusicPrivateListAdapter().selectedItems.add(files);
                            }
                        }
                    }
                    activity.getMusicPrivateListAdapter().notifyDataSetChanged();
                    AllPrivateListBindingBase binding = activity.getBinding();
                    String text = "(" + activity.getMusicPrivateListAdapter().selectedItems.size() + ") "
                            + activity.getString(R.string.selected);
                    binding.tvSelectedCount.setText(text);
                } else if (type == 4) {
                    activity.getFilePrivateListAdapter().startSelectionMode();
                    if (activity.getBinding().ivSelectAll.isSelected()) {
                        activity.getFilePrivateListAdapter().selectedItems.clear();
                    } else {
                        for (Files files : (List<Files>) activity.getFilePrivateListAdapter().getItems()) {
                            if (!activity.getFilePrivateListAdapter().selectedItems.contains(files)) {
                                activity.getFilePrivateListAdapter().selectedItems.add(files);
                            }
                        }
                    }
                    activity.getFilePrivateListAdapter().notifyDataSetChanged();
                    AllPrivateListBindingBase binding = activity.getBinding();
                    String text = "(" + activity.getFilePrivateListAdapter().selectedItems.size() + ") "
                            + activity.getString(R.string.selected);
                    binding.tvSelectedCount.setText(text);
                }
                // Runs for every type, including values outside 1 to 4 where no adapter was
                // touched.
                AllPrivateListBindingBase binding = activity.getBinding();
                boolean selected = !activity.getBinding().ivSelectAll.isSelected();
                binding.ivSelectAll.setSelected(selected);
                return;
            }
            default:
                // Any actionId outside 0 to 10 behaves as the system back action.
                activity.onBackPressed();
                return;
        }
    }
}
