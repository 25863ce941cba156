/*
 * Tracks touch pointers and nested-scroll deltas to drag a swipe-back layout from one edge, then
 * settles it open or closed with an OverScroller. shouldInterceptTouchEvent returns true once a
 * pointer passes the slop and is captured; processTouchEvent then moves the captured offset
 * through dragTo and, on release, picks a velocity and asks the callback to settle. Shared state
 * is the per-pointer positions, the down-pointer bitmask, the active pointer id, the captured
 * offset and dragState. Returning to idle either completes the swipe or tears down the edge,
 * listeners, click blocker and translucency.
 */
package app.swipeback;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.OverScroller;


import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import swipecore.DragListenerEntry;
import swipecore.SwipeCallback;
import swipelayout.SwipeBackLayout;
import swipelayout.SwipeLayoutBase;
import swipelistener.SwipeListener;

public final class SwipeDragHelper {
   /** Quintic ease-out, as ViewDragHelper uses. */
   public static final Interpolator INTERPOLATOR = t -> {
      // Worked value: t = 0.5 becomes -0.5, and (-0.5)^5 + 1 gives 0.96875, so half the time
      // covers about 97% of the distance.
      t -= 1.0F;
      return t * t * t * t * t + 1.0F;
   };
   /**
    * Upper bound in milliseconds for every duration computeSettleDuration returns, and the
    * full-range duration when there is no fling velocity.
    */
   public int maxSettleDuration = 600;
   /**
    * Per-pointer start and last positions indexed by pointer id, grown by saveInitialMotion; they
    * stay null until the first down is recorded, which is why several paths check for null.
    */
   public float initialX[];
   public float initialY[];
   public float lastX[];
   public float lastY[];
   /**
    * Scaled slop in pixels from ViewConfiguration; a pointer must move beyond it before
    * checkTouchSlop lets a capture start.
    */
   public int touchSlop;
   /**
    * -1 means no pointer; nestedScrollBy uses -2 and -3 for touch and non-touch scroll input,
    * keeping them apart from real pointer ids.
    */
   public int activePointerId = -1;
   /**
    * Bit n is set while pointer id n is down, so ids must stay below 32 for each to have its own
    * bit.
    */
   public int activePointers;
   /**
    * 0 idle, 1 dragging, 2 settling (set by startSettle), 3 captured by tryCapture without
    * dragging; change it only through setDragState so the idle work runs.
    */
   public int dragState;
   public VelocityTracker velocityTracker;
   /**
    * Current clamped offset of the captured view; dragTo, nestedScrollBy and startSettle all
    * measure from it.
    */
   public int capturedLeft;
   public int capturedTop;
   public final ViewGroup parentView;
   public OverScroller scroller;
   /**
    * Fling velocity bounds in pixels per second from ViewConfiguration, used to zero small
    * velocities and cap large ones.
    */
   public final float minVelocity;
   public final float maxVelocity;
   public final SwipeCallback callback;

