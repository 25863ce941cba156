package app.workdb;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vault.gallery.lock.R;

/**
 * Generated binding shared by several layouts; kind tells which. Kind 8: activity_sync_start
 * (ivCancel, premiumContentView, tvStart). Kind 10: layout_fake_icon_item (icon, select
 * indicator, label). Kind 0 (inflate): dialog_options_list, a title over a list.
 */
public final class LayoutBinding {
    public final View root;
    public final int kind;
    public final View ivCancel;
    public final View premiumContentView;
    public final View tvStart;
    public final View icon;
    public final View selectIndicator;
    public final View label;
    public final View tvTitle;
    public final View rvItems;
    public final View rvList;

    public LayoutBinding(View root, View first, View second, View third, int kind) {
        this.root = root;
        this.kind = kind;
        this.ivCancel = this.icon = this.tvTitle = first;
        this.premiumContentView = this.selectIndicator = second;
        this.tvStart = this.label = third;
        this.rvItems = this.rvList = kind == 0 ? second : null;
    }

    public View getRoot() {
        return root;
    }

    /** The options-list dialog: tvTitle over the rvList list. */
    public static LayoutBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_options_list, null, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        RecyclerView rvList = view.findViewById(R.id.rvList);
        if (tvTitle == null || rvList == null) {
            int id = tvTitle == null ? R.id.tvTitle : R.id.rvList;
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new LayoutBinding((LinearLayout) view, tvTitle, rvList, null, 0);
    }
}
