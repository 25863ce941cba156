package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import vault.gallery.lock.R;

/**
 * View binding shared by several layouts (permission, loading, operation-complete, unhide, folder
 * options, folder-picker row, file row, confirm and exit dialogs). The root is d; the other views
 * sit in untyped fields; kind tells the layout.
 */
public final class z_2 {
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object i;
    public final Object j;
    public final Object l;
    public final int kind;
    /** Names the screens' listeners use: the operation-complete card (kind 10) holds its card in g
     * and its ad container in f; the privacy-policy screen (kind 6) holds its progress indicator in g. */
    public final Object cardContainer;
    public final Object adLayout;
    public final Object progressBar;

    public z_2(View root, View f, View g, View i, View j, View l, int kind) {
        this.d = root;
        this.f = f;
        this.g = g;
        this.i = i;
        this.j = j;
        this.l = l;
        this.kind = kind;
        this.cardContainer = this.progressBar = g;
        this.adLayout = f;
    }

    /** Root view of the bound layout. */
    public View e() {
        return (View) this.d;
    }

    /** Operation-complete dialog (kind 10): the status icon. */
    public ImageView getStatusIcon() {
        return (ImageView) this.i;
    }

    /** Folder-options sheet (kind 12): root. */
    public LinearLayout getLlFolderOperationBS() {
        return (LinearLayout) this.d;
    }

    /** Folder-options sheet (kind 12): delete row, shown for every tab. */
    public LinearLayout getLlCommonOption() {
        return (LinearLayout) this.f;
    }

    /** Folder-options sheet (kind 12): folder style row (media tabs). */
    public LinearLayout getLlMediaOption() {
        return (LinearLayout) this.i;
    }

    /** Folder-options sheet (kind 12): rename row (media tabs). */
    public LinearLayout getLlMediaExtraOption() {
        return (LinearLayout) this.j;
    }

    /** Folder-options sheet (kind 12): share row (notes tab). */
    public LinearLayout getLlNotesOption() {
        return (LinearLayout) this.l;
    }

    /** Inflates the delete-permanently confirm dialog: g = cancel, i = delete. */
    public static z_2 g(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_delete_permanently, null, false);
        int id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, id);
        if (ivIcon != null) {
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(view, id);
            if (tvCancel != null) {
                id = R.id.tvDelete;
                TextView tvDelete = ViewBindings.findChildViewById(view, id);
                if (tvDelete != null) {
                    id = R.id.tvMessage;
                    TextView tvMessage = ViewBindings.findChildViewById(view, id);
                    if (tvMessage != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            return new z_2((LinearLayout) view, ivIcon, tvCancel, tvDelete, tvMessage, tvTitle, 3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Inflates the exit dialog: d = card root, f = ad container, j = no, l = yes. */
    public static z_2 h(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_exit, null, false);
        int id = R.id.adLayout;
        CardView adLayout = ViewBindings.findChildViewById(view, id);
        if (adLayout != null) {
            id = R.id.ivExit;
            ImageView ivExit = ViewBindings.findChildViewById(view, id);
            if (ivExit != null) {
                id = R.id.tvMessage;
                TextView tvMessage = ViewBindings.findChildViewById(view, id);
                if (tvMessage != null) {
                    id = R.id.tvNo;
                    TextView tvNo = ViewBindings.findChildViewById(view, id);
                    if (tvNo != null) {
                        id = R.id.tvYes;
                        TextView tvYes = ViewBindings.findChildViewById(view, id);
                        if (tvYes != null) {
                            return new z_2((MaterialCardView) view, adLayout, ivExit, tvMessage, tvNo, tvYes, 1);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