   /**
    * Handles each event once the layout owns the gesture: a down records the pointer, moves either
    * drag the captured pointer or look for one past the slop, and up, cancel and pointer-up
    * release the view before clearing state.
    */
   public final void processTouchEvent(MotionEvent event) {
      int action = event.getActionMasked();
      int actionIndex = event.getActionIndex();
      // A down during a drag keeps the history so the drag in progress is not reset; any other
      // down starts fresh.
      if (action == 0 && this.dragState != 1) {
         this.clearMotionHistory();
      }

      // clearMotionHistory recycles the tracker, so it is obtained again here before each movement
      // is added.
      if (this.velocityTracker == null) {
         this.velocityTracker = VelocityTracker.obtain();
      }

      this.velocityTracker.addMovement(event);
      if (action != 0) {
         if (action != 1) {
            if (action != 2) {
               if (action != 3) {
                  if (action != 5) {
                     if (action == 6) {
                        // Only the active pointer's lift ends a drag; lifting another finger just
                        // forgets that pointer's slots below.
                        int pointerId = event.getPointerId(actionIndex);
                        if (this.dragState == 1 && pointerId == this.activePointerId) {
                           boolean captured = false;
                           int pointerCount = event.getPointerCount();

                           for(int index = 0; index < pointerCount; ++index) {
                              int id = event.getPointerId(index);
                              if (id != this.activePointerId && (this.activePointers & 1 << id) != 0) {
                                 float x = this.initialX[id];
                                 float y = this.initialY[id];
                                 captured = this.tryCaptureViewForPointer(id, true, x, y, 0.0F, 0.0F);
                                 if (captured) {
                                    break;
                                 }
                              }
                           }

                           // With no other pointer taking over, the lifted pointer's velocity
                           // decides how the view settles.
                           if (!captured) {
                              this.computeReleaseVelocity();
                           }
                        }

                        this.clearPointerState(pointerId);
                     }
                  } else {
                     int pointerId = event.getPointerId(actionIndex);
                     float x = event.getX(actionIndex);
                     float y = event.getY(actionIndex);
                     this.saveInitialMotion(pointerId, x, y);
                     // With alreadyActive true, tryCapture succeeds only for the pointer already
                     // active, so a new finger does not take the drag over.
                     if (this.dragState == 1) {
                        this.tryCaptureViewForPointer(pointerId, true, x, y, 0.0F, 0.0F);
                     }
                  }
               } else {
                  // A cancel releases with zero velocity, so only progress and release flags
                  // decide where the view settles.
                  if (this.dragState == 1) {
                     this.releaseViewForPointerUp(0.0F, 0.0F);
                  }

                  this.clearMotionHistory();
               }
            } else if (this.dragState == 1) {
               // Movement is measured from the active pointer's last position, not its start, so
               // each event adds only its own step to the captured offset.
               int pointerId = this.activePointerId;
               if ((this.activePointers & 1 << pointerId) != 0) {
                  int pointerIndex = event.findPointerIndex(pointerId);
                  if (pointerIndex >= 0) {
                     float x = event.getX(pointerIndex);
                     float y = event.getY(pointerIndex);
                     int dx = (int)(x - this.lastX[this.activePointerId]);
                     int dy = (int)(y - this.lastY[this.activePointerId]);
                     // Example: capturedLeft 40 and a move from x 100 to 112.7 gives dx 12 and a
                     // target left of 52 before clamping.
                     this.dragTo(this.capturedLeft + dx, this.capturedTop + dy, dx, dy);
                     this.saveLastMotion(event);
                  }
               }
            } else {
               // Not dragging yet: each down pointer is measured from where it went down, and the
               // first one past the slop that tryCapture accepts becomes the drag pointer.
               int pointerCount = event.getPointerCount();

               for(int index = 0; index < pointerCount; ++index) {
                  int pointerId = event.getPointerId(index);
                  if ((this.activePointers & 1 << pointerId) != 0) {
                     float x = event.getX(index);
                     float y = event.getY(index);
                     float startX = this.initialX[pointerId];
                     float startY = this.initialY[pointerId];
                     float dx = x - startX;
                     float dy = y - startY;
                     if (this.checkTouchSlop(dx, dy) && this.tryCaptureViewForPointer(pointerId, false, startX, startY, dx, dy)) {
                        break;
                     }
                  }
               }

               // Last positions are refreshed even without a capture, so a later drag measures
               // from the newest point.
               this.saveLastMotion(event);
            }
         } else {
            // Velocity is read before clearMotionHistory below recycles the tracker and resets
            // activePointerId.
            if (this.dragState == 1) {
               this.computeReleaseVelocity();
            }

            this.clearMotionHistory();
         }
      } else {
         float x = event.getX();
         float y = event.getY();
         int pointerId = event.getPointerId(0);
         this.saveInitialMotion(pointerId, x, y);
         // Down while not dragging: in states 2 and 3 alreadyActive is true, so only the already
         // active pointer can be taken; from idle the edge test in tryCapture decides.
         int state = this.dragState;
         if (state != 1) {
            boolean alreadyActive;
            if (state == 2 || state == 3) {
               alreadyActive = true;
            } else {
               alreadyActive = false;
            }

            this.tryCaptureViewForPointer(pointerId, alreadyActive, x, y, 0.0F, 0.0F);
         }
      }

   }

