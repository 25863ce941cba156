/*
 * Calls onIdle(true) on its adapter when the message queue it is added to goes idle; returning
 * false removes it after that one call.
 */
package app.swipeback;

import android.os.MessageQueue;

public final class IdleFinishHandler implements MessageQueue.IdleHandler {
   public final FakeIconAdapter target;

   public IdleFinishHandler(FakeIconAdapter target) {
      this.target = target;
   }

   @Override
   public final boolean queueIdle() {
      this.target.onIdle(true);
      return false;
   }
}
