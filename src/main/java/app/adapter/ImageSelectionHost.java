package app.adapter;

/** Told when the image list enters or leaves selection mode. */
public interface ImageSelectionHost {
    void updateSelection(boolean selectionMode);
}
