/*
 * Stand-in for the swipe-back library's listener entry: a listener bound to the consumer that
 * registered it (the library is not served).
 */
package swipecore;

import swipelistener.SwipeListener;

public class DragListenerEntry implements SwipeListener {
    public final SwipeCallback owner;

    public DragListenerEntry(SwipeCallback owner) {
        this.owner = owner;
    }
}
