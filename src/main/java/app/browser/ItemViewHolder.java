/*
 * Holds a row's title view so that a recycled row does not need findViewById again.
 */
package app.browser;

import android.widget.TextView;

public final class ItemViewHolder {
    public TextView title;
}
