/*
 * Re-enables the app lock and clears the frozen flag in shared preferences. It then updates the
 * lock state and broadcasts applock.list.refreshList so listeners reload.
 */
package vault.gallery.lock.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.coroutines.ActivityUtils;

import vault.gallery.lock.utils.SharePreferenceUtils;

/**
 * Fired by the unfreeze alarm: ends an app-lock freeze, restarts the lock and refreshes its list.
 */
public final class AlarmReciever extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context);
        preferenceUtils.setStartApplock(true);
        SharedPreferences.Editor editor = preferenceUtils.prefs.edit();
        editor.putBoolean("isFrozen", false);
        // commit writes synchronously, so the cleared flag is on disk before the lock state is
        // updated.
        editor.commit();
        editor.apply();
        ActivityUtils.updateLockState(context);
        context.sendBroadcast(new Intent("applock.list.refreshList"));
    }
}
