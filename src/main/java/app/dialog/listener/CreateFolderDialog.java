/*
 * Builds a folder dialog from the dialog_create_folder layout. It looks up six required child
 * views and wraps them in a v4_2 binding, which the rest of the class reads through getBinding.
 * The constructor then sets up the window's background, keyboard, gravity, width, dimming and
 * outside-touch behaviour, and attaches click listeners built from this dialog and the context to
 * two binding views. The callback, syncEnabled, defaultName and mode fields are public and are not
 * assigned here beyond their defaults. The getters at the bottom return them unchanged.
 */
package app.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.v4_2;

import views.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.R;

public final class CreateFolderDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public v4_2 binding;
    public DialogListener callback;
    public boolean syncEnabled;
    public String defaultName = "";
    /**
     * Starts at -1 and is returned as-is by getFolderType.
     */
    public int mode = -1;

    public CreateFolderDialog(Context context) {
        super(context);
        requestWindowFeature(1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_create_folder, null, false);
        // id always names the view currently being looked up. When a lookup returns null, control
        // falls through to the end, where the exception names that exact view.
        int id = R.id.etFolderName;
        EditText folderName = (EditText) ViewFinder.findChildView(R.id.etFolderName, view);
        if (folderName != null) {
            id = R.id.llSync;
            LinearLayout syncLayout = (LinearLayout) ViewFinder.findChildView(R.id.llSync, view);
            if (syncLayout != null) {
                id = R.id.tbAutoSync;
                Switch autoSync = (Switch) ViewFinder.findChildView(R.id.tbAutoSync, view);
                if (autoSync != null) {
                    id = R.id.tvCancel;
                    TextView cancelView = (TextView) ViewFinder.findChildView(R.id.tvCancel, view);
                    if (cancelView != null) {
                        id = R.id.tvCreate;
                        TextView createView = (TextView) ViewFinder.findChildView(R.id.tvCreate, view);
                        if (createView != null) {
                            id = R.id.tvTitle;
                            TextView titleView = (TextView) ViewFinder.findChildView(R.id.tvTitle, view);
                            if (titleView != null) {
                                // The binding is assigned only after all six lookups succeed.
                                this.binding = new v4_2((LinearLayout) view, folderName, syncLayout, autoSync, cancelView, createView, titleView);
                                setContentView(getBinding().b());

                                // Each getWindow() result is checked before use. A dialog without
                                // a window throws NullPointerException here.
                                Window window = getWindow();
                                Intrinsics.checkNotNull(window);

                                window.clearFlags(131080); // FLAG_ALT_FOCUSABLE_IM | FLAG_NOT_FOCUSABLE
                                Window window1 = getWindow();
                                Intrinsics.checkNotNull(window1);

                                window1.setBackgroundDrawableResource(R.color.transparent);
                                Window window2 = getWindow();
                                Intrinsics.checkNotNull(window2);

                                window2.setSoftInputMode(4); // SOFT_INPUT_STATE_VISIBLE
                                Window window3 = getWindow();
                                Intrinsics.checkNotNull(window3);

                                window3.setLayout(-1, -2);
                                window3.setGravity(17); // CENTER

                                // The attributes are first copied from the window so the settings
                                // above are kept, then width, dim amount and flags are
                                // overwritten.
                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                Window window4 = getWindow();
                                Intrinsics.checkNotNull(window4);

                                layoutParams.copyFrom(window4.getAttributes());
                                // Width is the screen width divided by 1.2, with the fraction
                                // dropped by the int cast. On a 1080-pixel-wide screen that is 900
                                // pixels.
                                layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                                layoutParams.dimAmount = 0.7f;
                                // Assigning flags replaces every flag copied from the window,
                                // leaving only dim-behind set.
                                layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                Window window5 = getWindow();
                                Intrinsics.checkNotNull(window5);

                                window5.setAttributes(layoutParams);
                                // Touches outside the dialog do not cancel it.
                                setCanceledOnTouchOutside(false);

                                ((TextView) getBinding().g).setOnClickListener(new com.google.android.material.snackbar.a(24, this, context));
                                ((TextView) getBinding().d).setOnClickListener(new com.google.android.material.datepicker.e_2(this, 19));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // view held in id at that moment.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming binding if it was
     * never set. The throw null after that call is never reached, because the call always throws.
     */
    public final v4_2 getBinding() {
        v4_2 current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /** Same as getBinding(). */
    public final v4_2 requireBinding() {
        return getBinding();
    }

    /** True when the dialog renames a folder (syncEnabled is set by the rename action). */
    public final boolean isRename() {
        return syncEnabled;
    }

    /** The create/rename listener (callback). */
    public final DialogListener getCreateFolderListener() {
        return callback;
    }

    /** The folder's current name when renaming (defaultName). */
    public final String getOldFolderName() {
        return defaultName;
    }

    /** The media type of the folder (mode). */
    public final int getFolderType() {
        return mode;
    }
}
