package androidx.appcompat.widget;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import vault.gallery.lock.R;

/**
 * View binding shared by several layouts (create-folder dialog, import folder row, add-note and
 * fake-icon screens, folder bottom sheet). The views sit in untyped fields; kind tells the layout.
 */
public final class v4_2 {
    public final Object a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int kind;

    public v4_2(View root, View c, View e, View f, View g, View h, View d) {
        this(root, c, e, f, g, h, d, 0);
    }

    public v4_2(View root, View c, View e, View f, View g, View h, View d, int kind) {
        this.a = root;
        this.c = c;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.d = d;
        this.kind = kind;
    }

    /** Binds the folder bottom sheet: c = header, d = the sheet card, f = folder list. */
    public static v4_2 a(View view) {
        int id = R.id.clFolderHeader;
        ConstraintLayout clFolderHeader = ViewBindings.findChildViewById(view, id);
        if (clFolderHeader != null) {
            CardView cvFolderName = (CardView) view;
            id = R.id.rvFolders;
            RecyclerView rvFolders = ViewBindings.findChildViewById(view, id);
            if (rvFolders != null) {
                return new v4_2(cvFolderName, clFolderHeader, null, rvFolders, null, null, cvFolderName, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Root view of the bound layout. */
    public View b() {
        return (View) this.a;
    }
}
