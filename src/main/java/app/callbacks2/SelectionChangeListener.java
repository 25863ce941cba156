package app.callbacks2;

/**
 * Told when a list screen enters or leaves selection mode.
 */
public interface SelectionChangeListener {
    void updateSelection(boolean selected);
}
