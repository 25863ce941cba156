/*
 * Stand-in for the swipe-back library's layout-consumer base (the library is not served).
 */
package swipelayout;

import swipecore.SwipeCallback;

public abstract class SwipeLayoutBase extends SwipeCallback {
}
