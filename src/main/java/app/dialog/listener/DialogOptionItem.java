/*
 * Pairs a dialog with a mode as an OptionItemCallback; the class declares nothing beyond its
 * constructor and two fields.
 */
package app.dialog.listener;

import android.app.Dialog;

import app.adapter.OptionItemCallback;

public final class DialogOptionItem implements OptionItemCallback {
   public final int mode;
   public final Dialog dialog;

   public DialogOptionItem(Dialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }
}
