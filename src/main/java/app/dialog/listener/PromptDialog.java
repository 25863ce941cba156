/*
 * Builds one of several small centred, dimmed prompt windows, choosing the layout, the binding
 * class and the button handlers from the integer type fixed at construction. The two Context
 * constructors go through initViews, and the activity constructor goes through initWithActivity,
 * which builds the card layout and loads a native ad into it. Whatever binding a branch creates is
 * stored in the untyped binding field, and each typed getter casts it back, so a getter only works
 * for the types that store its class. The path field is shared: the image-info prompt reads it as
 * a file path while the dialog is built and again in showResolution, and the onConfirm and
 * listener accessors read and write that same field.
 */
package app.dialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import ads.AdsOrganiser;

import app.binding.CameraCaptureBinding;
import app.databinding.DeleteItemBinding;
import app.databinding.ThreeTextItemBinding;
import app.databinding.WrongAttemptsItemBinding;
import vault.gallery.lock.utils.FileUtils;
import views.ViewFinder;
import app.workdb.TrialSuccessBinding;

import vault.gallery.lock.R;

public final class PromptDialog extends Dialog {
    /**
     * Holds the binding object built by the active branch: a CameraCaptureBinding,
     * DeleteItemBinding, z_2, e_2, WrongAttemptsItemBinding, ThreeTextItemBinding or
     * TrialSuccessBinding, depending on type. It stays null until initViews or initWithActivity
     * assigns it. Reading it through a getter before then raises the Kotlin uninitialized-property
     * exception, and reading it through the getter of a different type raises ClassCastException.
     */
    public Object binding;
    /**
     * Chooses the branch in initViews and initWithActivity. It is final and is set in every
     * constructor before any layout work, because both init methods switch on it as their first
     * step. The String constructor always sets it to 5.
     */
    public final int type;
    /**
     * In initViews the value 0 selects the camera-capture layout with its no/yes buttons.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * One slot with several uses. For type 5 it must hold the image or video path as a String,
     * because initViews casts it and builds a File from it. getOnConfirm, setOnConfirm,
     * getListener and setListener read and write this same field, so setting a listener on a type
     * 5 dialog replaces the path that showResolution later reads.
     */
    public Object path;
    /** Confirm callback of the exit card shown by FreeTrialDialogs.showConfirmDialog. */
    public app.billing.CommonHolder confirmListener;

