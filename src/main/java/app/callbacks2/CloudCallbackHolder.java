/*
 * Holds a CloudActivity so that it can be set as an ActionDialog's listener; it declares no
 * methods of its own.
 */
package app.callbacks2;

import vault.gallery.lock.activity.CloudActivity;

public final class CloudCallbackHolder implements app.dialog.listener.ActionDialogListener {

    public final CloudActivity cloudActivity;

    public CloudCallbackHolder(CloudActivity cloudActivity) {
        this.cloudActivity = cloudActivity;
    }
}