   /**
    * Reads the active pointer's velocity in pixels per second, zeroes each axis below the fling
    * minimum and caps it at the maximum, then releases the view with it. Example with min 50 and
    * max 8000: 30 becomes 0 and -9000 becomes -8000. It needs the tracker and activePointerId, so
    * callers run it before clearMotionHistory.
    */
   public final void computeReleaseVelocity() {
      VelocityTracker tracker = this.velocityTracker;
      float maxVelocity = this.maxVelocity;
      tracker.computeCurrentVelocity(1000, maxVelocity);
      float xVelocity = this.velocityTracker.getXVelocity(this.activePointerId);
      float absX = Math.abs(xVelocity);
      float minVelocity = this.minVelocity;
      if (absX < minVelocity) {
         xVelocity = 0.0F;
      } else if (absX > maxVelocity) {
         if (xVelocity > 0.0F) {
            xVelocity = maxVelocity;
         } else {
            xVelocity = -maxVelocity;
         }
      }

      float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
      float absY = Math.abs(yVelocity);
      if (absY < minVelocity) {
         yVelocity = 0.0F;
      } else if (absY > maxVelocity) {
         if (yVelocity > 0.0F) {
            yVelocity = maxVelocity;
         } else {
            yVelocity = -maxVelocity;
         }
      }

      this.releaseViewForPointerUp(xVelocity, yVelocity);
   }

   /**
    * Forgets all pointers and recycles the velocity tracker; the arrays keep their size and are
    * only zeroed, and activePointers is reset only when they exist, since without them no bit can
    * have been set.
    */
   public final void clearMotionHistory() {
      this.activePointerId = -1;
      if (this.initialX != null) {
         Arrays.fill(this.initialX, 0.0F);
         Arrays.fill(this.initialY, 0.0F);
         Arrays.fill(this.lastX, 0.0F);
         Arrays.fill(this.lastY, 0.0F);
         this.activePointers = 0;
      }

      if (this.velocityTracker != null) {
         this.velocityTracker.recycle();
         this.velocityTracker = null;
      }

   }

