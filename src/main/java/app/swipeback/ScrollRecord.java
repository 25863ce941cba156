/*
 * Holds an owning adapter, a time value and whether an animation was running, all fixed at
 * construction.
 */
package app.swipeback;

public final class ScrollRecord {
   public final long time;
   public final boolean animating;
   public final FakeIconAdapter owner;

   public ScrollRecord(FakeIconAdapter owner, long time, boolean animating) {
      this.owner = owner;
      this.time = time;
      this.animating = animating;
   }
}
