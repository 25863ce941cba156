/*
 * Lists notes and contacts stored as vault Files. Each row shows a type icon, the name without
 * ".txt", and, when sync is on, an upload-state badge. onCreateViewHolder both captures the
 * Context used later by Glide and builds an ItemBinding by hand from layout_notes_item. Taps and
 * long presses are wired on the card view, and long presses go through ItemLongClickListener2 with
 * kind 2.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import views.ViewFinder;

import app.folders.NoteListener;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.ItemBinding;

import kotlin.text.StringsKt;

import vault.gallery.lock.R;
import vault.gallery.lock.database.file.Files;

public final class NotesAdapter extends RecyclerView.Adapter {
    /**
     * Must be set, with a fragment whose folder listener is not null, before any row is
     * long-pressed.
     */
    public NoteListener callbacks;
    /**
     * Captured from the parent in onCreateViewHolder, so it is set before any bind.
     */
    public Context context;
    public List items = new ArrayList();
    /**
     * Shows the sync badge on every row while true and hides it while false.
     */
    public boolean syncEnabled;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(noteViewHolder, "holder");
        Files files = (Files) this.items.get(i);
        Context context2 = this.context;
        // Only reached if binding happened before any holder was created here; it then throws.
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Type 5 gets the note icon and every other type gets the contact icon.
        RequestBuilder d = Glide.with(context2).load(files.getType() == 5 ? R.drawable.ic_note : R.drawable.ic_contact);
        ItemBinding binding = noteViewHolder.binding;
        d.into((ImageView) binding.second);
        TextView textView = (TextView) binding.fourth;
        String filE_NAME = files.getFileName();
        Intrinsics.checkNotNullExpressionValue(filE_NAME, "note.filE_NAME");
        // Removes every ".txt", case-sensitive: "ideas.txt" shows "ideas", while "ideas.TXT" is
        // unchanged.
        textView.setText(StringsKt.replace(filE_NAME, ".txt", "", false));
        ((CardView) binding.first).setOnClickListener(new com.google.android.material.snackbar.a(18, this, files));
        ((CardView) binding.first).setOnLongClickListener(new ItemLongClickListener2(this, files, 2));
        if (this.syncEnabled) {
            ImageView imageView = (ImageView) binding.third;
            imageView.setVisibility(0);
            // A driveId of "-1" shows the sync-start icon, and any other id shows the sync-done
            // icon.
            imageView.setImageResource(files.getDriveId().equals("-1") ? R.drawable.ic_sync_start : R.drawable.ic_sync_done);
            return;
        }
        ImageView imageView2 = (ImageView) binding.third;
        // Holders are recycled, so the badge must be hidden explicitly when sync is off. Otherwise
        // a row bound earlier with sync on would keep it.
        imageView2.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context2 = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        // Stored for onBindViewHolder's Glide calls.
        this.context = context2;
        Context context3 = context2;
        PackageManager packageManager = context3.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_notes_item, viewGroup, false);
        // i2 always holds the id being looked up, so a failure names the first missing view.
        int i2 = R.id.cvNote;
        CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.cvNote, inflate);
        if (cardView != null) {
            i2 = R.id.ivIcon;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivIcon, inflate);
            if (imageView != null) {
                i2 = R.id.ivSync;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.ivSync, inflate);
                if (imageView2 != null) {
                    i2 = R.id.tvTitle;
                    TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, inflate);
                    if (textView != null) {
                        // Field order in the binding: first is the card, second the icon, third
                        // the sync badge, fourth the title. onBindViewHolder relies on this order.
                        ItemBinding binding = new ItemBinding((LinearLayout) inflate, cardView, imageView, imageView2, textView, 8);
                        return new NoteViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        // Example message: "Missing required view with ID: <package>:id/ivSync" when the badge is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
