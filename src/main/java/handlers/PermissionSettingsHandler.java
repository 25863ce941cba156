/*
 * Implements PermissionX's forward-to-settings callback by showing the library's dialog with the
 * app's own message and button texts for the permissions in the denied list.
 */
package handlers;

import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

import vault.gallery.lock.R;

/**
 * Sends the user to the app's settings page for permissions that were denied for good.
 */
public final class PermissionSettingsHandler implements ForwardToSettingsCallback {
    public final AppCompatActivity activity;

    public PermissionSettingsHandler(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        // The texts are read from the activity on each call, so they follow its current resources;
        // deniedList is passed through unchanged.
        scope.showForwardToSettingsDialog(deniedList, this.activity.getString(R.string.permission_settings_message),
                this.activity.getString(R.string.open_settings), this.activity.getString(R.string.cancel));
    }
}
