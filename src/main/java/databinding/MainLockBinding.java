/*
 * Builds the lock screen's binding from an inflated activity_main_lock: inflate loads the layout
 * and the private constructor looks up each required view through find, so a binding exists only
 * if every view was found. All fields are final and set once; mainFrame is root itself, so both
 * names refer to the same FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import views.ViewFinder;

import vault.gallery.lock.R;

/**
 * View binding of activity_main_lock: app icon and name, PIN dots, keypad, fingerprint hint,
 * pattern/help icons, banner area and the selfie camera stub.
 */
public final class MainLockBinding {
    public final FrameLayout root;
    public final FrameLayout mainFrame;
    public final ImageView ivAppIcon;
    public final TextView tvAppName;
    public final LinearLayout dotsLayout;
    /** The PIN dots row again, under the name the shake-animation end listener uses. */
    public final LinearLayout animationContainer;
    public final LinearLayout pinContainer;
    public final ImageView fingerprintIcon;
    public final TextView tvFingerPrint;
    public final ImageView ivNeedHelp;
    public final ImageView ivPattern;
    /**
     * Twelve RelativeLayout cells in one declaration, yet each is a separate required view looked
     * up by its own ID.
     */
    public final RelativeLayout rl0, rl1, rl2, rl3, rl4, rl5, rl6, rl7, rl8, rl9, rlOk, rlCamera;
    public final ImageView ivBackSpace;
    public final LinearLayout adLayout;
    public final ViewStub viewStub1;

    /**
     * Lookups run in field order; the first absent ID stops construction with an exception, so a
     * partly bound object never escapes.
     */
    private MainLockBinding(FrameLayout root) {
        this.root = root;
        this.mainFrame = root;
        this.ivAppIcon = (ImageView) find(R.id.ivAppIcon, root);
        this.tvAppName = (TextView) find(R.id.tvAppName, root);
        this.dotsLayout = (LinearLayout) find(R.id.dotsLayout, root);
        this.animationContainer = this.dotsLayout;
        this.pinContainer = (LinearLayout) find(R.id.pinContainer, root);
        this.fingerprintIcon = (ImageView) find(R.id.fingerprintIcon, root);
        this.tvFingerPrint = (TextView) find(R.id.tvFingerPrint, root);
        this.ivNeedHelp = (ImageView) find(R.id.ivNeedHelp, root);
        this.ivPattern = (ImageView) find(R.id.ivPattern, root);
        this.rl0 = (RelativeLayout) find(R.id.rl0, root);
        this.rl1 = (RelativeLayout) find(R.id.rl1, root);
        this.rl2 = (RelativeLayout) find(R.id.rl2, root);
        this.rl3 = (RelativeLayout) find(R.id.rl3, root);
        this.rl4 = (RelativeLayout) find(R.id.rl4, root);
        this.rl5 = (RelativeLayout) find(R.id.rl5, root);
        this.rl6 = (RelativeLayout) find(R.id.rl6, root);
        this.rl7 = (RelativeLayout) find(R.id.rl7, root);
        this.rl8 = (RelativeLayout) find(R.id.rl8, root);
        this.rl9 = (RelativeLayout) find(R.id.rl9, root);
        this.rlOk = (RelativeLayout) find(R.id.rlOk, root);
        this.rlCamera = (RelativeLayout) find(R.id.rlCamera, root);
        this.ivBackSpace = (ImageView) find(R.id.ivBackSpace, root);
        this.adLayout = (LinearLayout) find(R.id.adLayout, root);
        this.viewStub1 = (ViewStub) find(R.id.viewStub1, root);
    }

    /**
     * Returns the view or throws a NullPointerException carrying the resource name of the ID, so a
     * mismatch between layout and binding shows which view is missing.
     */
    private static View find(int id, View root) {
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflated with attachToParent false so the returned view is the layout root, then attached by
     * hand when asked; parent must be non-null in that case. The root must be a FrameLayout or the
     * cast fails.
     */
    public static MainLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_main_lock, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new MainLockBinding((FrameLayout) view);
    }
}