    /**
     * Stores type before calling initViews, since initViews switches on it. path is still null on
     * this route, so type 5 must be built with the String constructor: the type 5 branch passes
     * (String) path to new File, and a null String there throws a NullPointerException.
     */
    public PromptDialog(Context context, int i) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.type = i;
        initViews(context);
    }

    /**
     * Visibility 8 is View.GONE, so the row is hidden and takes no layout space. The call goes
     * through getFrameItemBinding, so it works only for type 2 and throws ClassCastException on
     * any other type.
     */
    public final void hideRecycleBinOption() {
        ((LinearLayout) getFrameItemBinding().llMoveToRecycleBin).setVisibility(8);
    }

    /**
     * Returns the e_2 binding that only type 5 stores. Calling it on another type throws
     * ClassCastException when the stored binding is cast.
     */
    public final android.support.v4.media.e_2 getImageInfoBinding() {
        android.support.v4.media.e_2 imageInfoBinding = (android.support.v4.media.e_2) this.binding;
        if (imageInfoBinding == null) {
            // The Kotlin runtime helper always throws here. The following throw null is never
            // reached; it only tells the Java compiler that this branch does not fall through.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return imageInfoBinding;
    }

    public final androidx.appcompat.widget.z_2 getCardBinding() {
        // Both branches cast and return the same field in the same way, so the result does not
        // depend on type. Types 1 and 3 and the activity-built card store a z_2 binding; any other
        // type fails the cast.
        switch (type) {
            case 1: {
                androidx.appcompat.widget.z_2 cardBinding = (androidx.appcompat.widget.z_2) this.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return cardBinding;
            }
            default: {
                androidx.appcompat.widget.z_2 cardBinding = (androidx.appcompat.widget.z_2) this.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return cardBinding;
            }
        }
    }

    /**
     * Valid only for type 2, the only case that stores a DeleteItemBinding.
     */
    public final DeleteItemBinding getFrameItemBinding() {
        DeleteItemBinding frameItemBinding = (DeleteItemBinding) this.binding;
        if (frameItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return frameItemBinding;
    }

    // Inflates the layout that belongs to this dialog's type; a missing required view throws.
    public final void initViews(Context context) {
        // Starts as the id of tvDelete because, in case 9, a missing tvDelete is the one failure
        // that assigns no other id. The initial value is therefore the id reported for that view.
        // The other cases use their own local missingId.
        int missingViewId = R.id.tvDelete;
        // Types 0, 2, 3 and 5 to 9 have their own branches. Types 1, 4 and any unlisted value fall
        // to the default usage-access layout. Type 1 only gets the card layout through
        // initWithActivity.
        switch (type) {
            case 0: {
                // Window features must be requested before setContentView adds content. The guard
                // inside requestNoTitle also lets initViews run again, through setupView, on a
                // window that already has the feature.
                requestNoTitle();
                // Inflates with no parent and without attaching. The root only becomes the
                // window's content at setContentView, and window.setLayout and the LayoutParams
                // below then size it.
                View particularRoot = LayoutInflater.from(context).inflate(R.layout.dialog_camera_capture, null, false);
                TextView tvDeleteTitle = (TextView) ViewFinder.findChildViewById(R.id.tvDeleteTitle, particularRoot);
                int missingId;
                // The views are checked in a fixed order: title, message, no, yes. The first null
                // one decides which id is reported. For example, if tvMessage and tvNo are both
                // absent, only tvMessage is named in the exception.
                if (tvDeleteTitle != null) {
                    TextView tvMessage = (TextView) ViewFinder.findChildViewById(R.id.tvMessage, particularRoot);
                    if (tvMessage != null) {
                        TextView tvNo = (TextView) ViewFinder.findChildViewById(R.id.tvNo, particularRoot);
                        if (tvNo != null) {
                            TextView tvYes = (TextView) ViewFinder.findChildViewById(R.id.tvYes, particularRoot);
                            if (tvYes != null) {
                                // The last argument, 5, is passed through to the binding as it
                                // stands.
                                CameraCaptureBinding cameraCaptureBinding = new CameraCaptureBinding(
                                        (LinearLayout) particularRoot, tvDeleteTitle, tvMessage, tvNo, tvYes, 5);
                                this.binding = cameraCaptureBinding;
                                setContentView(cameraCaptureBinding.getRoot());
                                Window window = getWindow();
                                Intrinsics.checkNotNull(window);
                                // Every branch of initViews and initWithActivity clears this same
                                // flag mask before sizing the window. Keep the mask identical
                                // across branches so the different prompt types behave alike.
                                window.clearFlags(131080);
                                Window window1 = getWindow();
                                Intrinsics.checkNotNull(window1);
                                // A transparent window background lets the layout's own shape
                                // show, with no default dialog frame behind it.
                                window1.setBackgroundDrawableResource(R.color.transparent);
                                Window window2 = getWindow();
                                Intrinsics.checkNotNull(window2);
                                // Width -1 and height -2 are set here, but the width is
                                // overwritten through lp below. Only the height and the centre
                                // gravity 17 set here stay in effect.
                                window2.setLayout(-1, -2);
                                window2.setGravity(17);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                Window window3 = getWindow();
                                Intrinsics.checkNotNull(window3);
                                // Copying the current attributes first keeps every field that is
                                // not assigned below, such as the gravity set just above, when
                                // setAttributes replaces the window's attributes.
                                lp.copyFrom(window3.getAttributes());
                                // The width comes from the system display metrics, not from the
                                // context's resources. For a screen 1080 pixels wide, 1080 / 1.2 =
                                // 900, so the dialog is 900 pixels wide, and the cast to int drops
                                // any fraction.
                                lp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                                // Type 0 dims the screen behind it less (0.5) than the other
                                // initViews types, which use 0.7.
                                lp.dimAmount = 0.5F;
                                // flags is assigned, not or-ed. Any flag copied from the window
                                // attributes is replaced by this single value.
                                lp.flags = 2;
                                Window window4 = getWindow();
                                Intrinsics.checkNotNull(window4);
                                window4.setAttributes(lp);
                                // Only touches outside the window are ignored. setCancelable is
                                // not changed, so the back key can still cancel the dialog.
                                setCanceledOnTouchOutside(false);
                                // The field is read back with the uninitialized check even though
                                // it was assigned a few lines earlier. The second argument of
                                // DialogDismissListener, 0 for tvNo and 1 for tvYes, tells the one
                                // listener class which button fired.
                                CameraCaptureBinding var13 = (CameraCaptureBinding) this.binding;
                                if (var13 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextView) var13.tvNo).setOnClickListener(new DialogDismissListener(this, 0));
                                CameraCaptureBinding var14 = (CameraCaptureBinding) this.binding;
                                if (var14 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextView) var14.tvYes).setOnClickListener(new DialogDismissListener(this, 1));
                                return;
                            }
                            missingId = R.id.tvYes;
                        } else {
                            missingId = R.id.tvNo;
                        }
                    } else {
                        missingId = R.id.tvMessage;
                    }
                } else {
                    missingId = R.id.tvDeleteTitle;
                }
                // getResourceName returns the full package:type/entry name of the id. The
                // NullPointerException leaves the constructor, so no dialog object is returned
                // when the layout lacks a required view.
                String resourceName = particularRoot.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Delete prompt. Eight views must all be present, checked in the order of the else
            // chain below; the first absent one is reported.
            case 2: {
                requestNoTitle();
                View mView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null, false);
                CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(R.id.cbRecycleBin, mView);
                int missingId;
                if (checkBox != null) {
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivIcon, mView);
                    if (imageView != null) {
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.llMoveToRecycleBin, mView);
                        if (linearLayout != null) {
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvCancel, mView);
                            if (textView2 != null) {
                                TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tvDelete, mView);
                                if (textView3 != null) {
                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tvDeletePermanent, mView);
                                    if (textView4 != null) {
                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(R.id.tvDeleteTitle, mView);
                                        if (textView5 != null) {
                                            TextView textView6 = (TextView) ViewFinder.findChildViewById(R.id.tvMessage, mView);
                                            if (textView6 != null) {
                                                this.binding = new DeleteItemBinding((LinearLayout) mView, checkBox, imageView,
                                                        linearLayout, textView2, textView3, textView4, textView5, textView6);
                                                // The content root is read through
                                                // getFrameItemBinding, so the assignment of binding
                                                // just above must come first, or the getter throws.
                                                setContentView((LinearLayout) getFrameItemBinding().root);
                                                Window window = getWindow();
                                                Intrinsics.checkNotNull(window);
                                                window.clearFlags(131080);
                                                Window window1 = getWindow();
                                                Intrinsics.checkNotNull(window1);
                                                window1.setBackgroundDrawableResource(R.color.transparent);
                                                Window window2 = getWindow();
                                                Intrinsics.checkNotNull(window2);
                                                window2.setLayout(-1, -2);
                                                window2.setGravity(17);
                                                WindowManager.LayoutParams lp3 = new WindowManager.LayoutParams();
                                                Window window3 = getWindow();
                                                Intrinsics.checkNotNull(window3);
                                                lp3.copyFrom(window3.getAttributes());
                                                // 1080 / 1.2 gives 900 pixels, the same width rule
                                                // as type 0.
                                                lp3.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels
                                                        / 1.2);
                                                // Types 2, 3, 5, 6, 7, 8, 9 and the default branch
                                                // dim the screen behind them at 0.7.
                                                lp3.dimAmount = 0.7F;
                                                lp3.flags = 2;
                                                Window window4 = getWindow();
                                                Intrinsics.checkNotNull(window4);
                                                window4.setAttributes(lp3);
                                                // Clicks go to DeleteToggleClickListener with index 0 to
                                                // 3, one index per view. The index keeps the
                                                // handlers apart, so each view must keep its own
                                                // index.
                                                setCanceledOnTouchOutside(false);
                                                ((TextView) getFrameItemBinding().tvCancel).setOnClickListener(new DeleteToggleClickListener(this, 0));
                                                ((TextView) getFrameItemBinding().tvDelete).setOnClickListener(new DeleteToggleClickListener(this, 1));
                                                ((TextView) getFrameItemBinding().tvDeletePermanent).setOnClickListener(new DeleteToggleClickListener(this, 2));
                                                ((LinearLayout) getFrameItemBinding().llMoveToRecycleBin).setOnClickListener(new DeleteToggleClickListener(this, 3));
                                                return;
                                            }
                                            missingId = R.id.tvMessage;
                                        } else {
                                            missingId = R.id.tvDeleteTitle;
                                        }
                                    } else {
                                        missingId = R.id.tvDeletePermanent;
                                    }
                                } else {
                                    missingId = R.id.tvDelete;
                                }
                            } else {
                                missingId = R.id.tvCancel;
                            }
                        } else {
                            missingId = R.id.llMoveToRecycleBin;
                        }
                    } else {
                        missingId = R.id.ivIcon;
                    }
                } else {
                    missingId = R.id.cbRecycleBin;
                }
                String resourceName = mView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // This branch uses the static factory g of z_2 instead of looking up views one by one.
            // It therefore has no missing-view exception path and stores the same binding class as
            // the type 1 card, which is why getCardBinding accepts it.
            case 3: {
                requestNoTitle();
                androidx.appcompat.widget.z_2 cardBinding = androidx.appcompat.widget.z_2.g(LayoutInflater.from(context));
                this.binding = cardBinding;
                setContentView(cardBinding.e());
                Window window = getWindow();
                Intrinsics.checkNotNull(window);
                window.clearFlags(131080);
                Window window1 = getWindow();
                Intrinsics.checkNotNull(window1);
                window1.setBackgroundDrawableResource(R.color.transparent);
                Window window2 = getWindow();
                Intrinsics.checkNotNull(window2);
                window2.setLayout(-1, -2);
                window2.setGravity(17);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window3 = getWindow();
                Intrinsics.checkNotNull(window3);
                layoutParams.copyFrom(window3.getAttributes());
                layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                layoutParams.dimAmount = 0.7F;
                layoutParams.flags = 2;
                Window window4 = getWindow();
                Intrinsics.checkNotNull(window4);
                window4.setAttributes(layoutParams);
                setCanceledOnTouchOutside(false);
                // ConfirmClickListener gets index 0 for the view in field g and 1 for the view in
                // field i. The index is how the shared listener class tells the two buttons apart.
                androidx.appcompat.widget.z_2 cardBinding1 = (androidx.appcompat.widget.z_2) this.binding;
                if (cardBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) cardBinding1.g).setOnClickListener(new ConfirmClickListener(this, 0));
                androidx.appcompat.widget.z_2 cardBinding2 = (androidx.appcompat.widget.z_2) this.binding;
                if (cardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) cardBinding2.i).setOnClickListener(new ConfirmClickListener(this, 1));
                return;
            }
            // Image-info prompt. It needs path to already hold the file path as a String, which
            // only the String constructor sets before calling initViews.
            case 5: {
                requestNoTitle();
                View infoRoot = LayoutInflater.from(context).inflate(R.layout.dialog_image_info, null, false);
                LinearLayout llFileResolution = (LinearLayout) ViewFinder.findChildViewById(R.id.llFileResolution, infoRoot);
                int missingId;
                if (llFileResolution != null) {
                    TextView tvDate = (TextView) ViewFinder.findChildViewById(R.id.tvDate, infoRoot);
                    if (tvDate != null) {
                        TextView tvFileName = (TextView) ViewFinder.findChildViewById(R.id.tvFileName, infoRoot);
                        if (tvFileName != null) {
                            TextView tvFilePath = (TextView) ViewFinder.findChildViewById(R.id.tvFilePath, infoRoot);
                            if (tvFilePath != null) {
                                TextView tvFileResolution = (TextView) ViewFinder.findChildViewById(R.id.tvFileResolution, infoRoot);
                                if (tvFileResolution != null) {
                                    TextView tvFileSize = (TextView) ViewFinder.findChildViewById(R.id.tvFileSize, infoRoot);
                                    if (tvFileSize != null) {
                                        TextView tvOK = (TextView) ViewFinder.findChildViewById(R.id.tvOK, infoRoot);
                                        if (tvOK != null) {
                                            // The binding's e, f, d and h views receive name,
                                            // folder, date and size below, and i gets the close
                                            // handler. The final argument, 5, is passed as it
                                            // stands.
                                            this.binding = new android.support.v4.media.e_2((LinearLayout) infoRoot,
                                                    llFileResolution, tvDate, tvFileName, tvFilePath, tvFileResolution,
                                                    tvFileSize, tvOK, 5);
                                            // Content is set from field b after the binding is
                                            // assigned, because getImageInfoBinding throws while
                                            // binding is still null.
                                            setContentView((LinearLayout) getImageInfoBinding().b);
                                            Window window = getWindow();
                                            Intrinsics.checkNotNull(window);
                                            window.clearFlags(131080);
                                            Window window1 = getWindow();
                                            Intrinsics.checkNotNull(window1);
                                            window1.setBackgroundDrawableResource(R.color.transparent);
                                            Window window2 = getWindow();
                                            Intrinsics.checkNotNull(window2);
                                            window2.setLayout(-1, -2);
                                            window2.setGravity(17);
                                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                            Window window3 = getWindow();
                                            Intrinsics.checkNotNull(window3);
                                            layoutParams.copyFrom(window3.getAttributes());
                                            layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels
                                                    / 1.2);
                                            layoutParams.dimAmount = 0.7F;
                                            layoutParams.flags = 2;
                                            Window window4 = getWindow();
                                            Intrinsics.checkNotNull(window4);
                                            window4.setAttributes(layoutParams);
                                            // The File is only a path wrapper, and the values
                                            // below are read from the file system as it is at
                                            // construction. They are not refreshed later.
                                            File file = new File((String) path);
                                            String name = file.getName();
                                            Intrinsics.checkNotNullExpressionValue(name, "file.name");
                                            // Shows only the name of the immediate parent folder
                                            // with a leading slash, so /sdcard/Photos/a.jpg
                                            // displays as /Photos. The path must have a parent
                                            // component, because getParentFile() is dereferenced
                                            // directly.
                                            String parent = "/" + file.getParentFile().getName();
                                            // File.lastModified returns 0 when the file does not
                                            // exist or cannot be read, so the text then shows the
                                            // start of the epoch.
                                            Date date = new Date(file.lastModified());
                                            // The pattern gives year-month-day with 24-hour time
                                            // to the second. It uses the device's default locale
                                            // and time zone.
                                            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                                            ((TextView) getImageInfoBinding().e).setText(name);
                                            ((TextView) getImageInfoBinding().f).setText(parent);
                                            ((TextView) getImageInfoBinding().d).setText(format);
                                            ((TextView) getImageInfoBinding().h).setText(FileUtils.INSTANCE.formatFileSize(file.length()));
                                            ((TextView) getImageInfoBinding().i)
                                                    .setOnClickListener(new com.google.android.material.datepicker.e_2(this,
                                                    21));
                                            // The resolution text in field g is not filled here.
                                            // The caller must call showResolution or setType
                                            // afterwards, which either writes it or hides the
                                            // resolution row.
                                            return;
                                        }
                                        missingId = R.id.tvOK;
                                    } else {
                                        missingId = R.id.tvFileSize;
                                    }
                                } else {
                                    missingId = R.id.tvFileResolution;
                                }
                            } else {
                                missingId = R.id.tvFilePath;
                            }
                        } else {
                            missingId = R.id.tvFileName;
                        }
                    } else {
                        missingId = R.id.tvDate;
                    }
                } else {
                    missingId = R.id.llFileResolution;
                }
                String resourceName = infoRoot.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Overlay-permission prompt. imageView1 is only checked for presence and is not kept
            // in the binding. Types 5, 6, 8 and the default branch do not call
            // setCanceledOnTouchOutside, so the window's default outside-touch behaviour applies
            // to them.
            case 6: {
                requestNoTitle();
                View overlayRoot = LayoutInflater.from(context).inflate(R.layout.dialog_mi_overlay_permission, null, false);
                int missingId;
                if ((ImageView) ViewFinder.findChildViewById(R.id.imageView1, overlayRoot) != null) {
                    TextView tvOK = (TextView) ViewFinder.findChildViewById(R.id.tvOK, overlayRoot);
                    if (tvOK != null) {
                        // The third argument is 0 here and 1 in case 8. Both cases share
                        // WrongAttemptsItemBinding but inflate different layouts.
                        WrongAttemptsItemBinding wrongAttemptsItemBinding = new WrongAttemptsItemBinding((LinearLayout) overlayRoot, tvOK, 0);
                        this.binding = wrongAttemptsItemBinding;
                        setContentView(wrongAttemptsItemBinding.rootView);
                        Window window = getWindow();
                        Intrinsics.checkNotNull(window);
                        window.clearFlags(131080);
                        Window window1 = getWindow();
                        Intrinsics.checkNotNull(window1);
                        window1.setBackgroundDrawableResource(R.color.transparent);
                        Window window2 = getWindow();
                        Intrinsics.checkNotNull(window2);
                        window2.setLayout(-1, -2);
                        window2.setGravity(17);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        Window window3 = getWindow();
                        Intrinsics.checkNotNull(window3);
                        layoutParams.copyFrom(window3.getAttributes());
                        layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                        layoutParams.dimAmount = 0.7F;
                        layoutParams.flags = 2;
                        Window window4 = getWindow();
                        Intrinsics.checkNotNull(window4);
                        window4.setAttributes(layoutParams);
                        WrongAttemptsItemBinding wrongAttemptsItemBinding1 = (WrongAttemptsItemBinding) this.binding;
                        if (wrongAttemptsItemBinding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The integer 23 selects which action the shared e_2 listener runs. Case 8
                        // passes 25 for its own button, and type 5 passes 21.
                        com.google.android.material.datepicker.e_2 other = new com.google.android.material.datepicker.e_2(this,
                                23);
                        wrongAttemptsItemBinding1.attemptsText.setOnClickListener(other);
                        return;
                    }
                    missingId = R.id.tvOK;
                } else {
                    missingId = R.id.imageView1;
                }
                String resourceName = overlayRoot.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Note-alert prompt. It uses ThreeTextItemBinding with a trailing 0; case 9 builds the
            // same class with a trailing 1 and different views.
            case 7: {
                requestNoTitle();
                View noteRoot = LayoutInflater.from(context).inflate(R.layout.dialog_note_alert_back, null, false);
                TextView tvMessage = (TextView) ViewFinder.findChildViewById(R.id.tvMessage, noteRoot);
                int missingId;
                if (tvMessage != null) {
                    TextView tvNo = (TextView) ViewFinder.findChildViewById(R.id.tvNo, noteRoot);
                    if (tvNo != null) {
                        TextView tvYes = (TextView) ViewFinder.findChildViewById(R.id.tvYes, noteRoot);
                        if (tvYes != null) {
                            ThreeTextItemBinding threeTextItemBinding = new ThreeTextItemBinding((LinearLayout) noteRoot, tvMessage, tvNo, tvYes, 0);
                            this.binding = threeTextItemBinding;
                            setContentView(threeTextItemBinding.rootView);
                            Window window = getWindow();
                            Intrinsics.checkNotNull(window);
                            window.clearFlags(131080);
                            Window window1 = getWindow();
                            Intrinsics.checkNotNull(window1);
                            window1.setBackgroundDrawableResource(R.color.transparent);
                            Window window2 = getWindow();
                            Intrinsics.checkNotNull(window2);
                            window2.setLayout(-1, -2);
                            window2.setGravity(17);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            Window window3 = getWindow();
                            Intrinsics.checkNotNull(window3);
                            layoutParams.copyFrom(window3.getAttributes());
                            layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                            layoutParams.dimAmount = 0.7F;
                            layoutParams.flags = 2;
                            Window window4 = getWindow();
                            Intrinsics.checkNotNull(window4);
                            window4.setAttributes(layoutParams);
                            setCanceledOnTouchOutside(false);
                            ThreeTextItemBinding threeTextItemBinding2 = (ThreeTextItemBinding) this.binding;
                            if (threeTextItemBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // DialogButtonListener gets index 0 for secondText and 1 for
                            // thirdText. firstText gets no listener in this case.
                            DialogButtonListener noteBackClickListener = new DialogButtonListener(this, 0);
                            threeTextItemBinding2.secondText.setOnClickListener(noteBackClickListener);
                            ThreeTextItemBinding threeTextItemBinding3 = (ThreeTextItemBinding) this.binding;
                            if (threeTextItemBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            DialogButtonListener noteBackClickListener1 = new DialogButtonListener(this, 1);
                            threeTextItemBinding3.thirdText.setOnClickListener(noteBackClickListener1);
                            return;
                        }
                        missingId = R.id.tvYes;
                    } else {
                        missingId = R.id.tvNo;
                    }
                } else {
                    missingId = R.id.tvMessage;
                }
                String resourceName = noteRoot.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 8: {
                requestNoTitle();
                View var18 = LayoutInflater.from(context).inflate(R.layout.dialog_overlay_permission, null, false);
                int missingId;
                if ((ImageView) ViewFinder.findChildViewById(R.id.imageView1, var18) != null) {
                    TextView tvOK = (TextView) ViewFinder.findChildViewById(R.id.tvOK, var18);
                    if (tvOK != null) {
                        // Same steps as case 6, but with the dialog_overlay_permission layout,
                        // binding argument 1 and listener code 25.
                        WrongAttemptsItemBinding wrongAttemptsItemBinding = new WrongAttemptsItemBinding((LinearLayout) var18, tvOK, 1);
                        this.binding = wrongAttemptsItemBinding;
                        setContentView(wrongAttemptsItemBinding.rootView);
                        Window window = getWindow();
                        Intrinsics.checkNotNull(window);
                        window.clearFlags(131080);
                        Window window1 = getWindow();
                        Intrinsics.checkNotNull(window1);
                        window1.setBackgroundDrawableResource(R.color.transparent);
                        Window window2 = getWindow();
                        Intrinsics.checkNotNull(window2);
                        window2.setLayout(-1, -2);
                        window2.setGravity(17);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        Window window3 = getWindow();
                        Intrinsics.checkNotNull(window3);
                        layoutParams.copyFrom(window3.getAttributes());
                        layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                        layoutParams.dimAmount = 0.7F;
                        layoutParams.flags = 2;
                        Window window4 = getWindow();
                        Intrinsics.checkNotNull(window4);
                        window4.setAttributes(layoutParams);
                        WrongAttemptsItemBinding wrongAttemptsItemBinding1 = (WrongAttemptsItemBinding) this.binding;
                        if (wrongAttemptsItemBinding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        com.google.android.material.datepicker.e_2 other3 = new com.google.android.material.datepicker.e_2(this,
                                25);
                        wrongAttemptsItemBinding1.attemptsText.setOnClickListener(other3);
                        return;
                    }
                    missingId = R.id.tvOK;
                } else {
                    missingId = R.id.imageView1;
                }
                String resourceName = var18.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Unlink prompt. Views are checked in the order tvCancel, tvDelete, tvMessage.
            case 9: {
                requestNoTitle();
                View unlinkRoot = LayoutInflater.from(context).inflate(R.layout.dialog_unlink, null, false);
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(R.id.tvCancel, unlinkRoot);
                if (tvCancel != null) {
                    TextView tvDelete = (TextView) ViewFinder.findChildViewById(R.id.tvDelete, unlinkRoot);
                    if (tvDelete != null) {
                        TextView tvMessage = (TextView) ViewFinder.findChildViewById(R.id.tvMessage, unlinkRoot);
                        if (tvMessage != null) {
                            // Trailing argument 1 separates this use of ThreeTextItemBinding from
                            // the note-alert use in case 7, which passes 0.
                            ThreeTextItemBinding threeTextItemBinding = new ThreeTextItemBinding((LinearLayout) unlinkRoot, tvCancel, tvDelete, tvMessage, 1);
                            this.binding = threeTextItemBinding;
                            setContentView(threeTextItemBinding.rootView);
                            Window window = getWindow();
                            Intrinsics.checkNotNull(window);
                            window.clearFlags(131080);
                            Window window1 = getWindow();
                            Intrinsics.checkNotNull(window1);
                            window1.setBackgroundDrawableResource(R.color.transparent);
                            Window window2 = getWindow();
                            Intrinsics.checkNotNull(window2);
                            window2.setLayout(-1, -2);
                            window2.setGravity(17);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            Window window3 = getWindow();
                            Intrinsics.checkNotNull(window3);
                            layoutParams.copyFrom(window3.getAttributes());
                            layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                            layoutParams.dimAmount = 0.7F;
                            layoutParams.flags = 2;
                            Window window4 = getWindow();
                            Intrinsics.checkNotNull(window4);
                            window4.setAttributes(layoutParams);
                            setCanceledOnTouchOutside(false);
                            ThreeTextItemBinding threeTextItemBinding2 = (ThreeTextItemBinding) this.binding;
                            if (threeTextItemBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // GoogleSignInClickListener gets 0 for firstText and 1 for secondText.
                            // The third text view receives no listener here.
                            GoogleSignInClickListener unlinkClickListener = new GoogleSignInClickListener(this, 0);
                            threeTextItemBinding2.firstText.setOnClickListener(unlinkClickListener);
                            ThreeTextItemBinding threeTextItemBinding3 = (ThreeTextItemBinding) this.binding;
                            if (threeTextItemBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            GoogleSignInClickListener unlinkClickListener1 = new GoogleSignInClickListener(this, 1);
                            threeTextItemBinding3.secondText.setOnClickListener(unlinkClickListener1);
                            return;
                        }
                        // Only tvMessage and tvCancel assign the id here. A missing tvDelete
                        // leaves the method-wide initial value, which is already the tvDelete id.
                        missingViewId = R.id.tvMessage;
                    }
                } else {
                    missingViewId = R.id.tvCancel;
                }
                String resourceName = unlinkRoot.getResources().getResourceName(missingViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Usage-access prompt, used for types 1 and 4 and for any other unlisted type that
            // reaches initViews.
            default: {
                requestNoTitle();
                View var16 = LayoutInflater.from(context)
                        .inflate(R.layout.dialog_usage_access_permission, null, false);
                ImageButton btnCancel = (ImageButton) ViewFinder.findChildViewById(R.id.btnCancel, var16);
                int missingId;
                if (btnCancel != null) {
                    ImageView imageView1 = (ImageView) ViewFinder.findChildViewById(R.id.imageView1, var16);
                    if (imageView1 != null) {
                        TextView tvOK = (TextView) ViewFinder.findChildViewById(R.id.tvOK, var16);
                        if (tvOK != null) {
                            // The trailing 11 is stored as the binding's kind and read back just
                            // below.
                            TrialSuccessBinding var17 = new TrialSuccessBinding((LinearLayout) var16, btnCancel, imageView1, tvOK, 11);
                            this.binding = var17;
                            int kind = var17.kind;
                            Object root = var17.root;
                            LinearLayout layout;
                            // Every branch casts the same root to LinearLayout, so the content
                            // view is the same whatever value kind holds.
                            switch (kind) {
                                case 9:
                                    layout = (LinearLayout) root;
                                    break;
                                case 10:
                                    layout = (LinearLayout) root;
                                    break;
                                default:
                                    layout = (LinearLayout) root;
                                    break;
                            }
                            setContentView(layout);
                            Window window = getWindow();
                            Intrinsics.checkNotNull(window);
                            window.clearFlags(131080);
                            Window window1 = getWindow();
                            Intrinsics.checkNotNull(window1);
                            window1.setBackgroundDrawableResource(R.color.transparent);
                            Window window2 = getWindow();
                            Intrinsics.checkNotNull(window2);
                            window2.setLayout(-1, -2);
                            window2.setGravity(17);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            Window window3 = getWindow();
                            Intrinsics.checkNotNull(window3);
                            layoutParams.copyFrom(window3.getAttributes());
                            layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                            layoutParams.dimAmount = 0.7F;
                            layoutParams.flags = 2;
                            Window window4 = getWindow();
                            Intrinsics.checkNotNull(window4);
                            window4.setAttributes(layoutParams);
                            // UsageAccessClickListener gets index 0 for tvOK and 1 for btnCancel.
                            TrialSuccessBinding trialSuccessBinding = (TrialSuccessBinding) this.binding;
                            if (trialSuccessBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextView) trialSuccessBinding.tvOK).setOnClickListener(new UsageAccessClickListener(this, 0));
                            TrialSuccessBinding trialSuccessBinding2 = (TrialSuccessBinding) this.binding;
                            if (trialSuccessBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ImageButton) trialSuccessBinding2.btnCancel).setOnClickListener(new UsageAccessClickListener(this, 1));
                            return;
                        }
                        missingId = R.id.tvOK;
                    } else {
                        missingId = R.id.imageView1;
                    }
                } else {
                    missingId = R.id.btnCancel;
                }
                String resourceName = var16.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * Builds the exit card for the activity constructor. It calls requestWindowFeature(1) directly
     * rather than requestNoTitle, which is fine while this method runs only once, from the
     * constructor, before any content is set.
     */
    public final void initWithActivity(androidx.fragment.app.FragmentActivity activity) {
        int type = this.type;
        switch (type) {
            case 1: {
                requestWindowFeature(1);
                // Type 1 inflates through the dialog's own context, while other types use the
                // activity. Both paths use the z_2 factory h, whereas type 3 in initViews uses the
                // factory g.
                androidx.appcompat.widget.z_2 cardBinding = androidx.appcompat.widget.z_2.h(LayoutInflater.from(getContext()));
                // Both branches assign the same binding, so this nested switch has no effect on
                // the stored value.
                switch (type) {
                    case 1:
                        binding = cardBinding;
                        break;
                    default:
                        binding = cardBinding;
                        break;
                }
                // The card root in field d is used as the content view. binding must be assigned
                // first, because getCardBinding reads it.
                setContentView((MaterialCardView) getCardBinding().d);
                Window window = getWindow();
                Intrinsics.checkNotNull(window);
                window.clearFlags(131080);
                Window window1 = getWindow();
                Intrinsics.checkNotNull(window1);
                window1.setBackgroundDrawableResource(R.color.transparent);
                Window window2 = getWindow();
                Intrinsics.checkNotNull(window2);
                window2.setLayout(-1, -2);
                window2.setGravity(17);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window3 = getWindow();
                Intrinsics.checkNotNull(window3);
                lp.copyFrom(window3.getAttributes());
                // For a screen 1080 pixels wide, 1080 / 1.2 = 900 pixels. The non-type-1 branch
                // below divides by 1.1 instead, giving 981 pixels.
                lp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
                // The exit card dims the screen behind it more (0.9) than every prompt built by
                // initViews.
                lp.dimAmount = 0.9f;
                lp.flags = 2;
                Window window4 = getWindow();
                Intrinsics.checkNotNull(window4);
                window4.setAttributes(lp);
                setCanceledOnTouchOutside(false);
                ((TextView) getCardBinding().j).setOnClickListener(new ExitClickListener(this, 0));
                ((TextView) getCardBinding().l).setOnClickListener(new ExitClickListener(this, 1));
                // checkNotNullExpressionValue throws if field f is null, before the ad call
                // receives a null container.
                CardView adLayout = (CardView) getCardBinding().f;
                Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adLayout");
                // The ad request runs after setContentView, so the container passed in already
                // belongs to the dialog's view tree. The string exitDialog is the key passed to
                // AdsOrganiser.
                AdsOrganiser.INSTANCE.loadNativeInternal(activity, adLayout, "exitDialog");
                return;
            }
            // Same card as type 1, but with a wider window and different click handlers. The j
            // view's handler also receives the activity, and the l view uses the e_2 listener with
            // code 20.
            default: {
                requestWindowFeature(1);
                androidx.appcompat.widget.z_2 cardBinding = androidx.appcompat.widget.z_2.h(LayoutInflater.from(activity));
                switch (type) {
                    case 1:
                        binding = cardBinding;
                        break;
                    default:
                        binding = cardBinding;
                        break;
                }
                setContentView((MaterialCardView) getCardBinding().d);
                Window window = getWindow();
                Intrinsics.checkNotNull(window);
                window.clearFlags(131080);
                Window window1 = getWindow();
                Intrinsics.checkNotNull(window1);
                window1.setBackgroundDrawableResource(R.color.transparent);
                Window window2 = getWindow();
                Intrinsics.checkNotNull(window2);
                window2.setLayout(-1, -2);
                window2.setGravity(17);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window3 = getWindow();
                Intrinsics.checkNotNull(window3);
                lp.copyFrom(window3.getAttributes());
                // 1080 / 1.1 = 981.8, which the int cast truncates to 981 pixels.
                lp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.1);
                lp.dimAmount = 0.9f;
                lp.flags = 2;
                Window window4 = getWindow();
                Intrinsics.checkNotNull(window4);
                window4.setAttributes(lp);
                setCanceledOnTouchOutside(false);
                ((TextView) getCardBinding().j).setOnClickListener(new com.google.android.material.snackbar.a(26, this, activity));
                ((TextView) getCardBinding().l).setOnClickListener(new com.google.android.material.datepicker.e_2(this, 20));
                CardView adLayout = (CardView) getCardBinding().f;
                Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adLayout");
                AdsOrganiser.INSTANCE.loadNativeInternal(activity, adLayout, "exitDialog");
                return;
            }
        }
    }

    // fileType 1 reads image bounds; anything else reads video dimensions.
    public final void showResolution(int fileType) {
        // Meant for type 5 only: it reads path as a String and writes into the e_2 binding, so any
        // other type throws ClassCastException here.
        if (fileType == 1) {
            String imagePath = (String) this.path;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile reads only the header. It fills outWidth
                // and outHeight without allocating a bitmap, so even large images cost little
                // memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int outWidth = options.outWidth;
                // An image 4000 wide and 3000 high is shown as 4000x3000.
                int outHeight = options.outHeight;
                ((TextView) getImageInfoBinding().g).setText(outWidth + "x" + outHeight);
            } catch (Exception e) {
                ((LinearLayout) getImageInfoBinding().c).setVisibility(8);
            }
        } else {
            // The view is fetched before the retriever runs, so the setText at the end writes to
            // it on both the success and the failure path.
            TextView tvResolution = (TextView) getImageInfoBinding().g;
            String videoPath = (String) this.path;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String resolution;
            try {
                retriever.setDataSource(videoPath);
                // The value for key 19 is used as the height and the value for key 18 as the first
                // number, so 1920 and 1080 show as 1920x1080. If extractMetadata returns null,
                // string concatenation writes the word null into the text.
                String height = retriever.extractMetadata(19);
                resolution = retriever.extractMetadata(18) + "x" + height;
                retriever.release();
            } catch (Exception e) {
                ((LinearLayout) getImageInfoBinding().c).setVisibility(8);
                // On failure the resolution row is hidden and the text is cleared to an empty
                // string, so no stale value remains in the view.
                resolution = "";
            }
            tvResolution.setText(resolution);
        }
    }

    /**
     * Image-info constructor. path must be assigned before initViews runs, because the type 5
     * branch reads it while building the view.
     */
    public PromptDialog(Context context, String str) {
        super(context);
        Intrinsics.checkNotNullParameter(str, "imagePath");
        this.type = 5;
        this.path = str;
        initViews(context);
    }

    /**
     * This route does not call initViews. The dialog gets the exit card from initWithActivity;
     * calling setupView later would rebuild the dialog with the initViews layout for the same
     * type.
     */
    public PromptDialog(androidx.fragment.app.FragmentActivity activity, int i) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.type = i;
        initWithActivity(activity);
    }

    /** Type 2 only: hides the move-to-recycle-bin row, as hideRecycleBinOption does. */
    public final void hideLayout() {
        hideRecycleBinOption();
    }

    /** The confirm action of the delete prompt (kept in path). */
    public final Object getOnConfirm() {
        return this.path;
    }

    /**
     * Writes the shared path field. On a type 5 dialog this replaces the file path that
     * showResolution reads.
     */
    public final void setOnConfirm(Object onConfirm) {
        this.path = onConfirm;
    }

    /** Type 2 only: the delete dialog binding (same as getFrameItemBinding). */
    public final DeleteItemBinding getDeleteBinding() {
        return getFrameItemBinding();
    }

    /** Type 5 only: fills the resolution row for fileType, as showResolution does. */
    public final void setType(int fileType) {
        showResolution(fileType);
    }

    /** Lays the dialog out as the prompt of its type (initViews), also after the activity constructor. */
    public final void setupView() {
        // Re-running initViews inflates a fresh layout, replaces binding and sets new content. The
        // guard in requestNoTitle keeps it from requesting the title feature again once content
        // exists.
        initViews(getContext());
    }

    // Requests the no-title feature only when it is not already in place on the window.
    private void requestNoTitle() {
        Window window = getWindow();
        // When the window is absent or lacks feature 1, the feature is requested. If it is already
        // present, the call is skipped, because requesting a feature after content has been set
        // throws.
        if (window == null || !window.hasFeature(1)) {
            requestWindowFeature(1);
        }
    }

    /** Type 2 only: the delete dialog binding (same as getFrameItemBinding). */
    public final DeleteItemBinding requireBinding() {
        return getFrameItemBinding();
    }

    /** The delete prompt's listener, kept in path (see DeleteToggleClickListener). */
    public final Object getListener() {
        return path;
    }

    /**
     * Same field as setOnConfirm and the type 5 image path; the last setter called wins.
     */
    public final void setListener(Object listener) {
        this.path = listener;
    }
}
