/*
 * Copies a permission rationale's button labels, message, theme, request code and permission list
 * from a Bundle into final fields.
 */
package rationale;

import android.os.Bundle;

public final class RationaleParams {
    public final String negativeButton;
    public final String positiveButton;
    public final String rationaleMessage;
    public final int requestCode;
    public final String[] permissions;
    public final int theme;

    /**
     * Missing string and array keys give null and missing int keys give 0, as Bundle getters do; a
     * null bundle throws NullPointerException.
     */
    public RationaleParams(Bundle bundle2) {
        this.positiveButton = bundle2.getString("positiveButton");
        this.negativeButton = bundle2.getString("negativeButton");
        this.rationaleMessage = bundle2.getString("rationaleMsg");
        this.theme = bundle2.getInt("theme");
        this.requestCode = bundle2.getInt("requestCode");
        this.permissions = bundle2.getStringArray("permissions");
    }
}
