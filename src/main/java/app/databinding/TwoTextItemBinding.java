/*
 * Holds a LinearLayout root and its two text views, stored exactly as passed; the variant argument
 * is not kept.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoTextItemBinding {
  public final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public TwoTextItemBinding(LinearLayout rootView, TextView firstText,
      TextView secondText, int variant) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
