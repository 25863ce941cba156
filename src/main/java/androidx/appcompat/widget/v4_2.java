package androidx.appcompat.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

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
    /** Create-folder dialog names of c, e, h and d (the layout the 7-view constructors bind). */
    public final Object etFolderName;
    public final Object llOptions;
    public final Object tvCreate;
    public final Object tvTitle;
    /** Add-note screen (kind 3) names of f (the title field) and e (the note field). */
    public final Object titleInput;
    public final Object titleEditText;
    public final Object noteInput;
    public final Object descriptionInput;
    public final Object contentEditText;
    /** Folder bottom sheet (kind 1): the header, as c. */
    public final Object container;

    /** Binds the create-folder dialog: g = create and d = cancel, the views its click listeners take. */
    public v4_2(LinearLayout root, EditText etFolderName, LinearLayout llSync, Switch tbAutoSync, TextView tvCancel, TextView tvCreate, TextView tvTitle) {
        this.a = root;
        this.c = etFolderName;
        this.e = llSync;
        this.f = tbAutoSync;
        this.g = tvCreate;
        this.h = tvTitle;
        this.d = tvCancel;
        this.kind = 0;
        this.etFolderName = etFolderName;
        this.llOptions = llSync;
        this.tvCreate = tvCreate;
        this.tvTitle = tvTitle;
        this.titleInput = this.titleEditText = tbAutoSync;
        this.noteInput = this.descriptionInput = this.contentEditText = llSync;
        this.container = etFolderName;
    }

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
        this.etFolderName = c;
        this.llOptions = e;
        this.tvCreate = h;
        this.tvTitle = d;
        this.titleInput = this.titleEditText = f;
        this.noteInput = this.descriptionInput = this.contentEditText = e;
        this.container = c;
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

    /** Folder bottom sheet (kind 1): the sheet card. */
    public CardView getCvFolderName() {
        return (CardView) this.d;
    }

    /** Folder bottom sheet (kind 1): the header. */
    public ConstraintLayout getClFolderHeader() {
        return (ConstraintLayout) this.c;
    }

    /** Folder bottom sheet (kind 1): the folder list. */
    public RecyclerView getRvFolders() {
        return (RecyclerView) this.f;
    }

    /** Root view of the bound layout. */
    public View b() {
        return (View) this.a;
    }

    /** Fake-icon screen (kind 4): the premium panel in f. */
    public View getPremiumContentView() {
        return (View) this.f;
    }

    /** Create-folder dialog: the folder name field in c. */
    public View getFolderNameInput() {
        return (View) this.c;
    }
}
