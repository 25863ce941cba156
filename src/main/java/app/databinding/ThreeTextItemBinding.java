/*
 * Holds a LinearLayout root and three text views of one item, stored exactly as passed in.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ThreeTextItemBinding {
  public final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * The variant argument is not stored.
   */
  public ThreeTextItemBinding(LinearLayout rootView, TextView firstText,
      TextView secondText, TextView thirdText, int variant) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
