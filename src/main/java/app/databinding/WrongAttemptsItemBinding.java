/*
 * Inflates the wrong-attempts item layout and requires one child, tvAttempts. If that view is
 * absent, it throws a NullPointerException naming the resource. Otherwise it returns a binding of
 * the LinearLayout root and that text view with variant 1.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.ViewFinder;
import vault.gallery.lock.R;

public final class WrongAttemptsItemBinding {
  public final LinearLayout rootView;

  public final TextView attemptsText;

  public WrongAttemptsItemBinding(LinearLayout rootView,
      TextView attemptsText, int variant) {
    this.rootView = rootView;
    this.attemptsText = attemptsText;
  }

  public static WrongAttemptsItemBinding inflate(LayoutInflater inflater, ViewGroup group) {
    // attachToRoot is false, so the caller adds the returned root to its parent.
    View rootView = inflater.inflate(R.layout.layout_wrong_attempts_item, group, false);
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break always leaves id set to R.id.tvAttempts.
    missingId: {
      id = R.id.tvAttempts;
      TextView attemptsText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (attemptsText == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a LinearLayout.
      return new WrongAttemptsItemBinding((LinearLayout) rootView, attemptsText, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
