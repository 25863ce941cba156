package app.callbacks2;

public final class RecyclerItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    /**
     * The int argument is not used; only change animations are turned off.
     */
    public RecyclerItemAnimator(int i) {
        setSupportsChangeAnimations(false);
        setChangeDuration(0L);
    }
}
