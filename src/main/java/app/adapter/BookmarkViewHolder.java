/*
 * Holds the views of one tile built by ThemeBookmarkAdapter in bookmark mode: icon, icon
 * container, colored background and name, plus a reference to that adapter. The adapter's
 * onBindViewHolder fills these views for each position.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.e_2;

import app.callbacks2.MultiTargetLongClickListener;
import vault.gallery.lock.R;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public final ThemeBookmarkAdapter adapter;
    public final ImageView imageView;
    public final LinearLayout imageContainer;
    public final FrameLayout background;
    public final TextView nameView;
    public static final int defaultType=0;

    public BookmarkViewHolder(ThemeBookmarkAdapter adapter, View view) {
        super(view);
        this.adapter=adapter;
        // Initializing views
        this.imageView=(ImageView) view.findViewById(R.id.ivStoryImage);
        this.imageContainer=(LinearLayout) view.findViewById(R.id.llStoryImage);
        this.background=(FrameLayout) view.findViewById(R.id.flBg);
        this.nameView=(TextView) view.findViewById(R.id.tvName);
        // Both listeners are set on the whole item view once per holder rather than on every bind,
        // and each is given this holder.
        view.setOnClickListener(new e_2(this, 10));
        view.setOnLongClickListener(new MultiTargetLongClickListener(this, 3));
    }

}
