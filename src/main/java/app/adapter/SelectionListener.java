package app.adapter;

/** Told when the video list enters or leaves selection mode. */
public interface SelectionListener {
    void onSelectionChanged(boolean selectionMode);
}
