package app.callbacks2;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import java.util.Collections;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.AppLockListActivity;

/**
 * Sort popup of the app-lock list: the date buttons stand for name ascending and descending. The
 * list is re-sorted by label, the adapter refreshed and the popup closed.
 */
public final class SortCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AppLockListActivity activity;
    public final PopupWindow window;

    public SortCheckedChangeListener(AppLockListActivity appLockListActivity, PopupWindow popupWindow) {
        this.activity = appLockListActivity;
        this.window = popupWindow;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        AppLockListActivity activity = this.activity;
        activity.sortAscending = checkedId == R.id.radioNewDate;
        Collections.sort(activity.allApps, new AppLabelComparator(activity, activity.sortAscending ? 0 : 1));
        activity.getAdapter().notifyDataSetChanged();
        this.window.dismiss();
    }
}
