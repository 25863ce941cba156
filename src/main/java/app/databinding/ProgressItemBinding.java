/*
 * Holds the message text, circular progress indicator and percentage text of a progress item
 * layout, as given to the constructor.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ProgressItemBinding {
  public final MaterialTextView messageText;

  public final CircularProgressIndicator progressIndicator;

  public final MaterialTextView percentText;

  /**
   * Stores three views; the root layout argument is not kept in a field.
   */
  public ProgressItemBinding(LinearLayout rootView,
      MaterialTextView messageText, CircularProgressIndicator progressIndicator,
      MaterialTextView percentText) {
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
    this.percentText = percentText;
  }
}
