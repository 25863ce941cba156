/*
 * Stand-in for the swipe-back library's swipe listener type (the library is not served; part of
 * it is kept in the app under app/swipeback). The app only keeps and removes listeners.
 */
package swipelistener;

public interface SwipeListener {
}
