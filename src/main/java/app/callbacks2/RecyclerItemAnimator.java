package app.callbacks2;

public final class RecyclerItemAnimator extends androidx.recyclerview.widget.o_2 {
    /**
     * The int argument is not used; only two inherited fields are set.
     */
    public RecyclerItemAnimator(int i) {
        this.g = false;
        this.f = 0L;
    }
}