   /**
    * Decides whether a delta has left the slop using only the axes the callback gives a positive
    * range for that delta: one open axis compares its own distance, two compare the straight-line
    * distance, and with none it returns false. Example with slop 8 and both axes open: dx 6, dy 6
    * gives 72 > 64, so it passes though each axis alone is under 8.
    */
   public final boolean checkTouchSlop(float dx, float dy) {
      SwipeCallback callback = this.callback;
      boolean horizontal;
      if (callback.getHorizontalDragRange(dx) > 0) {
         horizontal = true;
      } else {
         horizontal = false;
      }

      boolean vertical;
      if (callback.getVerticalDragRange(dy) > 0) {
         vertical = true;
      } else {
         vertical = false;
      }

      if (!horizontal || !vertical) {
         if (horizontal) {
            return Math.abs(dx) > (float)this.touchSlop;
         }

         if (vertical) {
            return Math.abs(dy) > (float)this.touchSlop;
         }
      } else {
         float distanceSquared = dx * dx + dy * dy;
         if (distanceSquared > (float)(this.touchSlop * this.touchSlop)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Clears one lifted pointer's slots and bit; an id not marked down, or any id before the arrays
    * exist, is left alone, which also keeps the index within the arrays saveInitialMotion grew.
    */
   public final void clearPointerState(int pointerId) {
      if (this.initialX != null) {
         int pointerBit = 1 << pointerId;
         boolean down;
         if ((this.activePointers & pointerBit) != 0) {
            down = true;
         } else {
            down = false;
         }

         if (down) {
            this.initialX[pointerId] = 0.0F;
            this.initialY[pointerId] = 0.0F;
            this.lastX[pointerId] = 0.0F;
            this.lastY[pointerId] = 0.0F;
            this.activePointers = ~pointerBit & this.activePointers;
         }
      }

   }

   /**
    * Turns a distance and velocity into milliseconds, capped at maxSettleDuration. Distance is
    * eased by a sine of how far across the parent width the move goes; with a velocity, time is
    * four times distance over speed, otherwise it is the share of motionRange covered times the
    * cap. Example: width 1000, delta 500 gives ratio 0.5, sine 0, distance 500; velocity 2000
    * gives 4 × 250 = 1000, capped to 600; velocity 0 with range 1000 gives 300.
    */
   public final int computeSettleDuration(int delta, int velocity, int motionRange) {
      if (delta == 0) {
         return 0;
      } else {
         int width = this.parentView.getWidth();
         int halfWidth = width / 2;
         float distanceRatio = Math.min(1.0F, (float)Math.abs(delta) / (float)width);
         float distance = (float)halfWidth;
         distance += (float)halfWidth * (float)Math.sin((double)((distanceRatio - 0.5F) * 0.47123894F));
         int absVelocity = Math.abs(velocity);
         int duration;
         if (absVelocity > 0) {
            duration = 4 * Math.round(Math.abs(distance / (float)absVelocity) * 1000.0F);
         } else {
            // A motionRange of 0 makes the float division infinite; the int cast then gives
            // Integer.MAX_VALUE and the cap below returns maxSettleDuration.
            duration = (int)((float)Math.abs(delta) / (float)motionRange * (float)this.maxSettleDuration);
         }

         return Math.min(duration, this.maxSettleDuration);
      }
   }

   /**
    * Ends a drag with the given velocity: lets ancestors intercept again, then picks a target from
    * the callback's progress and releaseFlags and asks it to settle there.
    */
   public final void releaseViewForPointerUp(float xVelocity, float yVelocity) {
      SwipeCallback callback = this.callback;
      ViewParent parent = callback.targetView.getParent();
      if (parent != null) {
         parent.requestDisallowInterceptTouchEvent(false);
      }

      for (SwipeListener listener : (CopyOnWriteArrayList<SwipeListener>)((SwipeLayoutBase)callback).listeners) {
      }

      float progress = callback.progress;
      // Bit 4 settles fully open once the drag reached full progress, whatever the lower bits say.
      if (progress >= 1.0F && (callback.releaseFlags & 4) == 4) {
         callback.settleTo(1.0F);
      } else {
         // Low two bits: 1 settles closed, completing first if progress reached 1; 2 always
         // settles open; 3 decides by direction and progress; 0 makes no settle call.
         int mode = callback.releaseFlags & 3;
         if (mode != 1) {
            if (mode != 2) {
               if (mode == 3) {
                  // Settle open when flung away from the dragged edge, or when released past halfway.
                  int edge = callback.dragEdge;
                  boolean open;
                  if (edge == 1) {
                     // Example: edge 1 opens on a positive x fling; with no x velocity, progress
                     // 0.6 opens and 0.4 closes.
                     open = xVelocity > 0.0F || xVelocity == 0.0F && progress > 0.5F;
                  } else if (edge == 2) {
                     open = xVelocity < 0.0F || xVelocity == 0.0F && progress > 0.5F;
                  } else if (edge == 4) {
                     open = yVelocity > 0.0F || yVelocity == 0.0F && progress > 0.5F;
                  } else if (edge == 8) {
                     open = yVelocity < 0.0F || yVelocity == 0.0F && progress > 0.5F;
                  } else {
                     open = false;
                  }

                  callback.settleTo(open ? 1.0F : 0.0F);
               }
            } else {
               callback.settleTo(1.0F);
            }
         } else {
            if (progress >= 1.0F) {
               callback.onSwipeComplete();
            }

            callback.settleTo(0.0F);
         }
      }

      // The state drops to idle here only if it is still 1 after the settle call.
      if (this.dragState == 1) {
         this.setDragState(0);
      }

   }

   /**
    * Moves the captured offset, clamping through the callback only the axes that changed; an axis
    * with zero delta passes its position through unclamped and leaves the stored offset as it was.
    * The callback hears nothing when both deltas are zero.
    */
   public final void dragTo(int left, int top, int dx, int dy) {
      SwipeCallback callback = this.callback;
      int clampedLeft = left;
      if (dx != 0) {
         clampedLeft = callback.clampHorizontal(left);
         this.capturedLeft = clampedLeft;
      }

      int clampedTop = top;
      if (dy != 0) {
         clampedTop = callback.clampVertical(top);
         this.capturedTop = clampedTop;
      }

      if (dx != 0 || dy != 0) {
         callback.onPositionChanged(clampedLeft, clampedTop);
      }

   }

   /**
    * Feeds nested-scroll deltas into the same offset as touch drags and reports in consumed how
    * much of each delta it used. From idle it only tries a capture into state 3 and consumes
    * nothing; later calls clamp and move. Example: if capturedLeft is 0, dx is 30 and
    * clampHorizontal(30) returns 30, consumed[0] becomes 30 and the view moves to 30.
    */
   public final void nestedScrollBy(int[] consumed, int dx, int dy, boolean nonTouch) {
      // Negative pointer ids mark scroll input that has no touch pointer.
      if (this.dragState == 0) {
         this.tryCapture(nonTouch ? -3 : -2, false, 0.0F, 0.0F, (float)dx, (float)dy, false);
         return;
      }

      int left = this.capturedLeft;
      SwipeCallback callback = this.callback;
      int newLeft;
      // An axis resting at 0 with no delta is skipped, so its consumed slot keeps whatever the
      // caller put there.
      if (left == 0 && dx == 0) {
         newLeft = 0;
      } else {
         newLeft = callback.clampHorizontal(left + dx);
         consumed[0] = newLeft - this.capturedLeft;
      }

      int top = this.capturedTop;
      int newTop;
      if (top == 0 && dy == 0) {
         newTop = 0;
      } else {
         newTop = callback.clampVertical(top + dy);
         consumed[1] = newTop - this.capturedTop;
      }

      // Back at the origin with nothing consumed, the synthetic pointer is dropped and the state
      // returns to idle.
      if (this.capturedLeft == 0 && this.capturedTop == 0 && consumed[0] == 0 && consumed[1] == 0) {
         this.activePointerId = -1;
         this.setDragState(0);
         return;
      }

      // consumed doubles as the delta, so dragTo clamps and stores only the axes that moved.
      this.dragTo(newLeft, newTop, consumed[0], consumed[1]);
   }

   /**
    * Changes the state and runs the idle-time work; setting the current state again does nothing.
    * Returning to idle at full progress completes the swipe, and at zero progress it undoes the
    * capture.
    */
   public final void setDragState(int state) {
      if (this.dragState != state) {
         this.dragState = state;
         SwipeCallback callback = this.callback;
         for (SwipeListener listener : (CopyOnWriteArrayList<SwipeListener>)callback.listeners) {
         }

         if (state == 0) {
            float progress = callback.progress;
            if (progress >= 1.0F) {
               callback.onSwipeComplete();
            } else if (progress <= 0.0F) {
               // Every listener is cast to DragListenerEntry; each removes the current edge from
               // its owner's enabled edges and unregisters itself. Removing while iterating works
               // because a CopyOnWriteArrayList iterator walks a snapshot.
               SwipeBackLayout layout = (SwipeBackLayout)callback;

               for (SwipeListener listener : (CopyOnWriteArrayList<SwipeListener>)layout.listeners) {
                  if (listener != null) {
                     int edge = layout.dragEdge;
                     DragListenerEntry entry = (DragListenerEntry)listener;
                     SwipeCallback owner = entry.owner;
                     owner.enabledEdges = ~edge & owner.enabledEdges;
                     owner.listeners.remove(entry);
                  }
               }

               // dragEdge is cleared, then the click blocker is detached from clicks and focus and
               // hidden (8 is View.GONE).
               layout.dragEdge = 0;
               View blocker = layout.clickBlocker;
               if (blocker != null) {
                  blocker.setOnClickListener(null);
                  layout.clickBlocker.setClickable(false);
                  layout.clickBlocker.setFocusable(false);
                  layout.clickBlocker.setVisibility(8);
               }

               FakeIconAdapter adapter = (FakeIconAdapter)layout.fakeIconAdapter;
               adapter.lastChangeTime = SystemClock.elapsedRealtime();
               Activity activity = adapter.activity;
               if (activity != null) {
                  // The shared static reference is cleared only when it points at this same
                  // activity, so another activity's reference is kept.
                  Reference activityRef = FakeIconAdapter.activityRef;
                  if (activityRef != null && activityRef.get() == activity) {
                     FakeIconAdapter.activityRef = null;
                  }

                  // convertFromTranslucent is not public API, so it is looked up once by reflection.
                  try {
                     // The resolved flag is set before the lookup, so a failed lookup is not
                     // retried; with the flag set and no method cached, nothing is invoked. The
                     // first call invokes right after resolving, later calls reuse the cached
                     // Method, and any reflection failure is swallowed.
                     if (FakeIconAdapter.convertFromTranslucentMethod == null) {
                        if (!FakeIconAdapter.convertFromTranslucentResolved) {
                           FakeIconAdapter.convertFromTranslucentResolved = true;
                           Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
                           method.setAccessible(true);
                           FakeIconAdapter.convertFromTranslucentMethod = method;
                           FakeIconAdapter.convertFromTranslucentMethod.invoke(activity);
                        }
                     } else {
                        FakeIconAdapter.convertFromTranslucentMethod.invoke(activity);
                     }
                  } catch (Throwable ignored) {
                  }
               }

               // The translated view is put back at zero offset and forgotten.
               adapter.translucent = false;
               View translated = layout.translatedView;
               if (translated != null) {
                  translated.setTranslationX(0.0F);
                  layout.translatedView.setTranslationY(0.0F);
                  layout.translatedView = null;
               }
            }
         }
      }

   }

   /**
    * Watches events headed for children and returns true once a pointer has been captured for
    * dragging (state 1), telling the caller to take the rest of the gesture. A down always starts
    * from cleared history here, unlike in processTouchEvent.
    */
   public final boolean shouldInterceptTouchEvent(MotionEvent event) {
      int action = event.getActionMasked();
      int actionIndex = event.getActionIndex();
      if (action == 0) {
         this.clearMotionHistory();
      }

      if (this.velocityTracker == null) {
         this.velocityTracker = VelocityTracker.obtain();
      }

      this.velocityTracker.addMovement(event);
      if (action != 0) {
         if (action != 1) {
            if (action != 2) {
               if (action != 3) {
                  if (action != 5) {
                     if (action == 6) {
                        // A lifted pointer's slots are cleared; no release or velocity handling
                        // happens on this path.
                        this.clearPointerState(event.getPointerId(actionIndex));
                     }
                  } else {
                     int pointerId = event.getPointerId(actionIndex);
                     float x = event.getX(actionIndex);
                     float y = event.getY(actionIndex);
                     this.saveInitialMotion(pointerId, x, y);
                     int state = this.dragState;
                     if (state == 2 || state == 3) {
                        this.tryCaptureViewForPointer(pointerId, true, x, y, 0.0F, 0.0F);
                     }
                  }
               } else {
                  this.clearMotionHistory();
               }
            } else if (this.initialX != null && this.initialY != null) {
               int pointerCount = event.getPointerCount();

               for(int index = 0; index < pointerCount; ++index) {
                  int pointerId = event.getPointerId(index);
                  boolean down;
                  if ((this.activePointers & 1 << pointerId) == 0) {
                     down = false;
                  } else {
                     down = true;
                  }

                  if (down) {
                     float x = event.getX(index);
                     float y = event.getY(index);
                     float startX = this.initialX[pointerId];
                     float startY = this.initialY[pointerId];
                     float dx = x - startX;
                     float dy = y - startY;
                     // A pointer past the slop is offered to tryCapture with its start point and
                     // total delta; the first success ends the loop.
                     boolean pastSlop = this.checkTouchSlop(dx, dy);
                     if (pastSlop) {
                        SwipeCallback callback = this.callback;
                        int horizontalRange = callback.getHorizontalDragRange(dx);
                        int verticalRange = callback.getVerticalDragRange(dy);
                        if (horizontalRange == 0 && verticalRange == 0) {
                           continue;
                        }
                     }

                     if (pastSlop && this.tryCaptureViewForPointer(pointerId, false, startX, startY, dx, dy)) {
                        break;
                     }
                  }
               }

               this.saveLastMotion(event);
            }
         } else {
            this.clearMotionHistory();
         }
      } else {
         float x = event.getX();
         float y = event.getY();
         int pointerId = event.getPointerId(0);
         this.saveInitialMotion(pointerId, x, y);
         int state = this.dragState;
         if (state == 2 || state == 3) {
            this.tryCaptureViewForPointer(pointerId, true, x, y, 0.0F, 0.0F);
         }
      }

      return this.dragState == 1;
   }

   /**
    * Starts an OverScroller animation from the captured offset to the target, returning false when
    * there is nothing to travel. Any running animation is stopped first.
    */
   public final boolean startSettle(int finalLeft, int finalTop, int xVelocity, int yVelocity) {
      int startLeft = this.capturedLeft;
      int startTop = this.capturedTop;
      int dx = finalLeft - startLeft;
      int dy = finalTop - startTop;
      this.scroller.abortAnimation();
      SwipeCallback callback = this.callback;
      // Zero distance still passes through state 2 to idle, so setDragState's idle work runs and
      // the callback sees the final position.
      if (dx == 0 && dy == 0) {
         this.setDragState(2);
         callback.onPositionChanged(finalLeft, finalTop);
         this.setDragState(0);
         return false;
      } else {
         // The float bounds are truncated to ints; velocities below the minimum become 0 and ones
         // above the maximum are capped with their sign kept.
         int minVelocity = (int)this.minVelocity;
         int maxVelocity = (int)this.maxVelocity;
         int absVelocity = Math.abs(xVelocity);
         if (absVelocity < minVelocity) {
            xVelocity = 0;
         } else if (absVelocity > maxVelocity) {
            if (xVelocity > 0) {
               xVelocity = maxVelocity;
            } else {
               xVelocity = -maxVelocity;
            }
         }

         absVelocity = Math.abs(yVelocity);
         if (absVelocity < minVelocity) {
            yVelocity = 0;
         } else if (absVelocity > maxVelocity) {
            if (yVelocity > 0) {
               yVelocity = maxVelocity;
            } else {
               yVelocity = -maxVelocity;
            }
         }

         int absDx = Math.abs(dx);
         int absDy = Math.abs(dy);
         int absXVelocity = Math.abs(xVelocity);
         int absYVelocity = Math.abs(yVelocity);
         int addedVelocity = absXVelocity + absYVelocity;
         int addedDistance = absDx + absDy;
         // Each axis weighs its duration by its share of the velocity when it has one, otherwise
         // by its share of the distance. Example: dx 300, dy 100 and no velocity give weights 0.75
         // and 0.25. No division is by zero: a zero velocity sum means both axes take the distance
         // branch, and the distance sum is nonzero because dx or dy is.
         float xWeight;
         if (xVelocity != 0) {
            xWeight = (float)absXVelocity / (float)addedVelocity;
         } else {
            xWeight = (float)absDx / (float)addedDistance;
         }

         float yWeight;
         if (yVelocity != 0) {
            yWeight = (float)absYVelocity / (float)addedVelocity;
         } else {
            yWeight = (float)absDy / (float)addedDistance;
         }

         int xDuration = this.computeSettleDuration(dx, xVelocity, callback.getHorizontalDragRange((float)dx));
         int yDuration = this.computeSettleDuration(dy, yVelocity, callback.getVerticalDragRange((float)dy));
         int duration = (int)((float)yDuration * yWeight + (float)xDuration * xWeight);
         // startScroll takes the start and the delta, not the end point; only the scroller is
         // started here, not the view moved.
         this.scroller.startScroll(startLeft, startTop, dx, dy, duration);
         this.setDragState(2);
         return true;
      }
   }

   /**
    * Settles toward the target with the tracker's last computed velocity for the active pointer,
    * or none if the tracker is gone, then forgets the active pointer. getXVelocity returns what
    * the latest computeCurrentVelocity produced, such as the one in computeReleaseVelocity.
    */
   public final boolean settleCapturedViewAt(int finalLeft, int finalTop) {
      VelocityTracker tracker = this.velocityTracker;
      boolean started = tracker != null
            ? this.startSettle(finalLeft, finalTop, (int)tracker.getXVelocity(this.activePointerId), (int)this.velocityTracker.getYVelocity(this.activePointerId))
            : this.startSettle(finalLeft, finalTop, 0, 0);
      this.activePointerId = -1;
      return started;
   }

   /**
    * Records where a pointer went down as both its start and last point and marks it down. Arrays
    * grow to exactly pointerId + 1 with old entries copied, so ids must be non-negative, and a
    * later larger id grows them again.
    */
   public final void saveInitialMotion(int pointerId, float x, float y) {
      if (this.initialX == null || this.initialX.length <= pointerId) {
         float[] newInitialX = new float[pointerId + 1];
         float[] newInitialY = new float[pointerId + 1];
         float[] newLastX = new float[pointerId + 1];
         float[] newLastY = new float[pointerId + 1];
         if (this.initialX != null) {
            System.arraycopy(this.initialX, 0, newInitialX, 0, this.initialX.length);
            System.arraycopy(this.initialY, 0, newInitialY, 0, this.initialY.length);
            System.arraycopy(this.lastX, 0, newLastX, 0, this.lastX.length);
            System.arraycopy(this.lastY, 0, newLastY, 0, this.lastY.length);
         }

         this.initialX = newInitialX;
         this.initialY = newInitialY;
         this.lastX = newLastX;
         this.lastY = newLastY;
      }

      this.lastX[pointerId] = x;
      this.initialX[pointerId] = x;
      this.lastY[pointerId] = y;
      this.initialY[pointerId] = y;
      this.activePointers |= 1 << pointerId;
   }

   /**
    * Updates last positions only for pointers marked down, so pointers never seen going down,
    * whose slots may not exist, are skipped.
    */
   public final void saveLastMotion(MotionEvent event) {
      int pointerCount = event.getPointerCount();

      for(int index = 0; index < pointerCount; ++index) {
         int pointerId = event.getPointerId(index);
         boolean down = false;
         if ((this.activePointers & 1 << pointerId) != 0) {
            down = true;
         }

         if (down) {
            float x = event.getX(index);
            float y = event.getY(index);
            this.lastX[pointerId] = x;
            this.lastY[pointerId] = y;
         }
      }

   }

   /**
    * Returns true at once if this pointer is already active. Otherwise a capture needs
    * alreadyActive false, a state other than settling, and a nonzero edge from findCaptureEdge,
    * stored as dragEdge even if the capture is then refused because both capture offsets are 0 and
    * skipCaptureAtOrigin is set. On capture the offset starts at the clamped origin and the state
    * becomes 1 when dragging, else 3.
    */
   public final boolean tryCapture(int pointerId, boolean alreadyActive, float x, float y, float dx, float dy, boolean dragging) {
      if (this.activePointerId == pointerId) {
         return true;
      } else {
         SwipeCallback callback = this.callback;
         boolean capture;
         if (!alreadyActive && this.dragState != 2) {
            SwipeBackLayout layout = (SwipeBackLayout)callback;
            int edge = layout.findCaptureEdge(x, y, dx, dy, pointerId);
            capture = edge != 0;
            if (capture) {
               layout.dragEdge = edge;
            }

            if (capture && layout.captureOffsetX == 0 && layout.captureOffsetY == 0 && layout.skipCaptureAtOrigin) {
               capture = false;
            }
         } else {
            capture = false;
         }

         if (capture) {
            this.activePointerId = pointerId;
            if (pointerId >= 0 && pointerId < this.initialX.length && pointerId < this.initialY.length) {
               float startX = this.initialX[pointerId];
               float startY = this.initialY[pointerId];
            }

            callback.onCapture();
            this.capturedLeft = callback.clampHorizontal(0);
            this.capturedTop = callback.clampVertical(0);
            this.setDragState(dragging ? 1 : 3);
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Touch paths capture with dragging true, so a successful capture enters state 1.
    */
   public final boolean tryCaptureViewForPointer(int pointerId, boolean alreadyActive, float x, float y, float dx, float dy) {
      return this.tryCapture(pointerId, alreadyActive, x, y, dx, dy, true);
   }

   /**
    * Rejects a null parent, then reads density-scaled slop and fling limits from ViewConfiguration
    * and builds the OverScroller with the quintic interpolator.
    */
   public SwipeDragHelper(Context context, ViewGroup parentView, SwipeBackLayout callback) {
      if (parentView == null) {
         throw new IllegalArgumentException("Parent view may not be null");
      } else {
         this.parentView = parentView;
         this.callback = callback;
         ViewConfiguration configuration = ViewConfiguration.get(context);
         this.touchSlop = configuration.getScaledTouchSlop();
         this.maxVelocity = (float)configuration.getScaledMaximumFlingVelocity();
         this.minVelocity = (float)configuration.getScaledMinimumFlingVelocity();
         Interpolator interpolator = INTERPOLATOR;
         if (this.scroller != null) {
            this.clearMotionHistory();
            int state = this.dragState;
            if (state == 2 || state == 3) {
               this.scroller.getCurrX();
               this.scroller.getCurrY();
               this.scroller.abortAnimation();
               callback.onPositionChanged(this.scroller.getCurrX(), this.scroller.getCurrY());
            }

            this.setDragState(0);
            this.scroller = null;
         }

         this.scroller = new OverScroller(context, interpolator);
      }
   }
}
