/*
 * Holds dialog_delete's views and republishes the title, message, icon and delete button under
 * several extra names, so code written against any of those names reaches the same view.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of dialog_delete: recycle-bin checkbox row, icon, title, message and the cancel,
 * delete and delete-permanently buttons.
 */
public final class DeleteItemBinding {
    public final LinearLayout root;
    public final CheckBox cbRecycleBin;
    public final ImageView ivIcon;
    public final LinearLayout llMoveToRecycleBin;
    public final TextView tvCancel;
    public final TextView tvDelete;
    public final TextView tvDeletePermanent;
    public final TextView tvDeleteTitle;
    public final TextView tvMessage;
    /** Names other callers use for tvDeleteTitle, tvMessage, ivIcon and tvDelete. */
    public final TextView tvTitle, title, titleText, titleView;
    public final TextView message, messageText, messageView;
    public final ImageView icon;
    public final TextView btnPositive, positiveButton, tvAction;

    /**
     * All arguments are stored as passed. The alias fields copy tvDeleteTitle, tvMessage, ivIcon
     * and tvDelete, so a null argument makes every alias of it null too.
     */
    public DeleteItemBinding(LinearLayout root, CheckBox cbRecycleBin, ImageView ivIcon,
            LinearLayout llMoveToRecycleBin, TextView tvCancel, TextView tvDelete, TextView tvDeletePermanent,
            TextView tvDeleteTitle, TextView tvMessage) {
        this.root = root;
        this.cbRecycleBin = cbRecycleBin;
        this.ivIcon = ivIcon;
        this.llMoveToRecycleBin = llMoveToRecycleBin;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvDeletePermanent = tvDeletePermanent;
        this.tvDeleteTitle = tvDeleteTitle;
        this.tvMessage = tvMessage;
        this.tvTitle = this.title = this.titleText = this.titleView = tvDeleteTitle;
        this.message = this.messageText = this.messageView = tvMessage;
        this.icon = ivIcon;
        // Chained assignment: btnPositive, positiveButton and tvAction all end up holding
        // tvDelete, not tvDeletePermanent.
        this.btnPositive = this.positiveButton = this.tvAction = tvDelete;
    }
}
