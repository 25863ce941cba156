/*
 * Immutable holder that carries a MainActivity and a FolderViewModel together as one value.
 */
package app.callbacks2;

import app.filetransfer.FolderViewModel;
import vault.gallery.lock.activity.MainActivity;

public final class MainActivityModelPair {
   public final MainActivity activity;
   public final FolderViewModel model;

   public MainActivityModelPair(MainActivity activity, FolderViewModel model) {
      this.activity = activity;
      this.model = model;
   }
}
