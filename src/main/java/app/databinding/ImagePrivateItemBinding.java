/*
 * Inflates one item layout for a private image and checks that 11 required child views exist.
 * Lookups run in a fixed order through ViewFinder. The first view that is absent stops the
 * sequence and raises a NullPointerException that names its resource. When every view is present,
 * the result holds the ConstraintLayout root, each child and a variant number, which inflate
 * always sets to 3.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import io.github.florent37.shapeofview.shapes.CircleView;

import views.ViewFinder;
import vault.gallery.lock.R;

public final class ImagePrivateItemBinding {

  /**
   * Set to 3 by inflate; getRoot returns the same root for every value, so the variant changes
   * nothing observable here.
   */
  public final int variant;

  /**
   * Typed as ViewGroup but always built from a ConstraintLayout, which keeps the cast in getRoot
   * valid.
   */
  public final ViewGroup rootView;

  public final View previewCard;

  public final View selectAllCircle;

  public final View guideStart;

  public final View guideEnd;

  public final View previewImage;

  public final View selectAllIcon;

  public final View selectAllCheck;

  public final View syncIcon;

  public final View infoLayout;

  public final View nameLayout;

  public final View imageNameText;

  public ImagePrivateItemBinding(ConstraintLayout rootView,
      View previewCard, View selectAllCircle, View guideStart,
      View guideEnd, View previewImage, View selectAllIcon,
      View selectAllCheck, View syncIcon, View infoLayout,
      View nameLayout, TextView imageNameText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.previewCard = previewCard;
    this.selectAllCircle = selectAllCircle;
    this.guideStart = guideStart;
    this.guideEnd = guideEnd;
    this.previewImage = previewImage;
    this.selectAllIcon = selectAllIcon;
    this.selectAllCheck = selectAllCheck;
    this.syncIcon = syncIcon;
    this.infoLayout = infoLayout;
    this.nameLayout = nameLayout;
    this.imageNameText = imageNameText;
  }

  public static ImagePrivateItemBinding inflate(LayoutInflater inflater, ViewGroup group) {
    // attachToRoot is false, so group only supplies layout parameters and the caller must add the
    // returned root to a parent itself.
    View rootView = inflater.inflate(R.layout.layout_image_private_item, group, false);
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing id. For
    // example, if clPreview and cvSelectAll are found but guide1 is absent, id equals R.id.guide1
    // and the message names guide1.
    missingId: {
      id = R.id.clPreview;
      // A view that exists but has another type fails here with ClassCastException, not with the
      // missing-view exception.
      MaterialCardView previewCard = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.cvSelectAll;
      CircleView selectAllCircle = (CircleView) ViewFinder.findChildViewById(id, rootView);
      if (selectAllCircle == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guideStart = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guideEnd = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView previewImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      ImageView selectAllIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectAll1;
      ImageView selectAllCheck = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (selectAllCheck == null) {
        break missingId;
      }

      id = R.id.ivSync;
      ImageView syncIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout infoLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout nameLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tvImageName;
      TextView imageNameText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (imageNameText == null) {
        break missingId;
      }

      // Reached only when all 11 lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout.
      return new ImagePrivateItemBinding((ConstraintLayout) rootView, previewCard, selectAllCircle,
          guideStart, guideEnd, previewImage, selectAllIcon, selectAllCheck, syncIcon, infoLayout,
          nameLayout, imageNameText, 3);
    }
    // Runs only after a break, turning the numeric id into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final ConstraintLayout getRoot() {
    // Every branch returns the same cast root.
    switch (variant) {
      case 0: return (ConstraintLayout) rootView;
      case 3: return (ConstraintLayout) rootView;
      default: return (ConstraintLayout) rootView;
    }
  }
}
