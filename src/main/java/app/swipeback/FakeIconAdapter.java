package app.swipeback;

import android.app.Activity;
import android.os.SystemClock;

import java.lang.ref.Reference;
import java.lang.reflect.Method;

/**
 * Keeps the translucency state of an activity that is being swiped back: the window is made
 * translucent while the page below must show, and turned back through the hidden
 * Activity.convertFromTranslucent, which is looked up once.
 */
public final class FakeIconAdapter {
   /** The activity last made translucent, if any. */
   public static Reference activityRef;
   public static Method convertFromTranslucentMethod;
   public static boolean convertFromTranslucentResolved;
   public final Activity activity;
   public boolean translucent;
   public long lastChangeTime;

   public FakeIconAdapter(Activity activity) {
      this.activity = activity;
   }

   /** Records the translucency reached once the main queue is idle after a change. */
   public void onIdle(boolean translucent) {
      this.translucent = translucent;
      this.lastChangeTime = SystemClock.elapsedRealtime();
   }
}
