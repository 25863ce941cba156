/*
 * Handles the sort radio group in a popup for two list screens. Index 0 treats the activity as
 * AllPrivateListActivity, and any other index treats it as FolderPrivateListActivity. In both, the
 * checked id maps to a sort code from 1 to 4, the matching button is checked, and the code is
 * stored under "SortMode". The code is then handed to the adapter for the screen's current type,
 * and the popup is dismissed. Both branches write the same preference key.
 */
package app.callbacks2;

public final class SortModeCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    /**
     * Chooses the cast below; passing the other activity class for an index throws
     * ClassCastException.
     */
    public final int index;
    public final androidx.appcompat.widget.AppCompatRadioButton newDateButton;
    public final app.callbacks2.BaseActivity activity;
    public final androidx.appcompat.widget.AppCompatRadioButton oldDateButton;
    public final androidx.appcompat.widget.AppCompatRadioButton newNameButton;
    public final androidx.appcompat.widget.AppCompatRadioButton oldNameButton;
    public final android.widget.PopupWindow window;

    public SortModeCheckListener(androidx.appcompat.widget.AppCompatRadioButton newDateButton, app.callbacks2.BaseActivity activity, androidx.appcompat.widget.AppCompatRadioButton oldDateButton, androidx.appcompat.widget.AppCompatRadioButton newNameButton, androidx.appcompat.widget.AppCompatRadioButton oldNameButton, android.widget.PopupWindow window, int index) {
        this.index = index;
        this.newDateButton = newDateButton;
        this.activity = activity;
        this.oldDateButton = oldDateButton;
        this.newNameButton = newNameButton;
        this.oldNameButton = oldNameButton;
        this.window = window;
    }

    @Override
    public final void onCheckedChanged(android.widget.RadioGroup radioGroup, int checkedId) {
        int index = this.index;
        android.widget.PopupWindow window = this.window;
        android.widget.CompoundButton oldNameButton = this.oldNameButton;
        android.widget.CompoundButton newNameButton = this.newNameButton;
        android.widget.CompoundButton oldDateButton = this.oldDateButton;
        app.callbacks2.BaseActivity baseActivity = this.activity;
        android.widget.CompoundButton newDateButton = this.newDateButton;
        switch (index) {
            case 0:
                vault.gallery.lock.activity.AllPrivateListActivity activity = (vault.gallery.lock.activity.AllPrivateListActivity) baseActivity;
                int defaultType = vault.gallery.lock.activity.AllPrivateListActivity.DEFAULT_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(window, "$window");
                try {
                    // radioNewDate gives 1, radioOldDate 2, radioNewName 3 and radioOldName 4. Any
                    // other id leaves sortType unchanged, yet it is still saved and applied below.
                    switch (checkedId) {
                        case vault.gallery.lock.R.id.radioNewDate:
                            // Each matching button is set checked explicitly as well as recorded
                            // in sortType.
                            newDateButton.setChecked(true);
                            activity.sortType = 1;
                            break;
                        case vault.gallery.lock.R.id.radioNewName:
                            newNameButton.setChecked(true);
                            activity.sortType = 3;
                            break;
                        case vault.gallery.lock.R.id.radioOldDate:
                            oldDateButton.setChecked(true);
                            activity.sortType = 2;
                            break;
                        case vault.gallery.lock.R.id.radioOldName:
                            oldNameButton.setChecked(true);
                            activity.sortType = 4;
                            break;
                    }
                    vault.gallery.lock.utils.SharePreferenceUtils preferenceUtils = activity.getSharePreferenceUtils();
                    int sortType = activity.sortType;
                    // commit() writes synchronously before the adapter changes; the following
                    // apply() submits the same editor again.
                    android.content.SharedPreferences.Editor editor = preferenceUtils.sharedPreferences.edit();
                    editor.putInt("SortMode", sortType);
                    editor.commit();
                    editor.apply();
                    // Type 1 goes to the image adapter, 2 to video, 3 to music and 4 to file. Any
                    // other type updates no adapter, though the preference is already saved.
                    int i7 = activity.type;
                    if (i7 == 1) {
                        activity.getImagePrivateListAdapter().setSortMode(activity.sortType);
                    } else if (i7 == 2) {
                        activity.getVideoPrivateListAdapter().setSortMode(activity.sortType);
                    } else if (i7 == 3) {
                        activity.getMusicPrivateListAdapter().setSortMode(activity.sortType);
                    } else if (i7 == 4) {
                        activity.getFilePrivateListAdapter().setSortMode(activity.sortType);
                    }
                } catch (java.lang.NullPointerException e) {
                }
                // Outside the try, so the popup closes in every case.
                window.dismiss();
                return;
            default:
                // Same flow for the folder screen, with sortOrder in place of sortType.
                vault.gallery.lock.activity.FolderPrivateListActivity activity2 = (vault.gallery.lock.activity.FolderPrivateListActivity) baseActivity;
                boolean z = vault.gallery.lock.activity.FolderPrivateListActivity.isRunning;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(window, "$window");
                try {
                    switch (checkedId) {
                        // Same id-to-code mapping as above: 1 and 2 for the date buttons, 3 and 4
                        // for the name buttons.
                        case vault.gallery.lock.R.id.radioNewDate:
                            newDateButton.setChecked(true);
                            activity2.sortOrder = 1;
                            break;
                        case vault.gallery.lock.R.id.radioNewName:
                            newNameButton.setChecked(true);
                            activity2.sortOrder = 3;
                            break;
                        case vault.gallery.lock.R.id.radioOldDate:
                            oldDateButton.setChecked(true);
                            activity2.sortOrder = 2;
                            break;
                        case vault.gallery.lock.R.id.radioOldName:
                            oldNameButton.setChecked(true);
                            activity2.sortOrder = 4;
                            break;
                    }
                    // This screen reaches the preferences through getPreferenceUtils, but writes
                    // the same "SortMode" key.
                    vault.gallery.lock.utils.SharePreferenceUtils preferenceUtils2 = activity2.getPreferenceUtils();
                    int sortOrder = activity2.sortOrder;
                    android.content.SharedPreferences.Editor editor2 = preferenceUtils2.sharedPreferences.edit();
                    editor2.putInt("SortMode", sortOrder);
                    editor2.commit();
                    editor2.apply();
                    // Types 1 to 4 select the image, video, music and file adapters. Other values
                    // change no adapter.
                    int i8 = activity2.type;
                    if (i8 == 1) {
                        activity2.getImageAdapter().setSortMode(activity2.sortOrder);
                    } else if (i8 == 2) {
                        activity2.getVideoAdapter().setSortMode(activity2.sortOrder);
                    } else if (i8 == 3) {
                        activity2.getMusicAdapter().setSortMode(activity2.sortOrder);
                    } else if (i8 == 4) {
                        activity2.getFileAdapter().setSortMode(activity2.sortOrder);
                    }
                } catch (java.lang.NullPointerException e2) {
                }
                window.dismiss();
                return;
        }
    }
}
